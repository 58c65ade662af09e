// Stand-in (stubs/) for the platform SDK's application hook: it only logs.
package com.game.sdk;

import android.app.Application;
import android.util.Log;

public class GameSDKApplication {

    public static void init(Application application) {
        Log.i(YXFSDKManager.TAG, "GameSDKApplication.init " + application.getPackageName());
    }
}
