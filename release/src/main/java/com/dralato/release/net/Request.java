/*
 * Describes one HTTP call: method, URL, parameters and response handler.
 */
package com.dralato.release.net;

import java.util.Map;

public interface Request {
    HttpEngine.Method getMethod();

    String getUrl();

    Map<String, String> getParams();

    IHttpResponse getHttpResponse();
}
