// Stand-in (stubs/) for the platform's SDK, not its code: the members the release SDK calls.
// A login dialog that asks for an account name, role reports that need a role id and a server id,
// and a float view and payment that only log. What it does is logged under the tag "GameSDK".
package com.game.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;

import com.game.sdk.domain.LoginErrorMsg;
import com.game.sdk.domain.LogincallBack;
import com.game.sdk.domain.OnLoginListener;
import com.game.sdk.domain.RoleInfo;
import com.game.sdk.domain.RolecallBack;
import com.game.sdk.domain.onRoleListener;

import java.util.UUID;

import stubs.ReleaseServer;

public class YXFSDKManager {
    static final String TAG = "GameSDK";

    private static YXFSDKManager instance;

    /**
     * The platform user id of the logged-in account, or null.
     */
    String userId;

    public static YXFSDKManager getInstance(Context context) {
        if (instance == null) {
            instance = new YXFSDKManager();
        }
        return instance;
    }

    /**
     * An account name gives loginSuccess with the name's user id and a fresh platform token; an
     * empty name gives loginError.
     */
    public void showLogin(Activity activity, boolean isShowQuickLogin, final OnLoginListener listener) {
        final EditText account = new EditText(activity);
        new AlertDialog.Builder(activity).setTitle("Platform login").setView(account).setPositiveButton("Login", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String name = account.getText().toString().trim();
                if (name.isEmpty()) {
                    listener.loginError(new LoginErrorMsg(1001, "empty account"));
                    return;
                }
                userId = String.valueOf(name.hashCode() & Integer.MAX_VALUE);
                Log.i(TAG, "login " + name + " as " + userId);
                listener.loginSuccess(new LogincallBack(userId, name, newToken()));
            }
        }).setCancelable(false).show();
    }

    /**
     * A new platform token for the logged-in account, recorded where the release server checks
     * platform tokens.
     */
    String newToken() {
        String token = UUID.randomUUID().toString();
        ReleaseServer.PLATFORM_TOKENS.put(token, userId);
        return token;
    }

    public void LoginOut(boolean isExit) {
        Log.i(TAG, "LoginOut exit=" + isExit);
        userId = null;
    }

    public void showFloatView() {
        Log.i(TAG, "float view shown");
    }

    public void removeFloatView() {
        Log.i(TAG, "float view removed");
    }

    /**
     * A report needs a role id and a server id; empty or the "-1" placeholder counts as none.
     */
    public void getRoleInfo(Activity activity, RoleInfo roleInfo, int type, onRoleListener listener) {
        Log.i(TAG, "getRoleInfo type " + type + " " + roleInfo);
        RolecallBack rolecallBack = new RolecallBack();
        if (TextUtils.isEmpty(roleInfo.getRoleID()) || TextUtils.isEmpty(roleInfo.getServerID())
                || "-1".equals(roleInfo.getRoleID()) || "-1".equals(roleInfo.getServerID())) {
            rolecallBack.msg = "role id and server id required";
            listener.onError(rolecallBack);
        } else {
            listener.onSuccess(rolecallBack);
        }
    }

    /**
     * A billing stand-in: it takes the order and answers nothing.
     */
    public void showPay(Activity activity, String roleId, String money, String serverId, String productName, String productDesc, String orderId) {
        Log.i(TAG, "showPay money=" + money + " order=" + orderId);
    }
}
