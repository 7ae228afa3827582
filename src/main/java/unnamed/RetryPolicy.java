package unnamed;

/**
 * The retry policy used to decide whether a request is retried.
 */
public interface RetryPolicy {

    /**
     * When an exception is thrown we can check if we can retry or not retry the request
     * @param error the thrown exception
     * @return True if can retry false if not
     */
    boolean isRetryableError(final Exception error);

    /**
     * Check if the request can be retried
     * @param request {@link Request} the request to check
     * @return True if it can false if not
     */
    boolean isRetryable(final Request request);
}
