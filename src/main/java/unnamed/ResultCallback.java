/*
 * One method per outcome of a call; onLoadIndicator takes a flag that shows or hides loading.
 */
package unnamed;

/**
 * Receives the outcome of one TicketService call.
 */
public interface ResultCallback<T> {
    void noToken();
    void onNoInternet();
    void onNoServer();
    void onError(int error);
    void onUnknownError();
    void onLoadIndicator(boolean show);
    void onSuccess(T data);
}
