package unnamed;

/**
 * Context element that stores and loads a value of type {@code S}.
 *
 * @param <S> stored type
 */
public interface ValueBridge<S> extends ll.b {
    /**
     * Stores the given value for the context.
     */
    void store(ll context, S value);

    /**
     * Loads the value for the context.
     */
    S loadResult(ll context);
}
