package unnamed;

public final class ProviderFactory2 {

    /**
     * Every call builds a new JourneyViewModel; nothing is cached.
     */
    public static JourneyViewModel createViewModel(TicketService apiService, DataSource dataSource) {
        return new JourneyViewModel(apiService, dataSource);
    }
}
