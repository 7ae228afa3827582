package unnamed;

/**
 * The server's messages (the emergency message shown before a payment).
 */
public class MessagesRepository {

    public final ApiService2 apiService;

    public MessagesRepository(ApiService2 apiService) {
        this.apiService = apiService;
    }

    public void fetchMessages(ResultCallback<MessagesResponse> callback) {
        apiService.getMessages(callback);
    }
}
