/*
 * Gets a DataManager from the module's createDataManager and passes it through
 * Preconditions2.requireNonNull with a message about null returns.
 */
package unnamed;

public final class DataManagerFactory implements Factory<DataManager> {
  public static DataManager provideDataManager(DataManagerModule instance, TicketService apiService, DataSource dataSource) {
    return Preconditions2.requireNonNull(instance.createDataManager(apiService, dataSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
