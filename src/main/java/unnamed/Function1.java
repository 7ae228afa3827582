/*
 * A generic single-argument function that returns its result through invoke.
 */
package unnamed;

public interface Function1<P1, R> {
    R invoke(P1 p1);
}
