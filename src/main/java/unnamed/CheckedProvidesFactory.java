/*
 * Supplies a StationDao by asking the held DaoProvider for its DAO; get, provideInstance and
 * provideChecked form one delegation chain, and create is a static alternative to the constructor.
 */
package unnamed;

public final class CheckedProvidesFactory implements Factory<StationDao> {
  public final DaoProvider provider;

  public CheckedProvidesFactory(DaoProvider provider) {
    this.provider = provider;
  }

  @Override
  public StationDao get() {
    return provideInstance(provider);
  }

  public static StationDao provideInstance(DaoProvider provider) {
    return provideChecked(provider);
  }

  public static CheckedProvidesFactory create(DaoProvider provider) {
    return new CheckedProvidesFactory(provider);
  }

  /**
   * Proxies {@link DaoProvider#getDao}.
   */
  public static StationDao provideChecked(DaoProvider instance) {
    // The DAO is passed through a not-null check with this message before it is returned.
    return Preconditions.checkNotNull(instance.getDao(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
