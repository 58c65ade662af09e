/*
 * One POST to the release server's token endpoint, for NetTask to run. The URL is read from Url
 * when the request runs, and the three public fields become the form body, with null fields
 * dropped by HttpEngine.encode. setResponse must be called first, because NetTask hands the reply
 * to getHttpResponse.
 */
package com.dralato.release.api;

import com.dralato.release.net.HttpEngine;
import com.dralato.release.net.IHttpResponse;
import com.dralato.release.net.Request;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks the release server for its token for one platform account (extend is the platform user
 * id).
 */
public class GetTokenApi implements Request {
    public String appId;
    public String platformId;
    public String extend;
    private IHttpResponse response;

    public void setResponse(IHttpResponse response) {
        this.response = response;
    }

    @Override
    public HttpEngine.Method getMethod() {
        return HttpEngine.Method.POST;
    }

    @Override
    public String getUrl() {
        return Url.BASE_URL + Url.TOKEN_URL;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("appId", appId);
        params.put("platformId", platformId);
        params.put("extend", extend);
        return params;
    }

    @Override
    public IHttpResponse getHttpResponse() {
        return response;
    }
}
