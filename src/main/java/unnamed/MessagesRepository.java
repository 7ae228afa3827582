/*
 * Forwards a fetch to TicketService.getMessages, and the result goes to the callback with no
 * caching or changes here.
 */
package unnamed;

/**
 * The server's messages (the emergency message shown before a payment).
 */
public class MessagesRepository {

    public final TicketService apiService;

    public MessagesRepository(TicketService apiService) {
        this.apiService = apiService;
    }

    public void fetchMessages(ResultCallback<MessagesResponse> callback) {
        apiService.getMessages(callback);
    }
}
