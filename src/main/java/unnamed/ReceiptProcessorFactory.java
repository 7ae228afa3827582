/*
 * Builds a ReceiptProcessor directly from the six dependencies. Unlike the module-based factories,
 * it does not go through a module and makes no null check.
 */
package unnamed;

public final class ReceiptProcessorFactory implements Factory<ReceiptProcessor> {
  public static ReceiptProcessor provideReceiptProcessor(TicketService apiService, DataSource dataSource, Preferences dispatcher,
      ReceiptRepository receiptRepository, ResultHandler resultHandler,
      MessagesRepository taskExecutor) {
    return new ReceiptProcessor(apiService, dataSource, dispatcher, receiptRepository, resultHandler, taskExecutor);
  }
}
