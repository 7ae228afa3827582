/*
 * Supplies a ReceiptService by having the module build one from the ticket service, data source
 * and repository, and passes the result through a null check.
 */
package unnamed;

public final class ReceiptServiceFactory implements Factory<ReceiptService> {

  public static ReceiptService provideReceiptService(ApiModule module, TicketService service, DataSource dataSource,
      ReceiptRepository localDatabase) {
    return Preconditions2.checkNotNull(module.createService(service, dataSource, localDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
