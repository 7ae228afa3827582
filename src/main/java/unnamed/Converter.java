package unnamed;

/**
 * Converts a {@link ComponentContainer} into an object of type {@code T}.
 *
 * @param <T> The type for which this converter provides objects.
 */
public interface Converter<T> {

    /**
     * Converts a {@link ComponentContainer} to an object of type {@code T}.
     *
     * @param provider The {@link ComponentContainer} to be converted.
     * @return An object of type {@code T} generated with the provided
     *         {@link ComponentContainer}.
     */
    T convert(ComponentContainer provider);
}
