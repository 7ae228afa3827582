/*
 * Looks up components by class, singly or as sets, directly or through wrapper types.
 */
package unnamed;

import java.util.Set;

public interface ComponentContainer {
    <T> T get(Class<T> component);

    <T> Set<T> setOf(Class<T> tClass);

    <T> Deferred<T> getProvider(Class<T> tClass);

    <T> Deferred<Set<T>> setOfProvider(Class<T> tClass);

    <T> Provider2<T> getDeferred(Class<T> tClass);
}
