package com.velnefen.slovenskezeleznice;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.res.Configuration;

import androidx.fragment.app.Fragment;

import com.velnefen.sz.slovenskezeleznice.R;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;

import java.io.InputStream;

import javax.inject.Inject;

import unnamed.ActivityInjectorProvider;
import unnamed.AppComponent;
import unnamed.AppModule;
import unnamed.BaseApplication;
import unnamed.FragmentInjectorProvider;
import unnamed.LocaleHelper;
import unnamed.ServiceInjectorProvider;

/**
 * The three injector fields stay null until inject(this) runs in onCreate, so the getters below
 * return null before that point.
 */
public class BaseApp extends BaseApplication implements FragmentInjectorProvider, ServiceInjectorProvider, ActivityInjectorProvider {

    public static BaseApp instance;

    public static LocaleHelper component;

    @Inject public DispatchingAndroidInjector<Fragment> fragmentInjector;
    @Inject public DispatchingAndroidInjector<Activity> activityInjector;
    @Inject public DispatchingAndroidInjector<Service> serviceInjector;

    public static InputStream certStream;

    // Lazily opens the bundled certificate and keeps the same stream afterwards.
    public static InputStream getCertStream() {
        if (certStream == null) {
            // Dereferences instance, so this works only after onCreate has run.
            certStream = instance.getResources().openRawResource(R.raw.cert_sz);
        }
        return certStream;
    }

    @Override
    public AndroidInjector<Fragment> getFragmentInjector() {
        return fragmentInjector;
    }

    @Override
    public void attachBaseContext(Context base) {
        // attachBaseContext runs before onCreate. The helper is kept so that
        // onConfigurationChanged can apply it again later.
        component = new LocaleHelper(base);
        super.attachBaseContext(component.updateContext(base));
    }

    @Override
    public AndroidInjector<Service> getServiceInjector() {
        return serviceInjector;
    }

    @Override
    public AndroidInjector<Activity> getActivityInjector() {
        return activityInjector;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplies the locale after a system configuration change, which would otherwise replace
        // it.
        component.updateContext(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the graph is built, so that code reached during injection can already read
        // it.
        instance = this;

        // Builds the dependency graph and injects this application.
        AppComponent.builder()
                .application(this)
                .appModule(new AppModule(this))
                .build().inject(this);
    }
}
