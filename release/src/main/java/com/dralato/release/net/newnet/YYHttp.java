/*
 * Adapts a plain GET to YYNetCallBack. The url must already carry its query: getParams returns
 * null, so HttpEngine adds nothing. Replies pass from NetTask to an IHttpResponse, which wraps the
 * body in RResult or the error text in RError.
 */
package com.dralato.release.net.newnet;

import com.dralato.release.net.HttpEngine;
import com.dralato.release.net.IHttpResponse;
import com.dralato.release.net.NetTask;
import com.dralato.release.net.Request;
import com.dralato.release.net.newnet.bean.RError;
import com.dralato.release.net.newnet.bean.RResult;
import com.dralato.release.net.newnet.interfaces.YYNetCallBack;

import java.util.Map;

public class YYHttp {

    /**
     * GETs the url off the main thread through NetTask; the callback answers on the main thread.
     */
    public static void Get(final String url, final YYNetCallBack callBack) {
        // Built once per call and captured by the request, so getHttpResponse always returns this
        // same adapter.
        final IHttpResponse response = new IHttpResponse() {
            @Override
            public void onSuccess(String body) {
                callBack.onSucces(new RResult(body));
            }

            @Override
            public void onFail(String msg) {
                callBack.onFail(new RError(msg));
            }
        };
        new NetTask().execute(new Request() {
            @Override
            public HttpEngine.Method getMethod() {
                return HttpEngine.Method.GET;
            }

            @Override
            public String getUrl() {
                return url;
            }

            @Override
            public Map<String, String> getParams() {
                // null means no extra query; the parameters are already in url, where NetTextUtils
                // puts them.
                return null;
            }

            @Override
            public IHttpResponse getHttpResponse() {
                return response;
            }
        });
    }
}
