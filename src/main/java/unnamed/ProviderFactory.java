/*
 * Dagger factory that builds a new CreditCardViewModel on each get() from the ticket service and
 * data source providers. The static method builds one from dependencies that are already resolved.
 */
package unnamed;

public final class ProviderFactory implements Factory<CreditCardViewModel> {
  private final Provider<TicketService> apiServiceProvider;

  private final Provider<DataSource> dataSourceProvider;

  public ProviderFactory(Provider<TicketService> apiServiceProvider,
      Provider<DataSource> dataSourceProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public CreditCardViewModel get() {
    return new CreditCardViewModel(apiServiceProvider.get(), dataSourceProvider.get());
  }

  public static CreditCardViewModel newCreditCardViewModel(TicketService apiService,
      DataSource dataSource) {
    return new CreditCardViewModel(apiService, dataSource);
  }
}
