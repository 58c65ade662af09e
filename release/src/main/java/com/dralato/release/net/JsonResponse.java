/*
 * Bridges both network callbacks, IHttpResponse and YYNetCallBack, to one JSON handler, so a
 * subclass works with NetTask and YYHttp alike.
 */
package com.dralato.release.net;

import com.dralato.release.net.newnet.bean.RError;
import com.dralato.release.net.newnet.bean.RResult;
import com.dralato.release.net.newnet.interfaces.YYNetCallBack;
import com.dralato.release.util.SDKLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the reply body as a JSON object for requestSuccess, from NetTask or from YYHttp. A failed
 * call or a body that is not JSON goes to onFail, which by default only logs it.
 */
public abstract class JsonResponse implements IHttpResponse, YYNetCallBack {

    public abstract void requestSuccess(JSONObject jsonObject);

    @Override
    public void onSuccess(String body) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(body);
        } catch (JSONException e) {
            // The raw body becomes the failure text, so a subclass that overrides onFail sees what
            // the server sent.
            onFail(body);
            return;
        }
        requestSuccess(jsonObject);
    }

    @Override
    public void onFail(String msg) {
        SDKLog.e("JsonResponse", "request failed: " + msg);
    }

    @Override
    public void onSucces(RResult rr) {
        // YYHttp's success path unwraps the body and then joins the NetTask path.
        onSuccess(rr.getData());
    }

    @Override
    public void onFail(RError re) {
        onFail(re.msg);
    }
}
