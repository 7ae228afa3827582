/*
 * Passes four services to Module.provideDependency and returns its result after a not-null check;
 * the class holds no state and does its work in one static method.
 */
package unnamed;

public final class ValueProvidesFactory implements Factory<InjectedDependency> {
  /**
   * Proxies {@link Module#provideDependency}.
   */
  public static InjectedDependency provide(
      Module instance,
      TicketService apiService,
      DataSource dataSource,
      FavoritesRepository favoritesRepository,
      Preferences dispatcher) {
    return Preconditions
        .checkNotNull(instance.provideDependency(apiService, dataSource, favoritesRepository, dispatcher), "Cannot return null from a non-@Nullable @Provides method");
  }
}
