/*
 * Returns the module's factory for the given service and data source, and throws if the module
 * returns null.
 */
package unnamed;

public final class ProvidesNonNullFactory implements Factory<SimpleViewModelFactory> {
  public static SimpleViewModelFactory proxyProvideFactory(Module instance, TicketService api,
      DataSource dataSource) {
    return Preconditions.checkNotNull(instance.createFactory(api, dataSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
