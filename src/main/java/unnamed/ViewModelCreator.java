package unnamed;

public class ViewModelCreator {
    /**
     * Returns a new ScopedViewModel on every call; nothing is cached.
     */
    public ScopedViewModel newViewModel(TicketService applicationContext, DataSource repository){
        return new ScopedViewModel(applicationContext,repository);
    }
}
