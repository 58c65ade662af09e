/*
 * Makes the platform module's two release server calls. Both are GETs with their arguments in the
 * query string, sent through YYHttp, so answers arrive on the main thread. getuid turns a platform
 * login token into the release uid and token and ends the login through LoginService's listener.
 * checkSign gets a payment sign and either hands it to OnGetSign or reports a PAY error to the
 * game's ICallback.
 */
package com.dralato.release.platform;

import android.app.Activity;

import com.dralato.release.ICallback;
import com.dralato.release.api.Url;
import com.dralato.release.model.UserInfoModel;
import com.dralato.release.net.JsonResponse;
import com.dralato.release.net.newnet.YYHttp;
import com.dralato.release.net.newnet.bean.RError;
import com.dralato.release.net.newnet.bean.RResult;
import com.dralato.release.net.newnet.interfaces.YYNetCallBack;
import com.dralato.release.net.newnet.utils.NetTextUtils;
import com.dralato.release.service.LoginService;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * The release server calls of this platform part.
 */
public class NetHandle {

    /**
     * Exchanges the platform token at account/getuid and ends the login: a UserInfoModel with the
     * release uid and token, the app id and the platform id, or LoginFail with the reply.
     */
    public static void getuid(final String appId, final String platformId, String token, final LoginService.GameLoginListener listener) {
        // HttpEngine.encode leaves out null values, so a null token is simply not sent.
        HashMap<String, String> map = new HashMap<>();
        map.put("appId", appId);
        map.put("platformId", platformId);
        map.put("token", token);
        YYHttp.Get(NetTextUtils.getRqstUrl(Url.BASE_URL + "account/getuid", map), new YYNetCallBack() {
            @Override
            public void onSucces(RResult rr) {
                // A body that is not JSON, or that lacks code 0 and data, goes to LoginFail as the
                // raw body. The listener then sees the server's own text, such as the unknown
                // platform token reply in the tests.
                GetNewToken getNewToken = new GetNewToken(rr.getData());
                if (getNewToken.isSuc()) {
                    UserInfoModel model = new UserInfoModel();
                    model.id = getNewToken.getData().getUid();
                    model.sessionId = getNewToken.getData().getToken();
                    model.appId = appId;
                    model.pid = platformId;
                    listener.LoginSuccess(model);
                } else {
                    listener.LoginFail(rr.getData());
                }
            }

            @Override
            public void onFail(RError re) {
                // Transport failure: the text is the exception NetTask recorded.
                listener.LoginFail(re.msg);
            }
        });
    }

    /**
     * Asks the release server to sign the payment and hands the sign to onGetSign; a refusal ends
     * in callback.onError(PAY, msg).
     */
    public static void checkSign(final ICallback callback, Activity activity, String appId, String pid, String roleId, String money,
                                 String serverId, String orderId, String uid, final OnGetSign onGetSign) {
        // A null value, such as a missing roleId, is left out of the query; the test sees the
        // server's refusal as onError 3 missing roleId.
        HashMap<String, String> map = new HashMap<>();
        map.put("appId", appId);
        map.put("pid", pid);
        map.put("roleId", roleId);
        map.put("money", money);
        map.put("serverId", serverId);
        map.put("orderId", orderId);
        map.put("uid", uid);
        YYHttp.Get(NetTextUtils.getRqstUrl(Url.BASE_URL + "account/order/sign", map), new JsonResponse() {
            @Override
            public void requestSuccess(JSONObject reply) {
                // optInt gives 0 when code is absent, so a JSON reply without a code takes the
                // sign path.
                if (reply.optInt("code") == 0) {
                    onGetSign.get(reply.optString("sign"));
                } else {
                    callback.onError(ICallback.PAY, reply.optString("msg"));
                }
            }

            @Override
            public void onFail(String msg) {
                callback.onError(ICallback.PAY, msg);
            }
        });
    }
}
