/*
 * Entry point the game calls into the release SDK through. Most calls build a fresh service object
 * around one shared platform and pass the game's callback on; lifecycle events go straight to that
 * platform. The platform is a YXFPlatform created with the singleton, so every service shares its
 * state, including the activity and callback it keeps after init. Payment is refused while
 * LoginService.loginTime is empty, and destroying the SDK drops the singleton so the next
 * getInstance starts over.
 */
package com.dralato.release;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.dralato.release.inter.OnKeyPress;
import com.dralato.release.model.GameInfo;
import com.dralato.release.model.GamePayInfo;
import com.dralato.release.platform.Iplatform;
import com.dralato.release.platform.YXFPlatform;
import com.dralato.release.service.CreateRoleService;
import com.dralato.release.service.ExitService;
import com.dralato.release.service.InitService;
import com.dralato.release.service.LevelUpdateService;
import com.dralato.release.service.LogOutService;
import com.dralato.release.service.LoginService;
import com.dralato.release.service.OrderGenerateService;
import com.dralato.release.service.SetGameInfoService;

public class YYReleaseSDK {

    private static YYReleaseSDK instance;

    /**
     * The one platform behind every service and lifecycle call; it lives exactly as long as the
     * singleton, until onSdkDestory clears the instance.
     */
    private Iplatform iplateform = new YXFPlatform();

    private YYReleaseSDK() {

    }

    public static YYReleaseSDK getInstance() {
        if (instance == null) {
            instance = new YYReleaseSDK();
        }
        return instance;
    }

    /**
     * Each operation wraps the shared platform in a new service object, so across calls only the
     * platform and static fields such as LoginService.loginTime carry state.
     */
    public void sdkInit(Activity mActivity, ICallback callback) {
        InitService service = new InitService(mActivity, iplateform);
        service.init(callback);
    }

    public void sdkLogin(Activity mActivity, ICallback callback) {
        LoginService service = new LoginService(mActivity, iplateform);
        service.login(callback);
    }

    public void setGameInfo(Activity mActivity, GameInfo gameInfo, boolean isShown, ICallback callback) {
        SetGameInfoService service = new SetGameInfoService(mActivity, iplateform);
        service.setGameInfo(gameInfo, isShown, callback);
    }

    public void createRole(Activity mActivity, GameInfo gameInfo, ICallback callback) {
        CreateRoleService service = new CreateRoleService(mActivity, iplateform);
        service.creatRole(gameInfo, callback);
    }

    public String getPlatformId() {
        return iplateform.getPlatformId();
    }

    /**
     * A null gameInfo is swapped for an empty GameInfo, so the logout service always receives an
     * object to read role fields from.
     */
    public void onSdkLogOut(final Activity mActivity, GameInfo gameInfo, final ICallback callback) {
        if (gameInfo == null) {
            gameInfo = new GameInfo();
        }
        LogOutService service = new LogOutService(mActivity, iplateform);
        service.logout(gameInfo, callback);
    }

    /**
     * YXFPlatform inherits suportLogoutUI returning false, so with it the player first confirms in
     * a dialog that back cannot dismiss; a platform with its own exit UI would exit at once with
     * gameInfo as given.
     */
    public void onSdkExit(final Activity mActivity, final GameInfo gameInfo, final ICallback callback) {
        if (iplateform.suportLogoutUI()) {
            ExitService service = new ExitService(mActivity, iplateform);
            service.exit(gameInfo, callback);
        } else {
            // The negative button only closes the dialog and makes no callback, so the game hears
            // nothing when the player stays.
            new AlertDialog.Builder(mActivity).setTitle("退出游戏").setMessage("不多玩一会吗！").setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                }
            }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    if (gameInfo == null) {
                        ExitService service = new ExitService(mActivity, iplateform);
                        service.exit(new GameInfo(), callback);
                    } else {
                        ExitService service = new ExitService(mActivity, iplateform);
                        service.exit(gameInfo, callback);
                    }
                }
            }).setCancelable(false).create().show();
        }
    }

    public void onCreate(Activity mActivity) {
        iplateform.onCreate(mActivity);
    }

    public void onBackPressed() {
        iplateform.onBackPressed();
    }

    public void attachBaseContext(Activity mActivity) {
        iplateform.attachBaseContext(mActivity);
    }

    public void onConfigurationChanged() {
        iplateform.onConfigurationChanged();
    }

    /**
     * Called from the game's Application.onCreate.
     */
    public void onAppCreate(Application application) {
        iplateform.onAppCreate(application);
    }

    /**
     * Called from the game's back key: the platform may ask the player and then calls
     * onKeyPress.exitGame.
     */
    public void onBackKey(Activity mActivity, OnKeyPress onKeyPress) {
        iplateform.onBackKey(mActivity, onKeyPress);
    }


    /**
     * While LoginService.loginTime is the empty string only a toast is shown, with no order and no
     * callback; a null loginTime does not match and lets the order go ahead.
     */
    public void doPay(Activity mActivity, GameInfo model, GamePayInfo payInfo, ICallback callback) {
        if ("".equals(LoginService.loginTime)) {
            Toast.makeText(mActivity, "先实现开始游戏api", Toast.LENGTH_SHORT).show();
            return;
        }
        OrderGenerateService service = new OrderGenerateService(mActivity, iplateform);
        service.dopay(model, payInfo, callback);
    }

    /**
     * These forward straight to the platform; with YXFPlatform, onSdkResume shows the floating
     * view and onSdkStop removes it.
     */
    public void onSdkResume(Activity mActivity) {
        iplateform.onResume(mActivity);
    }

    public void onSdkPause(Activity mActivity) {
        iplateform.onPause(mActivity);
    }

    public void onSdkStop(Activity mActivity) {
        iplateform.onStop(mActivity);
    }

    public void onSdkStart(Activity mActivity) {
        iplateform.onStart(mActivity);
    }

    /**
     * The platform is told first, then the singleton is dropped, so a later getInstance builds a
     * new platform whose init state must be set again.
     */
    public void onSdkDestory(Activity mActivity) {
        iplateform.onDestory(mActivity);
        instance = null;
    }

    public void onRestart(Activity mActivity) {
        iplateform.onRestart(mActivity);
    }

    public void onNewIntent(Intent newIntent) {
        iplateform.onNewIntent(newIntent);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        iplateform.onActivityResult(requestCode, resultCode, data);
    }


    public void levelUpdate(Activity mActivity, GameInfo model) {
        LevelUpdateService service = new LevelUpdateService(mActivity, iplateform);
        service.levelUpdate(model);
    }

    public void showWinFloat(Activity mActivity) {
        iplateform.showWinFloat(mActivity);
    }

    public void hideWinFloat(Activity mActivity) {
        iplateform.hideWinFloat(mActivity);
    }


}
