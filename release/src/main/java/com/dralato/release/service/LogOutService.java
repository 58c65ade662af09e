/*
 * Logs out through the platform and, on success, clears LoginService.loginTime before telling the
 * game, so the login timestamp is already empty when logoutSuccess runs.
 */
package com.dralato.release.service;

import android.app.Activity;

import com.dralato.release.ICallback;
import com.dralato.release.model.GameInfo;
import com.dralato.release.platform.Iplatform;

public class LogOutService {
    private Activity mActivity;
    private Iplatform iplatform;

    public LogOutService(Activity mActivity, Iplatform iplatform) {
        this.mActivity = mActivity;
        this.iplatform = iplatform;
    }

    public void logout(GameInfo gameInfo, final ICallback callback) {
        // GameLogoutListener has no failure method, so from here the game only ever hears
        // logoutSuccess.
        iplatform.logOut(mActivity, new GameLogoutListener() {
            @Override
            public void logoutSuccess() {
                LoginService.loginTime = "";
                callback.logoutSuccess();
            }
        }, gameInfo);
    }

    public interface GameLogoutListener {
        void logoutSuccess();
    }
}
