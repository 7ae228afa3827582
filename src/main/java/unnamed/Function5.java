/*
 * Generic interface typed by five parameters and a result, declaring no methods.
 */
package unnamed;

public interface Function5<P1, P2, P3, P4, P5, R> {

}
