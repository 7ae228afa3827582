/*
 * An immutable pair of longs, made directly or through a Builder whose setters chain. The getters
 * carry Protobuf field tags, which tie each value to its tag number.
 */
package unnamed;

/**
 * Holds two long values.
 */
public final class TimeWindow {
    public final long firstValue;
    public final long secondValue;

    public TimeWindow(long firstValue, long secondValue) {
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    /**
     * Creates a new builder.
     *
     * @return a new builder instance
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Builder for {@link TimeWindow}.
     */
    public static final class Builder {

        /**
         * Both values default to 0. An unset field builds as zero.
         */
        public long firstValue = 0L;
        public long secondValue = 0L;

        /**
         * Builds a new {@link TimeWindow}.
         *
         * @return a new {@link TimeWindow} instance
         */
        public TimeWindow build() {
            // Each build copies the builder's current fields into a new instance, so one builder
            // can be changed and built again without affecting earlier results.
            return new TimeWindow(
                    firstValue,
                    secondValue
            );
        }

        /**
         * Returns the builder so calls chain: builder().setFirstValue(5).setSecondValue(9).build()
         * gives firstValue 5 and secondValue 9.
         */
        public Builder setSecondValue(long secondValue) {
            this.secondValue = secondValue;

            return this;
        }

        public Builder setFirstValue(long firstValue) {
            this.firstValue = firstValue;

            return this;
        }
    }

    /**
     * DEFAULT is a pair of zeros built through the Builder defaults.
     */
    public static final TimeWindow DEFAULT = new Builder().build();

    /**
     * Tag 2 belongs to secondValue and tag 1 to firstValue. Keep each pairing when renaming or
     * reordering the getters.
     */
    @Protobuf(tag = 2)
    public long getSecondValue() {
        return secondValue;
    }

    @Protobuf(tag = 1)
    public long getFirstValue() {
        return firstValue;
    }
}
