package unnamed;

/**
 * Result listener.
 */
public interface ResultListener {

    /**
     * Handle result.
     *
     * @param originalResult Request context.
     * @param result         Result data.
     */
    void onResult(RequestContext originalResult, ResultData result);
}
