/*
 * Runs once per process, before any activity starts. It points the Prefs wrapper at the default
 * shared preferences and registers a Calligraphy interceptor with ViewPump, so inflated text gets
 * the default font unless a fontPath attribute names another. It also initializes the networking
 * library that the screens' requests go through.
 */
package com.fenvedex.abc;

import android.app.Application;
import android.content.ContextWrapper;

import com.androidnetworking.AndroidNetworking;
import com.pixplicity.easyprefs.library.Prefs;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

/**
 * Sets up what the screens use without setting it up themselves: Prefs, the default font and the
 * networking library.
 */
public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        new Prefs.Builder()
                .setContext(this)
                .setMode(ContextWrapper.MODE_PRIVATE)
                .setPrefsName(getPackageName())
                .setUseDefaultSharedPreference(true)
                .build();

        // This global setup must be in place before any activity inflates views; BaseActivity's
        // wrapped context depends on it.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/avenir-next-regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());

        AndroidNetworking.initialize(getApplicationContext());
    }
}
