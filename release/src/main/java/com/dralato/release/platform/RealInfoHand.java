/*
 * Static hook between a game's anti-addiction request and the platform module that handles it.
 */
package com.dralato.release.platform;

import android.app.Activity;

import com.dralato.release.inter.StringCallBack;

/**
 * Lets a game ask for the platform's anti-addiction change. The platform registers what that
 * does; while none is registered, the call does nothing.
 */
public class RealInfoHand {
    /**
     * One handler for the whole process; registering again replaces it, and registering null
     * removes it.
     */
    private static OnChangeAntiAddiction onChangeAntiAddiction;

    public static void register(OnChangeAntiAddiction handler) {
        onChangeAntiAddiction = handler;
    }

    public static void changeAntiAddiction(Activity activity, StringCallBack callBack) {
        // With no handler, the callback is never answered.
        if (onChangeAntiAddiction != null) {
            onChangeAntiAddiction.doSome(activity, callBack);
        }
    }

    public interface OnChangeAntiAddiction {
        void doSome(Activity activity, StringCallBack callBack);
    }
}
