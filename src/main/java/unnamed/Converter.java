package unnamed;

/**
 * Converts a {@link ComponentProvider} into an object of type {@code T}.
 *
 * @param <T> The type for which this converter provides objects.
 */
public interface Converter<T> {

    /**
     * Converts a {@link ComponentProvider} to an object of type {@code T}.
     *
     * @param provider The {@link ComponentProvider} to be converted.
     * @return An object of type {@code T} generated with the provided
     *         {@link ComponentProvider}.
     */
    T convert(ComponentProvider provider);
}
