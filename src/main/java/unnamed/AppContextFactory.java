/*
 * Supplies the application Context for Dagger injection: get and provideInstance each pull the
 * BaseApp from the provider and pass it through provideContext to ContextModule.provideContext.
 */
package unnamed;

import android.content.Context;

import com.velnefen.slovenskezeleznice.BaseApp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppContextFactory implements Factory<Context> {
  public final ContextModule module;

  public final Provider<BaseApp> appProvider;

  public AppContextFactory(ContextModule module, Provider<BaseApp> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public Context get() {
    return provideContext(module, appProvider.get());
  }

  public static AppContextFactory create(ContextModule module,
      Provider<BaseApp> appProvider) {
    return new AppContextFactory(module, appProvider);
  }

  public static Context provideInstance(ContextModule module, Provider<BaseApp> appProvider) {
    return provideContext(module, appProvider.get());
  }

  public static Context provideContext(ContextModule module, BaseApp app) {
    // checkNotNull throws a NullPointerException with this message if the module returns null, so
    // callers never receive a null Context.
    return Preconditions.checkNotNull(module.provideContext(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
