package unnamed;

public final class JourneyViewModelFactory {

    /**
     * Every call builds a new InternetStateViewModel; nothing is cached.
     */
    public static InternetStateViewModel createViewModel(TicketService apiService, DataSource dataSource) {
        return new InternetStateViewModel(apiService, dataSource);
    }
}
