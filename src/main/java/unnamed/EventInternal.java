/*
 * Immutable event value generated by AutoValue. It has a name, an encoded payload, a count, two
 * long times and a string-to-string metadata map. The typed getters parse numbers out of that map,
 * and the Builder's put methods write numbers into it as text. builder() starts with an empty
 * mutable map, while toBuilder copies the map, so edits made through a new builder never reach the
 * original event's map.
 */
package unnamed;

import com.google.auto.value.AutoValue;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@AutoValue
public abstract class EventInternal {

    public abstract String getName();

    public abstract EncodedPayload getKind();

    public abstract Integer getCount();

    public abstract Map<String, String> getAutoMetadata();

    public abstract long getTimeMillis();

    public abstract long getDeadline();

    public final String getString(String key) {
        // A missing key gives an empty string, never null.
        String value = getAutoMetadata().get(key);
        return value == null ? "" : value;
    }

    public final int getInt(String key) {
        String value = getAutoMetadata().get(key);
        // A missing key gives 0. A present but non-numeric value makes Integer.valueOf throw
        // NumberFormatException.
        return value == null ? 0 : Integer.valueOf(value);
    }

    public final long getLong(String key) {
        String value = getAutoMetadata().get(key);
        // Works like getInt but parses a long, so "1700" gives 1700L; it throws on non-numeric
        // text in the same way.
        return value == null ? 0 : Long.valueOf(value);
    }

    public final Map<String, String> getUnmodifiableValues() {
        // A read-only view over the live map, not a copy.
        return Collections.unmodifiableMap(getAutoMetadata());
    }

    public static EventInternal.Builder builder() {
        // Starts with an empty, mutable HashMap so the put methods can write before build is
        // called.
        return new AutoValue_EventInternal.Builder()
                .setValues(new HashMap<>());
    }

    public Builder toBuilder() {
        return new AutoValue_EventInternal.Builder()
                .setName(getName())
                .setCount(getCount())
                .setKind(getKind())
                .setTimeMillis(getTimeMillis())
                .setDeadline(getDeadline())
                .setValues(new HashMap<>(getAutoMetadata()));
    }

    @AutoValue.Builder
    public static abstract class Builder {

        public abstract Builder setName(String name);

        public abstract Builder setKind(EncodedPayload kind);

        public abstract Builder setCount(Integer count);

        public abstract Builder setTimeMillis(long timeMillis);

        public abstract Builder setDeadline(long deadline);

        public abstract Map<String, String> getAutoMetadata();

        public abstract Builder setValues(Map<String, String> values);

        public abstract EventInternal build();

        /**
         * Writes straight into the map passed to setValues. A repeated key overwrites the earlier
         * value.
         */
        public final Builder putString(String key, String value) {
            getAutoMetadata().put(key, value);
            return this;
        }

        public final Builder putInt(String key, int value) {
            // Stored as decimal text: putInt("n", 42) stores "42", which getInt reads back as 42.
            getAutoMetadata().put(key, String.valueOf(value));
            return this;
        }

        public final Builder putLong(String key, long value) {
            getAutoMetadata().put(key, String.valueOf(value));
            return this;
        }
    }
}
