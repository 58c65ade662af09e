/*
 * Base for platform adapters, with empty lifecycle and UI hooks plus the step that trades a
 * platform user id for a release-server token. init stores the activity and callback in fields
 * that getToken, jsonResponse and TokenListener read later, so init must run before any login. A
 * subclass's login calls getToken with a TokenListener. The server's JSON answer then arrives in
 * jsonResponse, which either hands on the token or shows a toast.
 */
package com.dralato.release.platform;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.Toast;

import com.dralato.release.ICallback;
import com.dralato.release.api.GetTokenApi;
import com.dralato.release.inter.OnKeyPress;
import com.dralato.release.model.UserInfoModel;
import com.dralato.release.net.JsonResponse;
import com.dralato.release.net.NetTask;
import com.dralato.release.service.ITokenListener;
import com.dralato.release.service.InitService;
import com.dralato.release.service.LoginService;
import com.dralato.release.util.SDKUtils;

import org.json.JSONObject;

public abstract class BasePlatform implements Iplatform {
    protected Activity mActivity;
    protected ICallback mCallback;

    /**
     * Holds only the listener from the latest getToken call; jsonResponse delivers each answer to
     * whichever listener is stored when it arrives.
     */
    private ITokenListener iTokenListener;

    @Override
    public void init(Activity mActivity, InitService.GameInitListener initListener, ICallback callback) {
        this.mActivity = mActivity;
        this.mCallback = callback;
    }

    @Override
    public abstract String getPlatformId();

    /**
     * Returning false makes YYReleaseSDK.onSdkExit show its own confirmation dialog before
     * exiting.
     */
    @Override
    public boolean suportLogoutUI() {
        return false;
    }

    @Override
    public void onPause(Activity mActivity) {
    }

    @Override
    public void onStop(Activity mActivity) {
    }

    @Override
    public void onResume(Activity mActivity) {
    }

    @Override
    public void onNewIntent(Intent newIntent) {
    }

    @Override
    public void onRestart(Activity mActivity) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onDestory(Activity mActivity) {
    }

    @Override
    public void onStart(Activity mActivity) {
    }

    @Override
    public void showWinFloat(Activity mActivity) {
    }

    @Override
    public void hideWinFloat(Activity mActivity) {
    }

    @Override
    public void onCreate(Activity mActivity) {

    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public void attachBaseContext(Activity mActivity) {

    }

    @Override
    public void onConfigurationChanged() {

    }

    @Override
    public void onAppCreate(Application application) {
    }

    @Override
    public void onBackKey(Activity activity, OnKeyPress onKeyPress) {
    }

    /**
     * The platform user id goes to the server as extend, together with the app id and platform id;
     * the request runs on NetTask and answers through jsonResponse.
     */
    public void getToken(String userId, ITokenListener listener) {
        iTokenListener = listener;
        GetTokenApi api = new GetTokenApi();
        api.appId = SDKUtils.getAppId(mActivity);
        api.platformId = getPlatformId();
        api.extend = userId;
        api.setResponse(jsonResponse);
        new NetTask().execute(api);
    }


    private JsonResponse jsonResponse = new JsonResponse() {
        @Override
        public void requestSuccess(JSONObject jsonObject) {
            // optInt gives 0 when code is absent, so such an answer counts as success, and
            // optString then gives the token or an empty string.
            int code = jsonObject.optInt("code");
            if (iTokenListener != null) {
                if (code == 0) {
                    String token = jsonObject.optString("token");
                    iTokenListener.onGetTokenListener(token);
                } else {
                    // On a nonzero code only a toast is shown; the token listener is not called.
                    Toast.makeText(mActivity, "登陆异常", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(mActivity, "iTokenListener不能为空！", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Ends a login once the release server has answered getToken: the model gets the release
     * token, the app id and the platform id, and goes on to the login listener.
     */
    protected class TokenListener implements ITokenListener {
        private final UserInfoModel model;
        private final LoginService.GameLoginListener loginListener;

        public TokenListener(UserInfoModel model, LoginService.GameLoginListener loginListener) {
            this.model = model;
            this.loginListener = loginListener;
        }

        @Override
        public void onGetTokenListener(String token) {
            // sessionId receives the release server's token, while udtoken keeps the platform's
            // own token set by the subclass.
            model.sessionId = token;
            model.appId = SDKUtils.getAppId(mActivity);
            model.pid = getPlatformId();
            loginListener.LoginSuccess(model);
        }
    }
}
