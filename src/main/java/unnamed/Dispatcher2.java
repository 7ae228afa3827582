package unnamed;

/**
 * Supplies the current session request and receives timestamped session messages.
 */
public interface Dispatcher2 {

    WireRequest getSession();

    /**
     * Notifies the dispatcher of a session message.
     */
    void notify(long timestamp, SessionMessage.Type messageType, String responseData);
}
