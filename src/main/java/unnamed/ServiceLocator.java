/*
 * Shares one ServiceRegistry through a static field, which stays null until assigned elsewhere.
 */
package unnamed;

public final class ServiceLocator {
    public static ServiceRegistry instance;

    public static final ServiceRegistry getInstance() {
        return instance;
    }
}
