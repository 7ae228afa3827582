/*
 * Static factory for InternetStateViewModel. The class holds no state of its own.
 */
package unnamed;

public final class InternetStateViewModelFactory {

    /**
     * Every call builds a new InternetStateViewModel; nothing is cached.
     */
    public static InternetStateViewModel createViewModel(TicketService apiService, DataSource dataSource) {
        return new InternetStateViewModel(apiService, dataSource);
    }
}
