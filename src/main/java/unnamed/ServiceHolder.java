package unnamed;

/**
 * Base for holders that share one TicketService, fixed at construction.
 */
public abstract class ServiceHolder {

    public final TicketService service;

    public ServiceHolder(TicketService service) {
        this.service = service;
    }
}
