/*
 * Example game's Application: on process start it passes itself to the release SDK's onAppCreate.
 */
package com.dralato.example;

import android.app.Application;

import com.dralato.release.YYReleaseSDK;

public class ExampleApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        YYReleaseSDK.getInstance().onAppCreate(this);
    }
}
