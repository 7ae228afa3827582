/*
 * Extends Handle with a test that decides, from a Throwable, whether to retry.
 */
package unnamed;

public interface RetryPredicate extends Handle {

    boolean shouldRetry(final Throwable throwable);
}
