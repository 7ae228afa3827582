/*
 * Shared Dagger builder base that routes AndroidInjector's seedInstance to one abstract
 * setActivity method.
 */
package unnamed;

import dagger.android.AndroidInjector;

/**
 * Base of the subcomponent builders of AppComponent: the injected instance is handed over through
 * setActivity.
 */
public abstract class SubcomponentBuilder<T> extends AndroidInjector.Builder<T> {

    public abstract void setActivity(T instance);

    /**
     * Dagger calls this with the instance being injected; subclasses supply setActivity to store
     * it.
     */
    @Override
    public void seedInstance(T instance) {
        setActivity(instance);
    }
}
