package unnamed;

/**
 * Self-typed, so registerEncoder returns the implementing type and calls can be chained.
 */
public interface EncoderConfig<I extends EncoderConfig<I>> {
    <T> I registerEncoder(Class<T> type, ObjectEncoder<? super T> encoder);
}
