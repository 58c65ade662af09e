/*
 * Runs the platform login. On success it stores the time and the account in static fields before
 * passing the account to the game, and a failure becomes onError with ICallback.LOGIN and the
 * platform's message.
 */
package com.dralato.release.service;

import android.app.Activity;

import com.dralato.release.ICallback;
import com.dralato.release.model.UserInfoModel;
import com.dralato.release.platform.Iplatform;

public class LoginService {

    /**
     * When the last login succeeded, in milliseconds; "" while nobody is logged in.
     */
    public static String loginTime = "";

    private Activity mActivity;
    private Iplatform iplatform;

    public LoginService(Activity mActivity, Iplatform iplatform) {
        this.mActivity = mActivity;
        this.iplatform = iplatform;
    }

    public void login(final ICallback callback) {
        iplatform.login(mActivity, new GameLoginListener() {
            @Override
            public void LoginSuccess(UserInfoModel model) {
                // Set before the callback, so anything the game does inside loginSuccess already
                // sees the login recorded.
                loginTime = String.valueOf(System.currentTimeMillis());
                // OrderGenerateService takes the uid and sessionId for its orders from this
                // account.
                InitService.mUserInfoModel = model;
                callback.loginSuccess(model);
            }

            @Override
            public void LoginFail(String msg) {
                callback.onError(ICallback.LOGIN, msg);
            }
        });
    }

    public interface GameLoginListener {
        void LoginSuccess(UserInfoModel model);

        void LoginFail(String msg);
    }
}
