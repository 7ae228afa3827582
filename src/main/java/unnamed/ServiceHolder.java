package unnamed;

/**
 * Base for holders that share one ApiService2, fixed at construction.
 */
public abstract class ServiceHolder {

    public final ApiService2 service;

    public ServiceHolder(ApiService2 service) {
        this.service = service;
    }
}
