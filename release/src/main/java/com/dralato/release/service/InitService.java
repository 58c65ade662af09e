/*
 * Runs platform initialisation for one activity and turns the platform's success report into
 * ICallback.initSuccess. The platform receives both a GameInitListener built here and the game's
 * own callback.
 */
package com.dralato.release.service;

import android.app.Activity;

import com.dralato.release.ICallback;
import com.dralato.release.model.UserInfoModel;
import com.dralato.release.platform.Iplatform;

public class InitService {

    /**
     * The account of the last successful login, set by LoginService. Pay reads it.
     */
    public static UserInfoModel mUserInfoModel;

    private Activity mActivity;
    private Iplatform iplatform;

    public InitService(Activity mActivity, Iplatform iplatform) {
        this.mActivity = mActivity;
        this.iplatform = iplatform;
    }

    public void init(final ICallback callback) {
        iplatform.init(mActivity, new GameInitListener() {
            @Override
            public void initSuccess(boolean isLogin, UserInfoModel model) {
                // isLogin and model are dropped here; the logged-in account is stored only when
                // LoginService succeeds.
                callback.initSuccess();
            }
        }, callback);
    }

    public interface GameInitListener {
        void initSuccess(boolean isLogin, UserInfoModel model);
    }
}
