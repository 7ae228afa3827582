package unnamed;

/**
 * Self-typed, so bind returns the implementing type and calls can be chained.
 */
public interface Binder2<I extends Binder2<I>> {
    <T> I bind(Class<T> dependencyType, ModuleConfigurer<? super T> module);
}
