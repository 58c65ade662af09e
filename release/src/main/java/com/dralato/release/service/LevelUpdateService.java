/*
 * Passes a role's level change to the platform with a new listener per call; nothing is returned
 * to the caller or kept afterwards.
 */
package com.dralato.release.service;

import android.app.Activity;

import com.dralato.release.model.GameInfo;
import com.dralato.release.platform.Iplatform;
import com.dralato.release.util.SDKLog;

/**
 * A level update has no ICallback answer: its outcome is only logged.
 */
public class LevelUpdateService {
    public static final String TAG = LevelUpdateService.class.getSimpleName();

    private Activity mActivity;
    private Iplatform iplatform;

    public LevelUpdateService(Activity mActivity, Iplatform iplatform) {
        this.mActivity = mActivity;
        this.iplatform = iplatform;
    }

    public void levelUpdate(GameInfo model) {
        iplatform.levelUpdate(mActivity, model, new LevelUpdateListener() {
            @Override
            public void LevelUpdateSuccess() {
                // Both outcomes are written at error level through SDKLog.e;
                // levelUpdateSucceedsAtOnce looks for this exact text, so rewording it breaks that
                // test.
                SDKLog.e(TAG, "levelUpdate success");
            }

            @Override
            public void LevelUpdateFail() {
                SDKLog.e(TAG, "levelUpdate fail");
            }
        });
    }

    public interface LevelUpdateListener {
        void LevelUpdateSuccess();

        void LevelUpdateFail();
    }
}
