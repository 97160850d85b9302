/*
 * Application that installs LeakCanary and loads ServerConfig when the process starts, and exposes
 * the RefWatcher through a static lookup by Context.
 */
package com.elrara.android;

import android.app.Application;
import android.content.Context;

import com.elrara.android.helper.ServerConfig;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;

public class MiutripApplication extends Application {
    private RefWatcher refWatcher;

    public static RefWatcher getRefWatcher(Context context) {
        // Throws ClassCastException unless the manifest names this class as the application.
        MiutripApplication application = (MiutripApplication) context.getApplicationContext();
        return application.refWatcher;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        refWatcher = LeakCanary.install(this);
        ServerConfig.getInstance().load(this);
    }
}
