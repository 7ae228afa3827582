package com.velnefen.slovenskezeleznice;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.velnefen.sz.slovenskezeleznice.R;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import java.io.InputStream;

import javax.inject.Inject;

import unnamed.AppComponent;
import unnamed.AppModule;
import unnamed.LocaleHelper;

/**
 * The injector field stays null until inject(this) runs in onCreate, so androidInjector returns
 * null before that point. Activities, fragments and services are all injected through it.
 */
public class BaseApp extends Application implements HasAndroidInjector {

    public static BaseApp instance;

    public static LocaleHelper localeHelper;

    @Inject public DispatchingAndroidInjector<Object> androidInjector;

    public static InputStream certStream;

    // Opens the bundled certificate for each caller, as reading consumes the stream; a stream set
    // here beforehand is handed out once.
    public static InputStream getCertStream() {
        if (certStream == null) {
            // Dereferences instance, so this works only after onCreate has run.
            certStream = instance.getResources().openRawResource(R.raw.cert_sz);
        }
        InputStream stream = certStream;
        certStream = null;
        return stream;
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        return androidInjector;
    }

    @Override
    public void attachBaseContext(Context base) {
        // attachBaseContext runs before onCreate. The helper is kept so that
        // onConfigurationChanged can apply it again later.
        localeHelper = new LocaleHelper(base);
        super.attachBaseContext(localeHelper.updateContext(base));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplies the locale after a system configuration change, which would otherwise replace
        // it.
        localeHelper.updateContext(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the graph is built, so that code reached during injection can already read
        // it.
        instance = this;
        // The host may apply its own configuration to the application's resources after
        // attachBaseContext; the stored language goes back on them, as after a configuration change.
        localeHelper.updateContext(this);

        // Builds the dependency graph and injects this application.
        AppComponent.builder()
                .application(this)
                .appModule(new AppModule(this))
                .build().inject(this);
    }
}
