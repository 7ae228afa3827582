package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class HttpClientFactory implements Factory<OkHttpClient> {
  public final NetworkModule module;

  public final Provider<HttpLoggingInterceptor> configProvider;

  public HttpClientFactory(NetworkModule module,
      Provider<HttpLoggingInterceptor> configProvider) {
    this.module = module;
    this.configProvider = configProvider;
  }

  @Override
  public OkHttpClient get() {
    // Resolves the configuration from its provider on every call.
    return provideHttpClient(module, configProvider);
  }

  public static HttpClientFactory create(NetworkModule module,
      Provider<HttpLoggingInterceptor> configProvider) {
    return new HttpClientFactory(module, configProvider);
  }

  public static OkHttpClient provideHttpClient(NetworkModule instance,
      Provider<HttpLoggingInterceptor> configProvider) {
    // The config is taken from the provider at build time, not when the factory is created.
    return buildHttpClient(instance, configProvider.get());
  }

  public static OkHttpClient buildHttpClient(NetworkModule instance, HttpLoggingInterceptor config) {
    // Stops with an error, instead of passing null on, when the module returns no client.
    return Preconditions.checkNotNull(
        instance.createOkHttpClient(config),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
