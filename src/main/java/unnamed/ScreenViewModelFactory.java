/*
 * Builds the route search view model by passing the ticket service, data source and the receipt,
 * favorites and config stores straight to its constructor.
 */
package unnamed;

public final class ScreenViewModelFactory {
  public static RouteSearchViewModel create(
      TicketService api,
      DataSource dataSource,
      ReceiptRepository receiptRepository,
      FavoritesRepository favoritesRepository,
      ConfigStore configStore) {
    return new RouteSearchViewModel(api, dataSource, receiptRepository, favoritesRepository, configStore);
  }
}
