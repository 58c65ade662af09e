/*
 * Binds an activity and a platform, so a role can be created without passing them again. creatRole
 * asks the platform to create the role and turns its answer into the game's ICallback:
 * createRoleSuccess, or onError with CREATE_ROLE and the platform's message.
 */
package com.dralato.release.service;

import android.app.Activity;

import com.dralato.release.ICallback;
import com.dralato.release.model.GameInfo;
import com.dralato.release.platform.Iplatform;

public class CreateRoleService {
    private Activity mActivity;
    private Iplatform iplatform;

    public CreateRoleService(Activity mActivity, Iplatform iplatform) {
        this.mActivity = mActivity;
        this.iplatform = iplatform;
    }

    public void creatRole(GameInfo gameInfo, final ICallback callback) {
        iplatform.createRole(mActivity, gameInfo, new CreateRoleListener() {
            @Override
            public void onSuccess() {
                callback.createRoleSuccess();
            }

            @Override
            public void onFail(String msg) {
                callback.onError(ICallback.CREATE_ROLE, msg);
            }
        });
    }

    public interface CreateRoleListener {
        void onSuccess();

        void onFail(String msg);
    }
}
