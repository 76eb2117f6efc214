/*
 * On start, the base application initialises first, then the module registry gets this app and a
 * new AppModule, AppSettings gets the application context and Firebase Analytics is started.
 */
package com.garnofen.application;

import com.google.firebase.analytics.FirebaseAnalytics;

import unnamed.AppModule;
import unnamed.AppModules;
import unnamed.AppSettings;
import unnamed.BaseApplication;

public class AppApplication extends BaseApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        AppModules.init(this, new AppModule());
        AppSettings.getInstance().setContext(getApplicationContext());
        FirebaseAnalytics.getInstance(this);
    }
}
