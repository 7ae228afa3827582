package unnamed;

public final class ProvidesNonNullFactory implements kx<SimpleViewModelFactory> {
  public static SimpleViewModelFactory proxyProvideFactory(Module instance, ApiService2 api,
      DataSource dataSource) {
    // The message describes the failure for the case where createFactory returns null.
    return cv0.b(instance.createFactory(api, dataSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
