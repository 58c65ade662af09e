/*
 * Connects the platform interface of BasePlatform to the GameSDKApi channel SDK. Lifecycle, login,
 * logout, exit, role reporting and payment calls are passed to GameSDKApi, and its callbacks are
 * turned into the game-facing listeners. A small integer state (EXIT 0, INIT 1, LOGIN 2) is set by
 * init, login success, logout and a confirmed exit. That state gates the floating view in onResume
 * and onStop, the role report in exit, and the work in onDestory. Login and the anti-addiction
 * handler registered in init both send the channel's token to the server's account/getuid
 * endpoint, through NetHandle.getuid and token2token respectively. Payment checks the amount,
 * registers a pay-status listener, then gets a signature through NetHandle.checkSign before it
 * opens the channel pay screen.
 */
package com.dralato.release.platform;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;

import com.game.sdk.GameSDKApi;
import com.game.sdk.GameSDKApplication;
import com.game.sdk.domain.IBaseCallBack;
import com.game.sdk.domain.LoginErrorMsg;
import com.game.sdk.domain.LogincallBack;
import com.game.sdk.domain.OnExitCallBack;
import com.game.sdk.domain.OnLoginListener;
import com.game.sdk.domain.OnPayStatusChanged;
import com.game.sdk.domain.PayResult;
import com.game.sdk.domain.RoleInfo;
import com.game.sdk.domain.RolecallBack;
import com.game.sdk.domain.onRoleListener;
import com.game.sdk.util.ToastUtils;
import com.dralato.release.ICallback;
import com.dralato.release.api.Url;
import com.dralato.release.inter.OnKeyPress;
import com.dralato.release.inter.StringCallBack;
import com.dralato.release.model.GameInfo;
import com.dralato.release.model.GamePayInfo;
import com.dralato.release.net.newnet.YYHttp;
import com.dralato.release.net.newnet.bean.RError;
import com.dralato.release.net.newnet.bean.RResult;
import com.dralato.release.net.newnet.interfaces.YYNetCallBack;
import com.dralato.release.net.newnet.utils.NetTextUtils;
import com.dralato.release.service.CreateRoleService;
import com.dralato.release.service.ExitService;
import com.dralato.release.service.InitService;
import com.dralato.release.service.LevelUpdateService;
import com.dralato.release.service.LogOutService;
import com.dralato.release.service.LoginService;
import com.dralato.release.service.OrderGenerateService;
import com.dralato.release.service.SetGameInfoService;
import com.dralato.release.util.SDKLog;
import com.dralato.release.util.SDKUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class YXFPlatform extends BasePlatform {
    public static final String TAG = YXFPlatform.class.getSimpleName();

    /**
     * Placeholder written into every RoleInfo field that the GameInfo leaves null or empty, and
     * into all fields when the GameInfo itself is null.
     */
    private static final String NO_VALUE = "-1";

    /**
     * States are ordered so atLeastState can compare them as numbers: EXIT < INIT < LOGIN. EXIT
     * also equals the default value of curState.
     */
    public static final int EXIT = 0;
    public static final int INIT = 1;
    public static final int LOGIN = 2;

    @Override
    public void onAppCreate(Application application) {
        super.onAppCreate(application);
        SDKLog.e(TAG, "onAppCreate: ");

        // Application-level setup for the channel SDK, done when the application is created and
        // before any of the activity calls below.
        GameSDKApplication.init(application);
    }

    @Override
    public String getPlatformId() {
        // Platform ID sent with every getuid request made by login and by token2token.
        return "4";
    }

    @Override
    public void init(Activity activity, InitService.GameInitListener listener, ICallback callBack) {
        super.init(activity, listener, callBack);
        SDKLog.e(TAG, "Method->init");

        // Init is reported as successful at once, with no channel SDK call. The state moves to
        // INIT, so the floating view and the onDestory handling become active.
        listener.initSuccess(false, null);
        moveState(INIT);

        //反沉迷
        RealInfoHand.register(new RealInfoHand.OnChangeAntiAddiction() {
            @Override
            public void doSome(final Activity activity, final StringCallBack callBack) {
                GameSDKApi.getInstance(activity).changeAntiAddiction(activity, new IBaseCallBack<String>() {
                    @Override
                    public void onSuccess(String params) {
                        // The app ID is read from the base-class mActivity rather than from the
                        // activity passed to doSome, so mActivity must already be set.
                        String yg_appid = SDKUtils.getAppId(mActivity);
                        String platformId = getPlatformId();
                        token2token(yg_appid, platformId, params, callBack);
                    }

                    @Override
                    public void onFail(String msg) {
                        if (callBack != null)
                            callBack.onFail(msg);
                    }
                });
            }
        });
    }

    @Override
    public void login(Activity activity, final LoginService.GameLoginListener listener) {
        SDKLog.e(TAG, "Method->login");

        // Keeps the first activity seen, because the login success callback uses mActivity to read
        // the app ID.
        if (super.mActivity == null) {
            if (activity != null) {
                super.mActivity = activity;
            }
        }

        GameSDKApi.getInstance(activity).showLogin(activity, true, new OnLoginListener() {
            @Override
            public void loginSuccess(LogincallBack param) {
                SDKLog.e(TAG, "Method->login->loginSuccess");
                // The state moves to LOGIN as soon as the channel login succeeds, before the
                // server getuid call finishes. Exit will therefore report role info even if getuid
                // fails later.
                moveState(LOGIN);
                String token = param.udtoken;
                String yg_appid = SDKUtils.getAppId(mActivity);
                String platformId = getPlatformId();
                // NetHandle.getuid exchanges the channel udtoken with the server and reports to
                // the game listener; this method never calls the success callback itself.
                NetHandle.getuid(yg_appid, platformId, token, listener);
            }

            @Override
            public void loginError(LoginErrorMsg loginErrorMsg) {
                SDKLog.e(TAG, "Method->login->loginError->" + loginErrorMsg.msg);
                // The failure text joins code and message, e.g. code 3 and message "timeout" give
                // "3-timeout". The state is left unchanged.
                listener.LoginFail(loginErrorMsg.code + "-" + loginErrorMsg.msg);
            }
        });
    }

    @Override
    public void showFloat(Activity activity) {
        SDKLog.e(TAG, "Method->showFloat");
        GameSDKApi.getInstance(activity).showFloatView();
    }

    @Override
    public void logOut(Activity activity, LogOutService.GameLogoutListener listener, GameInfo gameInfo) {
        SDKLog.e(TAG, "Method->logOut");

        RoleInfo roleInfo = getRoleInfoInstance(gameInfo);
        // Logout goes through logoutStyle with INIT, which logs out of the channel without exiting
        // and puts the state back to INIT. The exit listener is null because that branch never
        // uses it.
        logoutStyle(INIT, activity, listener, null, roleInfo);
    }

    @Override
    public void levelUpdate(Activity activity, GameInfo gameInfo, final LevelUpdateService.LevelUpdateListener listener) {
        SDKLog.e(TAG, "Method->levelUpdate 角色升级");

        RoleInfo roleInfo = getRoleInfoInstance(gameInfo);
        // Level changes are reported as role info with type code 4. createRole, setGameInfo and
        // exit make the same call with 1, 3 and 5.
        GameSDKApi.getInstance(activity).getRoleInfo(activity, roleInfo, 4, new onRoleListener() {
            @Override
            public void onSuccess(RolecallBack rolecallback) {
                SDKLog.e(TAG, "Method->levelUpdate 角色升级 succ");
                listener.LevelUpdateSuccess();
            }

            @Override
            public void onError(RolecallBack rolecallback) {
                SDKLog.e(TAG, "Method->levelUpdate 角色升级 error");
                listener.LevelUpdateFail();
            }
        });
    }

    private void logoutStyle(int style, Activity activity, LogOutService.GameLogoutListener logoutListener,
                             ExitService.GameExitListener exitListener, RoleInfo roleInfo) {
        SDKLog.e(TAG, "Method->logoutStyle " + style);

        // Only two styles act. INIT calls LoginOut(false) and notifies the logout listener; 2
        // calls LoginOut(true) and notifies the exit listener; any other value does nothing. Each
        // branch uses only its own listener, so callers pass null for the other one.
        if (style == INIT) {
            GameSDKApi.getInstance(activity).LoginOut(false);
            logoutListener.logoutSuccess();
            moveState(INIT);
        } else if (style == 2) {
            GameSDKApi.getInstance(activity).LoginOut(true);
            exitListener.onSuccess();
        }
    }

    @Override
    public void exit(Activity activity, final ExitService.GameExitListener listener, GameInfo gameInfo) {
        SDKLog.e(TAG, "Method->exit ");

        RoleInfo roleInfo = getRoleInfoInstance(gameInfo);
        // Role info is reported only after a login has succeeded. Its result is only logged and
        // does not affect the exit flow.
        if (atLeastState(LOGIN)) {
            GameSDKApi.getInstance(activity).getRoleInfo(activity, roleInfo, 5, new onRoleListener() {
                @Override
                public void onSuccess(RolecallBack rolecallback) {
                    SDKLog.e(TAG, "Method->exit succ");
                }

                @Override
                public void onError(RolecallBack rolecallback) {
                    SDKLog.e(TAG, "Method->exit error");
                }
            });
        }

        // The exit dialog is shown whether or not the player logged in. The listener is notified
        // and the state set to EXIT only when the player confirms; a declined dialog calls
        // nothing.
        GameSDKApi.showExitView(activity, new OnExitCallBack() {
            @Override
            public void exit(boolean isExit) {
                if (isExit) {
                    moveState(EXIT);
                    listener.onSuccess();
                }
            }
        });
    }

    @Override
    public void pay(final Activity activity, final GamePayInfo payInfo, final String orderId, final GameInfo model,
                    String paramCallBackInfo, final OrderGenerateService.OrderGenerateListener listener) {
        SDKLog.e(TAG, "Method->pay " + payInfo.toString() + " " + model.toString() + " " + paramCallBackInfo + " " + orderId);

        // The amount string is parsed as an integer in hundredths, so a non-numeric value throws
        // NumberFormatException here. Only whole multiples of 100 pass: "600" becomes 6, while
        // "650" is rejected with a toast, a listener failure and an error sent to mCallback.
        int money = Integer.parseInt(payInfo.getMoney());
        if (money % 100 != 0) {
            ToastUtils.showToast(activity, "不支持小数金额");
            listener.onFail("不支持小数金额");
            mCallback.onError(8, "PAY_JUST_FINISHED");
            return;
        }

        // The status listener is registered before the signature request, so it is in place before
        // showPay can produce a result. Code 1 is the only success, code 0 goes to mCallback
        // instead of the listener, and codes outside 0 to 5 are ignored.
        GameSDKApi.setOnPayStatusChanged(new OnPayStatusChanged() {
            @Override
            public void onPayStatusChanged(PayResult payResult) {
                int resultCode = payResult.getResultCode();
                switch (resultCode) {
                    case 0:
                        mCallback.onError(8, "PAY_JUST_FINISHED");
                        break;

                    case 1:
                        listener.onSuccess("");
                        break;

                    case 2:
                        listener.onFail("PAY_FAIL");
                        break;

                    case 3:
                        listener.onFail("PAY_CANCEL");
                        break;

                    case 4:
                        listener.onFail("PAY_ERROR");
                        break;

                    case 5:
                        listener.onFail("PAY_OTHER");
                        break;
                }
            }
        });

        // Integer division gives the whole-unit amount, e.g. 600 becomes "6". The same string is
        // used for both the signature request and the pay parameters.
        final String finalMoney = String.valueOf(money / 100);

        // Signing reads InitService.mUserInfoModel, so that model must already be filled in.
        // showPay runs only after checkSign delivers a sign through OnGetSign.
        NetHandle.checkSign(mCallback, activity, InitService.mUserInfoModel.appId, InitService.mUserInfoModel.pid, model.getRoleId(),
                finalMoney, model.getServerId(), orderId, InitService.mUserInfoModel.id, new OnGetSign() {
                    @Override
                    public void get(String sign) {
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("roleId", model.getRoleId());
                        params.put("money", finalMoney);
                        params.put("serverId", model.getServerId());
                        params.put("productName", payInfo.getProductName());
                        // productDesc carries the product ID, and attach carries the game's order
                        // ID so the payment can be tied back to that order.
                        params.put("productDesc", payInfo.getProductId());
                        params.put("attach", orderId);
                        params.put("sign", sign);
                        params.put("uId", InitService.mUserInfoModel.id);
                        GameSDKApi.getInstance(activity).showPay(activity, params);
                    }
                });
    }

    @Override
    public void createRole(final Activity activity, final GameInfo model, final CreateRoleService.CreateRoleListener listener) {
        SDKLog.e(TAG, "Method->createRole " + model.toString());

        RoleInfo roleInfo = getRoleInfoInstance(model);

        GameSDKApi.getInstance(activity).getRoleInfo(activity, roleInfo, 1, new onRoleListener() {
            @Override
            public void onSuccess(RolecallBack rolecallback) {
                SDKLog.e(TAG, "Method->createRole succ");
                listener.onSuccess();
            }

            @Override
            public void onError(RolecallBack rolecallback) {
                SDKLog.e(TAG, "Method->createRole error");
                listener.onFail(rolecallback.msg);
            }

        });
    }

    /**
     * Builds a RoleInfo for the channel SDK that never carries null or empty strings, because
     * missing values become NO_VALUE. The server ID comes from getZoneId, while pay sends
     * getServerId.
     */
    private RoleInfo getRoleInfoInstance(GameInfo model) {
        RoleInfo roleInfo = new RoleInfo();//角色对象;非空
        if (model == null) {
            roleInfo.setRoleName(NO_VALUE);
            roleInfo.setRoleVIP(NO_VALUE);
            roleInfo.setRoleLevel(NO_VALUE);
            roleInfo.setServerID(NO_VALUE);
            roleInfo.setServerName(NO_VALUE);
            roleInfo.setRoleID(NO_VALUE);

            return roleInfo;
        }


        roleInfo.setRoleName(TextUtils.isEmpty(model.getRoleName()) ? NO_VALUE : model.getRoleName());
        roleInfo.setRoleVIP(TextUtils.isEmpty(model.getVipLevel()) ? NO_VALUE : model.getVipLevel());
        roleInfo.setRoleLevel(TextUtils.isEmpty(model.getRoleLevel()) ? NO_VALUE : model.getRoleLevel());
        roleInfo.setServerID(TextUtils.isEmpty(model.getZoneId()) ? NO_VALUE : model.getZoneId());
        roleInfo.setServerName(TextUtils.isEmpty(model.getZoneName()) ? NO_VALUE : model.getZoneName());
        roleInfo.setRoleID(TextUtils.isEmpty(model.getRoleId()) ? NO_VALUE : model.getRoleId());


        SDKLog.e("GameInfo_RoleInfo", model.toString() + "\n\n" + roleInfo.toString());
        return roleInfo;
    }

    @Override
    public void setGameInfo(final Activity activity, GameInfo model, final SetGameInfoService.SetGameInfoListener listener) {
        SDKLog.e(TAG, "Method->setGameInfo ");

        RoleInfo roleInfo = getRoleInfoInstance(model);
        // Role info is sent with type code 3. On failure the listener gets the channel's message;
        // on success it gets no data.
        GameSDKApi.getInstance(activity).getRoleInfo(activity, roleInfo, 3, new onRoleListener() {
            @Override
            public void onSuccess(RolecallBack rolecallback) {
                SDKLog.e(TAG, "Method->setGameInfo succ");
                listener.onSuccess();
            }

            @Override
            public void onError(RolecallBack rolecallback) {
                SDKLog.e(TAG, "Method->setGameInfo error");
                listener.onFail(rolecallback.msg);
            }
        });
    }


    @Override
    public void onCreate(Activity activity) {
        super.onCreate(activity);
        SDKLog.e(TAG, "Method->onCreate ");
    }

    @Override
    public void onStart(Activity activity) {
        super.onStart(activity);
        SDKLog.e(TAG, "Method->onStart ");
    }

    @Override
    public void onResume(Activity activity) {
        super.onResume(activity);
        SDKLog.e(TAG, "Method->onResume ");
        // The floating view is shown on resume only after init, and onStop hides it under the same
        // check. After a confirmed exit the state is EXIT, so neither step runs.
        if (atLeastState(INIT)) {
            GameSDKApi.getInstance(activity).showFloatView();
        }
    }

    @Override
    public void onPause(Activity activity) {
        super.onPause(activity);
        SDKLog.e(TAG, "Method->onPause ");
    }

    @Override
    public void onStop(Activity activity) {
        super.onStop(activity);
        SDKLog.e(TAG, "Method->onStop ");
        if (atLeastState(INIT)) {
            GameSDKApi.getInstance(activity).removeFloatView();
        }
    }

    @Override
    public void onDestory(Activity activity) {
        super.onDestory(activity);
        SDKLog.e(TAG, "Method->onDestory ");

        // Runs only after init, with a new empty RoleInfo because no game data is at hand here.
        if (atLeastState(INIT)) {
            RoleInfo roleInfo = new RoleInfo();
            logoutStyle(EXIT, activity, null, null, roleInfo);
        }
    }

    @Override
    public void onNewIntent(Intent newIntent) {
        super.onNewIntent(newIntent);
        SDKLog.e(TAG, "Method->onNewIntent ");
    }

    @Override
    public void onRestart(Activity activity) {
        super.onRestart(activity);
        SDKLog.e(TAG, "Method->onRestart ");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SDKLog.e(TAG, "Method->onActivityResult ");
    }

    @Override
    public void showWinFloat(Activity activity) {
        super.showWinFloat(activity);
        SDKLog.e(TAG, "Method->showWinFloat ");
        GameSDKApi.getInstance(activity).showFloatView();
    }

    @Override
    public void hideWinFloat(Activity activity) {
        super.hideWinFloat(activity);
        SDKLog.e(TAG, "Method->hideWinFloat ");
        GameSDKApi.getInstance(activity).removeFloatView();
    }

    @Override
    public boolean suportLogoutUI() {
        return true;
    }


    @Override
    public void onBackKey(Activity activity, final OnKeyPress onKeyPress) {
        SDKLog.e(TAG, "Method->onBackKey: ");

        // The back key shows the same exit dialog as exit, but on confirm it only calls
        // onKeyPress.exitGame; it does not change the state or report role info.
        GameSDKApi.showExitView(activity, new OnExitCallBack() {
            @Override
            public void exit(boolean isExit) {
                if (isExit) {
                    if (onKeyPress != null)
                        onKeyPress.exitGame();
                }
            }
        });
    }

    /**
     * Exchanges a channel token for a server token with a GET to account/getuid, sending appId,
     * platformId and token as query parameters. When GetNewToken reports success, the callback
     * gets a JSON string such as {"code":"0","token":"..."}. Otherwise it gets the raw response
     * data, "rResult is null", or the network error message.
     */
    void token2token(String yg_appId, String platformId, String token, final StringCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("appId", yg_appId);
        map.put("platformId", platformId);
        map.put("token", token);

        SDKLog.e("token2token", "Method->getuid map toString " + map.toString());

        String url = NetTextUtils.getRqstUrl(Url.BASE_URL + "account/getuid", map);
        SDKLog.e("token2token", "Method->login->loginSuccess->getuid");

        YYHttp.Get(url, new YYNetCallBack() {
            @Override
            public void onSucces(RResult rr) {
                if (rr != null) {
                    String data = rr.getData();
                    SDKLog.e("token2token", "Method->login->loginSuccess->getuid->onSucces  " + data);
                    GetNewToken getNewToken = new GetNewToken(data);
                    if (getNewToken.isSuc()) {
                        String token = getNewToken.getData().getToken();
                        JSONObject target = new JSONObject();
                        try {
                            target.put("code", "0");
                            target.put("token", token);
                            if (callBack != null) {
                                callBack.onSuccess(target.toString());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (callBack != null)
                            callBack.onFail(data);
                    }
                } else {
                    if (callBack != null)
                        callBack.onFail("rResult is null");
                }
            }

            @Override
            public void onFail(RError re) {
                SDKLog.e("token2token", "Method->login->loginSuccess->getuid->onFail");
                if (callBack != null)
                    callBack.onFail(re.msg);
            }
        });
    }

    /**
     * Starts at 0, equal to EXIT, so before init nothing gated by atLeastState(INIT) runs.
     */
    private int curState;

    private int currentState() {
        return curState;
    }

    private boolean atLeastState(int state) {
        return currentState() >= state;
    }

    /**
     * The state is replaced, not stacked, so logout drops LOGIN back to INIT and a confirmed exit
     * sets it to EXIT.
     */
    private void moveState(int state) {
        curState = state;
    }


}
