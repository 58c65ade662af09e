/*
 * Turns a purchase into two steps: a GET to the release server's order-generate call carrying app,
 * platform, account, role and product, then the platform's pay with the returned orderId if the
 * reply's code is 0. A single listener funnels every outcome to the game: platform success as
 * paySuccess, and a refusal or failed request as an ICallback.PAY error.
 */
package com.dralato.release.service;

import android.app.Activity;

import com.dralato.release.ICallback;
import com.dralato.release.api.Url;
import com.dralato.release.model.GameInfo;
import com.dralato.release.model.GamePayInfo;
import com.dralato.release.model.UserInfoModel;
import com.dralato.release.net.JsonResponse;
import com.dralato.release.net.newnet.YYHttp;
import com.dralato.release.net.newnet.utils.NetTextUtils;
import com.dralato.release.platform.Iplatform;
import com.dralato.release.util.SDKUtils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class OrderGenerateService {
    private Activity mActivity;
    private Iplatform iplatform;

    public OrderGenerateService(Activity mActivity, Iplatform iplatform) {
        this.mActivity = mActivity;
        this.iplatform = iplatform;
    }

    /**
     * Asks the release server for an order id for the logged-in account, then has the platform
     * take the payment for that order. A refused order ends in onError(PAY, msg).
     */
    public void dopay(final GameInfo model, final GamePayInfo payInfo, final ICallback callback) {
        // Read from the last login; the uid sent to the server and the sessionId given to the
        // platform come from this one account.
        final UserInfoModel user = InitService.mUserInfoModel;
        Map<String, String> params = new HashMap<>();
        // appId is the manifest's YG_APPID meta-data, or null when that entry is absent.
        params.put("appId", SDKUtils.getAppId(mActivity));
        params.put("platformId", iplatform.getPlatformId());
        params.put("uid", user.id);
        params.put("roleId", model.getRoleId());
        params.put("serverId", model.getServerId());
        params.put("money", payInfo.getMoney());
        params.put("productId", payInfo.getProductId());
        params.put("productName", payInfo.getProductName());
        // Built before the request, so that a server refusal, a failed request and the platform's
        // own answer all end in the same two callbacks.
        final OrderGenerateListener listener = new OrderGenerateListener() {
            @Override
            public void onSuccess(String msg) {
                callback.paySuccess(msg);
            }

            @Override
            public void onFail(String msg) {
                callback.onError(ICallback.PAY, msg);
            }
        };
        YYHttp.Get(NetTextUtils.getRqstUrl(Url.BASE_URL + Url.ORDER_GENERATE_URL, params), new JsonResponse() {
            @Override
            public void requestSuccess(JSONObject reply) {
                // optInt gives 0 for a missing code, so only an explicit non-zero code counts as a
                // refusal; code 1 with msg "missing roleId" reaches the game as onError(PAY,
                // "missing roleId").
                if (reply.optInt("code") == 0) {
                    iplatform.pay(mActivity, payInfo, reply.optString("orderId"), model, user.sessionId, listener);
                } else {
                    listener.onFail(reply.optString("msg"));
                }
            }

            @Override
            public void onFail(String msg) {
                listener.onFail(msg);
            }
        });
    }

    public interface OrderGenerateListener {
        void onSuccess(String msg);

        void onFail(String msg);
    }
}
