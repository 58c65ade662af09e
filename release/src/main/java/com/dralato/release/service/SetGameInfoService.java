/*
 * Reports the role in GameInfo to the platform and turns its answer into setGameInfoSuccess or an
 * ICallback.UPLOAD_GAME_INFO error carrying the platform's message.
 */
package com.dralato.release.service;

import android.app.Activity;

import com.dralato.release.ICallback;
import com.dralato.release.model.GameInfo;
import com.dralato.release.platform.Iplatform;

public class SetGameInfoService {
    private Activity mActivity;
    private Iplatform iplatform;

    public SetGameInfoService(Activity mActivity, Iplatform iplatform) {
        this.mActivity = mActivity;
        this.iplatform = iplatform;
    }

    /**
     * Reports the role to the platform; isShown also shows the platform's float view.
     */
    public void setGameInfo(GameInfo gameInfo, boolean isShown, final ICallback callback) {
        iplatform.setGameInfo(mActivity, gameInfo, new SetGameInfoListener() {
            @Override
            public void onSuccess() {
                // The platform's success carries no text, so the game gets an empty message.
                callback.setGameInfoSuccess("");
            }

            @Override
            public void onFail(String msg) {
                callback.onError(ICallback.UPLOAD_GAME_INFO, msg);
            }
        });
        // Called outside the listener, so the float appears whether the report succeeds or fails.
        if (isShown) {
            iplatform.showFloat(mActivity);
        }
    }

    public interface SetGameInfoListener {
        void onSuccess();

        void onFail(String msg);
    }
}
