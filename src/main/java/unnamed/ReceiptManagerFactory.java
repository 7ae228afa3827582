/*
 * Gets a ReceiptManager by handing all six dependencies to the module's createReceiptManager. It
 * then passes the result through Preconditions2.requireNonNull with a message about null returns.
 */
package unnamed;

public final class ReceiptManagerFactory implements Factory<ReceiptManager> {
  public static ReceiptManager provideReceiptManager(ReceiptModule instance, TicketService apiService,
      DataSource dataSource, Preferences dispatcher, ReceiptRepository receiptRepository,
      ResultHandler resultHandler, MessagesRepository taskExecutor) {
    return Preconditions2.requireNonNull(instance.createReceiptManager(apiService, dataSource, dispatcher, receiptRepository, resultHandler, taskExecutor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
