package dagger.android;

import java.util.Map;

import unnamed.Factory;
import unnamed.Provider;

public final class b<T> implements Factory<DispatchingAndroidInjector<T>> {
    public static <T> DispatchingAndroidInjector<T> a(
            final Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map,
            final Map<String, Provider<AndroidInjector.Factory<?>>> map2,
            final Map<Class<? extends T>, Provider<AndroidInjector.Factory<? extends T>>> map3,
            final Map<String, Provider<AndroidInjector.Factory<? extends T>>> map4) {
        return new DispatchingAndroidInjector<T>(map, map2, map3, map4);
    }
}
