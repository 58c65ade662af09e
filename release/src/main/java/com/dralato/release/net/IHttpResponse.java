/*
 * NetTask calls exactly one of these per request.
 */
package com.dralato.release.net;

/**
 * Where NetTask hands a reply, on the main thread: the body, or why there is none.
 */
public interface IHttpResponse {
    void onSuccess(String body);

    void onFail(String msg);
}
