package unnamed;

import okhttp3.OkHttpClient;

public final class HttpClientFactory implements Factory<OkHttpClient> {
  public final NetworkModule module;

  public final Provider<HttpClientConfig> configProvider;

  public HttpClientFactory(NetworkModule module,
      Provider<HttpClientConfig> configProvider) {
    this.module = module;
    this.configProvider = configProvider;
  }

  @Override
  public OkHttpClient get() {
    // Resolves the configuration from its provider on every call.
    return provideHttpClient(module, configProvider);
  }

  public static HttpClientFactory create(NetworkModule module,
      Provider<HttpClientConfig> configProvider) {
    return new HttpClientFactory(module, configProvider);
  }

  public static OkHttpClient provideHttpClient(NetworkModule instance,
      Provider<HttpClientConfig> configProvider) {
    // The config is taken from the provider at build time, not when the factory is created.
    return buildHttpClient(instance, configProvider.get());
  }

  public static OkHttpClient buildHttpClient(NetworkModule instance, HttpClientConfig config) {
    // Stops with an error, instead of passing null on, when the module returns no client.
    return Preconditions.checkNotNull(
        instance.createOkHttpClient(config),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
