/*
 * Asks the platform, with the bound activity and the role, to exit, and reports a completed exit
 * to the game as exitSuccess. GameExitListener has no failure method, so if the platform does not
 * exit, the game gets no answer.
 */
package com.dralato.release.service;

import android.app.Activity;

import com.dralato.release.ICallback;
import com.dralato.release.model.GameInfo;
import com.dralato.release.platform.Iplatform;

public class ExitService {
    private Activity mActivity;
    private Iplatform iplatform;

    public ExitService(Activity mActivity, Iplatform iplatform) {
        this.mActivity = mActivity;
        this.iplatform = iplatform;
    }

    public void exit(GameInfo gameInfo, final ICallback callback) {
        iplatform.exit(mActivity, new GameExitListener() {
            @Override
            public void onSuccess() {
                callback.exitSuccess();
            }
        }, gameInfo);
    }

    public interface GameExitListener {
        void onSuccess();
    }
}
