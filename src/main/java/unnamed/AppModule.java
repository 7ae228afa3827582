package unnamed;

import com.velnefen.slovenskezeleznice.BaseApp;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The application-wide objects: the shared app state, the preferences and the server facade.
 */
public class AppModule {

    public final BaseApp app;

    public AppModule(BaseApp app) {
        this.app = app;
    }

    public AppState provideAppState() {
        return new AppState();
    }

    public Preferences providePreferences() {
        return new Preferences(app);
    }

    public TicketService provideApiService(ApiService service, Preferences preferences) {
        final TicketApiImpl api = new TicketApiImpl();
        api.service = service;
        api.sharedPreferences = preferences;
        api.context = app;
        api.setCompositeDisposable(new CompositeDisposable());
        return api;
    }
}
