/*
 * An immutable snapshot of a request state: its status, a loading flag, the cause and an error
 * code.
 */
package unnamed;

/**
 * One state of a view model's request: loading, success-free errors and their details.
 */
public class Resource {

    public enum Status { LOADING, ERROR, NOSERVER, NOINTERNET, UNKNOWNERROR, NOTOKEN }

    public final Status status;
    public final boolean isLoading;
    public final Throwable error;
    public final int errorCode;

    public Resource(Status status, boolean isLoading, Throwable error, int errorCode) {
        this.status = status;
        this.isLoading = isLoading;
        this.error = error;
        this.errorCode = errorCode;
    }

    /**
     * Gives a state with no loading, no error object and code 0, e.g. of(NOINTERNET).
     */
    public static Resource of(Status status) {
        return new Resource(status, false, null, 0);
    }
}
