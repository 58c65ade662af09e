/*
 * Defines what every platform adapter must provide: an id, account, payment and role operations,
 * and hooks that mirror the host Activity. YYReleaseSDK holds one instance. It forwards lifecycle
 * events straight to it and wraps it in a fresh service for each operation. BasePlatform supplies
 * no-op hooks and float methods and answers false for suportLogoutUI, so a subclass still supplies
 * getPlatformId and the operations.
 */
package com.dralato.release.platform;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.dralato.release.ICallback;
import com.dralato.release.inter.OnKeyPress;
import com.dralato.release.model.GameInfo;
import com.dralato.release.model.GamePayInfo;
import com.dralato.release.service.CreateRoleService;
import com.dralato.release.service.ExitService;
import com.dralato.release.service.InitService;
import com.dralato.release.service.LevelUpdateService;
import com.dralato.release.service.LogOutService;
import com.dralato.release.service.LoginService;
import com.dralato.release.service.OrderGenerateService;
import com.dralato.release.service.SetGameInfoService;

/**
 * Adapter for one platform's SDK. Results come back through the listener each method takes, and
 * the services turn them into ICallback calls.
 */
public interface Iplatform {

    /**
     * BasePlatform sends this with each token request and writes it into the login model as pid.
     */
    String getPlatformId();

    /**
     * BasePlatform's version only stores the activity and callback that getToken and its toasts
     * read later, so it has to run before any login.
     */
    void init(Activity activity, InitService.GameInitListener gameInitListener, ICallback callback);

    void login(Activity mActivity, LoginService.GameLoginListener loginListener);

    void showFloat(Activity mActivity);

    void logOut(Activity mActivity, LogOutService.GameLogoutListener listener, GameInfo info);

    void exit(Activity mActivity, ExitService.GameExitListener listener, GameInfo info);

    /**
     * YYReleaseSDK.doPay gets this far only when LoginService.loginTime is not empty.
     */
    void pay(Activity mActivity, GamePayInfo gamePayInfo, String gameOrderId, GameInfo gameInfo, String accountToken, OrderGenerateService.OrderGenerateListener listener);

    void createRole(Activity mActivity, GameInfo gameInfo, CreateRoleService.CreateRoleListener listener);

    void setGameInfo(Activity mActivity, GameInfo gameInfo, SetGameInfoService.SetGameInfoListener listener);

    void levelUpdate(Activity mActivity, GameInfo model, LevelUpdateService.LevelUpdateListener listener);

    /**
     * When true, YYReleaseSDK calls exit directly. When false, it asks the user in its own dialog
     * first.
     */
    boolean suportLogoutUI();


    /**
     * Hooks mirroring the host Activity lifecycle, forwarded by YYReleaseSDK.
     */
    void onPause(Activity mActivity);

    void onStop(Activity mActivity);

    void onResume(Activity mActivity);

    void onNewIntent(Intent newIntent);

    void onRestart(Activity mActivity);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * YYReleaseSDK clears its singleton straight after this call, so a later getInstance works
     * with a new adapter that has not been initialised.
     */
    void onDestory(Activity mActivity);

    void onStart(Activity mActivity);

    void showWinFloat(Activity mActivity);

    void hideWinFloat(Activity mActivity);

    void onCreate(Activity mActivity);

    void onBackPressed();

    void attachBaseContext(Activity mActivity);

    void onConfigurationChanged();

    void onAppCreate(Application application);

    /**
     * BasePlatform's default never calls onKeyPress, so a subclass that keeps it gives the back
     * key no effect.
     */
    void onBackKey(Activity activity, OnKeyPress onKeyPress);
}
