package com.dralato.release.net;

import com.dralato.release.util.SDKLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the reply body as a JSON object for requestSuccess. A failed call or a body that is not
 * JSON is only logged.
 */
public abstract class JsonResponse implements IHttpResponse {

    public abstract void requestSuccess(JSONObject jsonObject);

    @Override
    public void onSuccess(String body) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(body);
        } catch (JSONException e) {
            onFail(body);
            return;
        }
        requestSuccess(jsonObject);
    }

    @Override
    public void onFail(String msg) {
        SDKLog.e("JsonResponse", "request failed: " + msg);
    }
}
