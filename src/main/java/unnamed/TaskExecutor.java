package unnamed;

/**
 * The server's messages (the emergency message shown before a payment).
 */
public class TaskExecutor {

    public final TicketService apiService;

    public TaskExecutor(TicketService apiService) {
        this.apiService = apiService;
    }

    public void fetchMessages(ResultCallback<MessagesResponse> callback) {
        apiService.getMessages(callback);
    }

    public void execute(ResultCallback<MessagesResponse> callback) {
        apiService.getMessages(callback);
    }
}
