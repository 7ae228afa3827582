/*
 * Contract for the app's object graph: the Builder takes the BaseApp and its two modules, build
 * returns the component, and inject fills in the BaseApp's dependencies.
 */
package unnamed;

import com.velnefen.slovenskezeleznice.BaseApp;

/**
 * The program's graph as BaseApp builds and uses it.
 */
public interface ApplicationComponent {

    void inject(BaseApp instance);

    interface Builder {
        Builder application(BaseApp app);

        Builder appModule(AppModule module);

        Builder contextModule(ContextModule module);

        ApplicationComponent build();
    }
}
