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


/**
 * The three injector fields stay null until inject(this) runs in onCreate, so the getters below
 * return null before that point.
 */
public class BaseApp extends android.app.Application {

    public static BaseApp instance;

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

    public AndroidInjector<Fragment> getFragmentInjector() {
        return fragmentInjector;
    }

    @Override
    public void attachBaseContext(Context base) {
        // attachBaseContext runs before onCreate. The helper is kept so that
        // onConfigurationChanged can apply it again later.
        super.attachBaseContext(base);
    }

    public AndroidInjector<Service> getServiceInjector() {
        return serviceInjector;
    }

    public AndroidInjector<Activity> getActivityInjector() {
        return activityInjector;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplies the locale after a system configuration change, which would otherwise replace
        // it.
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the graph is built, so that code reached during injection can already read
        // it.
        instance = this;
    }
}
