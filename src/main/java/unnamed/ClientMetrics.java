/*
 * An immutable holder for client metrics: a time window, a list of per-source metrics, global
 * metrics and a label, serialized through ProtoEncoderDoNotUse. Instances come from the mutable
 * Builder or from the public constructor. The @Protobuf tags on the getters give the field
 * numbers, from 1 for type to 4 for label.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Immutable request. The getter tags set the order of fields in the serialized form.
 */
public final class ClientMetrics {

    /**
     * Built from a fresh builder: no items, null type and options, and the default label.
     */
    public static final ClientMetrics EMPTY = builder().build();

    /**
     * The fields are public and final, but final fixes only the references; the list behind items
     * can still change, as build explains.
     */
    public final TimeWindow type;
    public final List<LogSourceMetrics> items;
    public final GlobalMetrics options;
    public final String label;

    public static final class Builder {
        public TimeWindow type = null;
        /**
         * A fresh ArrayList for each builder, so separate builders never share item lists.
         */
        public List<LogSourceMetrics> items = new ArrayList<>();
        public GlobalMetrics options = null;
        public String label = "";

        public Builder addItem(final LogSourceMetrics item) {
            // Items keep their insertion order. A null item is stored as given, because ArrayList
            // accepts nulls.
            items.add(item);
            return this;
        }

        /**
         * The item list is an unmodifiable view of this builder's list. Adding to the builder
         * afterwards changes every request already built from it.
         */
        public ClientMetrics build() {
            return new ClientMetrics(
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

        public Builder options(GlobalMetrics options) {
            this.options = options;
            return this;
        }

        public Builder type(TimeWindow type) {
            this.type = type;
            return this;
        }
    }

    public ClientMetrics(
            final TimeWindow type,
            final List<LogSourceMetrics> items,
            final GlobalMetrics options,
            final String label
    ) {
        this.type = type;
        // The list is stored exactly as given. A caller who passes a modifiable list can still
        // change it through this field.
        this.items = items;
        this.options = options;
        this.label = label;
    }

    public static ClientMetrics.Builder builder() {
        return new ClientMetrics.Builder();
    }

    @Protobuf(tag = 4)
    public String getLabel() {
        return label;
    }

    @Protobuf(tag = 3)
    public GlobalMetrics getOptions() {
        return options;
    }

    @Protobuf(tag = 2)
    public List<LogSourceMetrics> getItems() {
        return items;
    }

    @Protobuf(tag = 1)
    public TimeWindow getType() {
        return type;
    }

    public byte[] toByteArray() {
        // All four tagged fields go into the output, including the null type and options of EMPTY.
        return ProtoEncoderDoNotUse.serialize(this);
    }
}
