/*
 * Each createSession call returns a new Binding built from the four arguments, passed through in
 * order.
 */
package unnamed;

public class SessionFactory {
    public Binding createSession(TicketService applicationContext, DataSource repository, Preferences dispatcher,
                                 ConfigStore configStore){
        return new Binding(applicationContext,repository,dispatcher,configStore);
    }
}
