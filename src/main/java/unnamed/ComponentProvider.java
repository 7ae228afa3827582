package unnamed;

import java.util.Set;

/**
 * Looks up components by class: one, all as a set, deferred or lazy.
 */
public interface ComponentProvider {
    <T> T get(Class<T> component);

    <T> Set<T> getAll(Class<T> tClass);

    <T> Deferred<T> getProvider(Class<T> tClass);

    <T> Deferred<Set<T>> getAllProvider(Class<T> tClass);

    <T> Provider2<T> getLazy(Class<T> tClass);
}
