/*
 * Marks a Provider as a factory without adding any methods.
 */
package unnamed;

public interface Factory<T> extends Provider<T> {
}
