package unnamed;

/**
 * Listener hooks for a Request2 starting, failing, succeeding with its response, and completing.
 */
public interface RequestCallback<T> {
    void onStart(Request2<T> request);

    void onFailure(Request2<T> request, Throwable t);

    void onSuccess(Request2<T> request, T response);

    void onComplete();
}
