package unnamed;

import android.content.Context;

import com.velnefen.slovenskezeleznice.BaseApp;

/**
 * Supplies the application Context that the module derives from the BaseApp provider.
 */
public final class AppContextFactory implements kx<Context> {
  public final ContextModule module;

  public final nw0<BaseApp> appProvider;

  public AppContextFactory(ContextModule module, nw0<BaseApp> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public Context get() {
    return provideContext(module, appProvider.get());
  }

  public static AppContextFactory create(ContextModule module,
      nw0<BaseApp> appProvider) {
    return new AppContextFactory(module, appProvider);
  }

  public static Context provideInstance(ContextModule module, nw0<BaseApp> appProvider) {
    return provideContext(module, appProvider.get());
  }

  public static Context provideContext(ContextModule module, BaseApp app) {
    // A null Context from the module fails here with this message instead of being passed on.
    return Preconditions2.checkNotNull(module.provideContext(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
