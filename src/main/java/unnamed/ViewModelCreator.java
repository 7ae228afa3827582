package unnamed;

public class ViewModelCreator {
    /**
     * Returns a new SupportViewModelFactory on every call; nothing is cached.
     */
    public SupportViewModelFactory newFactory(TicketService applicationContext, DataSource repository){
        return new SupportViewModelFactory(applicationContext,repository);
    }
}
