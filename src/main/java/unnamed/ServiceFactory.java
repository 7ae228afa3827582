package unnamed;

public final class ServiceFactory implements Factory<AboutAppViewModelFactory> {

    /**
     * Passes the AboutAppViewModelFactory from module through checkNotNull with the null-return message.
     */
    public static AboutAppViewModelFactory getValue(Module module, TicketService apiService, DataSource dataSource) {
        return Preconditions2.checkNotNull(module.provideService(apiService, dataSource),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
