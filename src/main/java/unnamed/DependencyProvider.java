/*
 * Supplies a Dependency by passing the four given services to the module's provide method and
 * handing its result to a not-null check with an error message.
 */
package unnamed;

public final class DependencyProvider implements Factory<Dependency> {
  public static Dependency provideDependency(Module module, TicketService apiService, DataSource sableDataSource, Preferences diDispatcher, ConfigStore diConfigStore) {
    return Preconditions2.checkNotNull(module.provide(apiService, sableDataSource, diDispatcher, diConfigStore), "Cannot return null from a non-@Nullable @Provides method");
  }
}
