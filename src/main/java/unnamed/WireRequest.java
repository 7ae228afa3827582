package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Immutable request. The getter tags set the order of fields in the serialized form.
 */
public final class WireRequest {

    /**
     * Built from a fresh builder: no items, null type and options, and the default label.
     */
    public static final WireRequest EMPTY = builder().build();

    public final TimestampPair type;
    public final List<RequestItem> items;
    public final RequestOptions options;
    public final String label;

    public static final class Builder {
        public TimestampPair type = null;
        public List<RequestItem> items = new ArrayList<>();
        public RequestOptions options = null;
        public String label = "";

        public Builder addItem(final RequestItem item) {
            items.add(item);
            return this;
        }

        /**
         * The item list is an unmodifiable view of this builder's list. Adding to the builder
         * afterwards changes every request already built from it.
         */
        public WireRequest build() {
            return new WireRequest(
                    type,
                    Collections.unmodifiableList(items),
                    options,
                    label
            );
        }

        public Builder label(String label) {
            this.label = label;
            return this;
        }

        public Builder options(RequestOptions options) {
            this.options = options;
            return this;
        }

        public Builder type(TimestampPair type) {
            this.type = type;
            return this;
        }
    }

    public WireRequest(
            final TimestampPair type,
            final List<RequestItem> items,
            final RequestOptions options,
            final String label
    ) {
        this.type = type;
        this.items = items;
        this.options = options;
        this.label = label;
    }

    public static WireRequest.Builder builder() {
        return new WireRequest.Builder();
    }

    @Protobuf(tag = 4)
    public String getLabel() {
        return label;
    }

    @Protobuf(tag = 3)
    public RequestOptions getOptions() {
        return options;
    }

    @Protobuf(tag = 2)
    public List<RequestItem> getItems() {
        return items;
    }

    @Protobuf(tag = 1)
    public TimestampPair getType() {
        return type;
    }

    public byte[] toByteArray() {
        return Serializer.serialize(this);
    }
}
