// Stand-in (stubs/) for the second platform part's SDK, not its code: YXFSDKManager's login, role
// reports and float view, plus an exit dialog, a pay that answers unpaid and anti-addiction tokens.
package com.game.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import com.game.sdk.domain.IBaseCallBack;
import com.game.sdk.domain.OnExitCallBack;
import com.game.sdk.domain.OnPayStatusChanged;
import com.game.sdk.domain.PayResult;

import java.util.HashMap;

public class GameSDKApi extends YXFSDKManager {
    private static GameSDKApi instance;

    /**
     * The listener of the last pay; the platform calls it again when a payment completes.
     */
    public static OnPayStatusChanged onPayStatusChanged;

    public static GameSDKApi getInstance(Context context) {
        if (instance == null) {
            instance = new GameSDKApi();
        }
        return instance;
    }

    public static void showExitView(Activity activity, final OnExitCallBack callBack) {
        new AlertDialog.Builder(activity).setTitle("Exit game?").setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                callBack.exit(true);
            }
        }).setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                callBack.exit(false);
            }
        }).setCancelable(false).show();
    }

    public static void setOnPayStatusChanged(OnPayStatusChanged listener) {
        onPayStatusChanged = listener;
    }

    /**
     * A billing stand-in: nothing is charged, so the pay listener hears that the payment failed.
     */
    public void showPay(Activity activity, HashMap<String, Object> params) {
        Log.i(TAG, "showPay money=" + params.get("money") + " order=" + params.get("attach") + " sign=" + params.get("sign"));
        onPayStatusChanged.onPayStatusChanged(new PayResult(2));
    }

    /**
     * A fresh platform token for the logged-in account.
     */
    public void changeAntiAddiction(Activity activity, IBaseCallBack<String> callBack) {
        if (userId == null) {
            callBack.onFail("not logged in");
        } else {
            callBack.onSuccess(newToken());
        }
    }
}
