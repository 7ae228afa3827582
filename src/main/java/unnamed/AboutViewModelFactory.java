/*
 * Builds a new AboutViewModel from the given ticket service and data source on every call.
 */
package unnamed;

public final class AboutViewModelFactory {
  public static AboutViewModel newInstance(TicketService api, DataSource dataSource) {
    return new AboutViewModel(api, dataSource);
  }
}
