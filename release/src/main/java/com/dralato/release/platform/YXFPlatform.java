/*
 * Adapts the release SDK to the YXF game SDK by mapping each platform operation onto a
 * YXFSDKManager call and turning its outcome into the matching service listener call. Login shows
 * the platform's login UI, then trades the user id for a release token through getToken before
 * reporting success. Logout and exit share logoutStyle, while role creation and game-info updates
 * both report a RoleInfo through getRoleInfo. The floating view is shown on resume and removed on
 * stop, and init and levelUpdate report success at once.
 */
package com.dralato.release.platform;

import android.app.Activity;
import android.content.Intent;

import com.game.sdk.YXFSDKManager;
import com.game.sdk.domain.LoginErrorMsg;
import com.game.sdk.domain.LogincallBack;
import com.game.sdk.domain.OnLoginListener;
import com.game.sdk.domain.RoleInfo;
import com.game.sdk.domain.RolecallBack;
import com.game.sdk.domain.onRoleListener;
import com.dralato.release.ICallback;
import com.dralato.release.model.GameInfo;
import com.dralato.release.model.GamePayInfo;
import com.dralato.release.model.UserInfoModel;
import com.dralato.release.service.CreateRoleService;
import com.dralato.release.service.ExitService;
import com.dralato.release.service.InitService;
import com.dralato.release.service.LevelUpdateService;
import com.dralato.release.service.LogOutService;
import com.dralato.release.service.LoginService;
import com.dralato.release.service.OrderGenerateService;
import com.dralato.release.service.SetGameInfoService;
import com.dralato.release.util.SDKLog;

public class YXFPlatform extends BasePlatform {
    public static final String TAG = YXFPlatform.class.getSimpleName();


    /**
     * Sent with every token request and stored as the model's pid after login.
     */
    public String getPlatformId() {
        return "4";
    }

    /**
     * Success is reported only after the release token returns through TokenListener. A failure
     * joins the platform's code and message with a dash, so code 5 with message timeout gives
     * 5-timeout.
     */
    @Override
    public void login(Activity mActivity, final LoginService.GameLoginListener loginListener) {
        SDKLog.e(TAG, "YXFPlatform showLogin");
        YXFSDKManager.getInstance(mActivity).showLogin(mActivity, true, new OnLoginListener() {
            @Override
            public void loginSuccess(LogincallBack logincallBack) {
                SDKLog.e(TAG, "YXFPlatform loginSuccess");
                UserInfoModel model = new UserInfoModel();
                model.id = logincallBack.userId;//用户id
                model.userName = logincallBack.username;//用户名
                model.udtoken = logincallBack.udtoken;//token
                getToken(model.id, new TokenListener(model, loginListener));
            }

            @Override
            public void loginError(LoginErrorMsg loginErrorMsg) {
                loginListener.LoginFail(loginErrorMsg.code + "-" + loginErrorMsg.msg);//登录失败
            }
        });

    }

    @Override
    public void showFloat(Activity mActivity) {
        SDKLog.e(TAG, "showFloat");
        YXFSDKManager.getInstance(mActivity).showFloatView();//显示
    }

    /**
     * Uses style 1 of logoutStyle, which reports success as soon as the platform call returns;
     * info must not be null because getRoleInfoInstance reads its getters.
     */
    @Override
    public void logOut(Activity mActivity, LogOutService.GameLogoutListener listener, GameInfo info) {
        SDKLog.e(TAG, "logOut");
        RoleInfo roleInfo = getRoleInfoInstance(info);
        logoutStyle(1, mActivity, listener, null, roleInfo);
    }

    /**
     * Reports success at once; the platform is not told of the new level.
     */
    @Override
    public void levelUpdate(Activity mActivity, GameInfo model, LevelUpdateService.LevelUpdateListener listener) {
        SDKLog.e(TAG, "levelUpdate");
        listener.LevelUpdateSuccess();
    }

    /**
     * Style 1 logs out and calls the logout listener, and style 2 exits and calls the exit
     * listener; any other style only logs. Only the chosen style's listener is touched, so callers
     * pass null for the other.
     */
    private void logoutStyle(int style, Activity mActivity, LogOutService.GameLogoutListener gameLogoutListener, ExitService.GameExitListener gameExitListener, RoleInfo roleInfo) {

        SDKLog.e(TAG, "logoutStyle : " + style);
        if (style == 1) {//注销

            YXFSDKManager.getInstance(mActivity).LoginOut(false);
            gameLogoutListener.logoutSuccess();
        } else if (style == 2) {//退出

            YXFSDKManager.getInstance(mActivity).LoginOut(true);
            gameExitListener.onSuccess();
        }
    }

    @Override
    public void exit(Activity mActivity, ExitService.GameExitListener listener, GameInfo info) {
        SDKLog.e(TAG, "exit");
        RoleInfo roleInfo = getRoleInfoInstance(info);
        logoutStyle(2, mActivity, null, listener, roleInfo);
    }

    /**
     * The money string must parse as an int, or parseInt throws NumberFormatException.
     */
    @Override
    public void pay(Activity mActivity, GamePayInfo gamePayInfo, String gameOrderId, GameInfo model, String accountToken, OrderGenerateService.OrderGenerateListener listener) {
        SDKLog.e(TAG, "pay");

        // Amounts arrive in hundredths and must be whole units, as the platform takes whole units.
        int money = Integer.parseInt(gamePayInfo.getMoney());
        // For example, 1500 passes and is sent as "15", while 1550 ends in onFail and no payment
        // screen.
        if (money % 100 != 0) {
            listener.onFail("不支持小数金额");
            return;
        }
        YXFSDKManager.getInstance(mActivity).showPay(mActivity, model.getRoleId(), String.valueOf(money / 100), model.getServerId(), gamePayInfo.getProductName(), gamePayInfo.getProductId(), gameOrderId);
    }

    /**
     * Reports the new role through getRoleInfo with argument 1 and maps the platform's success, or
     * its error message, onto the create-role listener.
     */
    @Override
    public void createRole(Activity mActivity, GameInfo gameInfo, final CreateRoleService.CreateRoleListener listener) {
        SDKLog.e(TAG, "createRole");
        RoleInfo roleInfo = getRoleInfoInstance(gameInfo);
        YXFSDKManager.getInstance(mActivity).getRoleInfo(mActivity, roleInfo, 1, new onRoleListener() {
            @Override
            public void onSuccess(RolecallBack rolecallBack) {
                listener.onSuccess();
            }

            @Override
            public void onError(RolecallBack rolecallBack) {
                listener.onFail(rolecallBack.msg);
            }
        });
    }

    /**
     * Copies level, name, server id and role id, leaving VIP and server name unset, unlike
     * setGameInfo; a null gameInfo throws NullPointerException.
     */
    private RoleInfo getRoleInfoInstance(GameInfo gameInfo) {
        RoleInfo roleInfo = new RoleInfo();
        roleInfo.setRoleLevel(gameInfo.getRoleLevel());
        roleInfo.setRoleName(gameInfo.getRoleName());
        roleInfo.setServerID(gameInfo.getServerId());
        roleInfo.setRoleID(gameInfo.getRoleId());
        return roleInfo;
    }

    /**
     * Builds its own RoleInfo to add VIP and server name, both fixed to "1", and reports it with
     * argument 3 rather than the 1 used by createRole.
     */
    @Override
    public void setGameInfo(Activity mActivity, GameInfo gameInfo, final SetGameInfoService.SetGameInfoListener listener) {
        SDKLog.e(TAG, "setGameInfo");
        RoleInfo roleInfo = new RoleInfo();
        roleInfo.setRoleName(gameInfo.getRoleName());
        roleInfo.setRoleVIP("1");
        roleInfo.setRoleLevel(gameInfo.getRoleLevel());
        roleInfo.setServerID(gameInfo.getServerId());
        roleInfo.setServerName("1");
        roleInfo.setRoleID(gameInfo.getRoleId());
        SDKLog.e(TAG, "setGameInfo RoleInfo : " + gameInfo.getRoleLevel() + " " + gameInfo.getRoleName() + " " + gameInfo.getServerId());
        //统计角色信息
        YXFSDKManager.getInstance(mActivity).getRoleInfo(mActivity, roleInfo, 3, new onRoleListener() {
            @Override
            public void onSuccess(RolecallBack rolecallBack) {
                listener.onSuccess();
            }

            @Override
            public void onError(RolecallBack rolecallBack) {
                listener.onFail(rolecallBack.msg);
            }
        });
    }

    /**
     * super.init must run first so mActivity and mCallback are set before a login calls getToken;
     * success then follows with no platform setup call.
     */
    @Override
    public void init(Activity activity, InitService.GameInitListener gameInitListener, ICallback callback) {
        super.init(activity, gameInitListener, callback);
        SDKLog.e(TAG, "init");
        gameInitListener.initSuccess(false, null);
    }

    @Override
    public void onPause(Activity mActivity) {
        SDKLog.e(TAG, "onPause");
        super.onPause(mActivity);
    }

    /**
     * The floating view is removed whenever the activity stops and shown again on resume, so it
     * appears only while the game is in front.
     */
    @Override
    public void onStop(Activity mActivity) {
        super.onStop(mActivity);
        SDKLog.e(TAG, "onStop");
        YXFSDKManager.getInstance(mActivity).removeFloatView();
    }

    @Override
    public void onResume(Activity mActivity) {
        super.onResume(mActivity);
        SDKLog.e(TAG, "onResume");
        YXFSDKManager.getInstance(mActivity).showFloatView();
    }

    @Override
    public void onNewIntent(Intent newIntent) {
        super.onNewIntent(newIntent);
    }

    @Override
    public void onRestart(Activity mActivity) {
        super.onRestart(mActivity);
    }

    @Override
    public void onStart(Activity mActivity) {
        super.onStart(mActivity);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestory(Activity mActivity) {
        super.onDestory(mActivity);
        SDKLog.e(TAG, "onDestory");
        RoleInfo roleInfo = new RoleInfo();
        logoutStyle(0, mActivity, null, null, roleInfo);

    }

    @Override
    public void showWinFloat(Activity mActivity) {
        super.showWinFloat(mActivity);
        YXFSDKManager.getInstance(mActivity).showFloatView();//显示
    }

    @Override
    public void hideWinFloat(Activity mActivity) {
        super.hideWinFloat(mActivity);
        YXFSDKManager.getInstance(mActivity).removeFloatView();
    }

}
