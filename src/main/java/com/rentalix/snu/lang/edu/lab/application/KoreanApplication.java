/*
 * Application subclass that adds no startup behavior beyond the platform default.
 */
package com.rentalix.snu.lang.edu.lab.application;

import android.app.Application;

public class KoreanApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
