/*
 * Dagger factory that yields the app's OkHttpClient by handing a logging interceptor to the
 * network module's createOkHttpClient. get() goes through the static provideHttpClient, which
 * resolves the interceptor and passes it to buildHttpClient. create only wraps the constructor.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class HttpClientFactory implements Factory<OkHttpClient> {
  public final NetworkModule module;

  public final Provider<HttpLoggingInterceptor> loggingProvider;

  public HttpClientFactory(NetworkModule module,
      Provider<HttpLoggingInterceptor> loggingProvider) {
    this.module = module;
    this.loggingProvider = loggingProvider;
  }

  @Override
  public OkHttpClient get() {
    // Resolves the logging interceptor from its provider on every call.
    return provideHttpClient(module, loggingProvider);
  }

  public static HttpClientFactory create(NetworkModule module,
      Provider<HttpLoggingInterceptor> loggingProvider) {
    return new HttpClientFactory(module, loggingProvider);
  }

  public static OkHttpClient provideHttpClient(NetworkModule instance,
      Provider<HttpLoggingInterceptor> loggingProvider) {
    // The interceptor is taken from the provider at build time, not when the factory is created.
    return buildHttpClient(instance, loggingProvider.get());
  }

  /**
   * Preconditions.checkNotNull throws a NullPointerException with this message if
   * createOkHttpClient returns null, so no null client is ever handed out.
   */
  public static OkHttpClient buildHttpClient(NetworkModule instance, HttpLoggingInterceptor logging) {
    return Preconditions.checkNotNull(
        instance.createOkHttpClient(logging),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
