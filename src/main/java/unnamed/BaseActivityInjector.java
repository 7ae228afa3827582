/*
 * Injects the app state by writing it straight into the activity's loader field.
 */
package unnamed;

/**
 * Sets the shared app state every activity reads.
 */
public final class BaseActivityInjector {

    public static void injectAppState(BaseActivity instance, AppState appState) {
        instance.loader = appState;
    }
}
