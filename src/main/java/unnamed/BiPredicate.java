/*
 * Functional interface, so a two-argument lambda that returns boolean can implement it.
 */
package unnamed;

public interface BiPredicate<T1, T2> {
    /**
     * A two-argument predicate that may throw any checked Exception.
     */
    boolean test(T1 t1, T2 t2) throws Exception;
}
