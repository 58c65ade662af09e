/*
 * Runs one synchronous HTTP exchange with HttpURLConnection and reads the whole reply into a UTF-8
 * String. encode builds the form-encoded text that serves both as a GET query and as a POST body.
 */
package com.dralato.release.net;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Blocking HTTP calls; NetTask runs them off the main thread.
 */
public class HttpEngine {

    public enum Method {
        GET, POST
    }

    /**
     * Sends the params in the query for GET and as a form body for POST, and returns the reply
     * body. An HTTP error status throws IOException.
     */
    public static String request(Method method, String url, Map<String, String> params) throws IOException {
        // Encoded once for both methods: appended to the URL for GET, written as the body for
        // POST.
        String query = encode(params);
        if (method == Method.GET && query.length() > 0) {
            // Uses & when the url already has a query, so base?x=1 plus y=2 gives base?x=1&y=2.
            url += (url.contains("?") ? "&" : "?") + query;
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Ten seconds each for connecting and for reading; a timeout is an IOException, which
        // NetTask turns into onFail.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        if (method == Method.POST) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = connection.getOutputStream();
            out.write(query.getBytes("UTF-8"));
            out.close();
        }
        // getInputStream throws on an HTTP error status, so the body of a 4xx or 5xx reply is
        // never read.
        InputStream in = connection.getInputStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Reads in 4 KB chunks until read returns -1 at the end of the stream.
        for (int n; (n = in.read(buffer)) != -1; ) {
            body.write(buffer, 0, n);
        }
        in.close();
        return body.toString("UTF-8");
    }

    /**
     * The params as "key=value&..." in UTF-8; a null value is left out.
     */
    public static String encode(Map<String, String> params) {
        // null params, as YYHttp passes them, give an empty query.
        if (params == null) {
            return "";
        }
        StringBuilder query = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Skipping nulls keeps the text "null" out of the query: {a=1, b=null} gives a=1.
                if (entry.getValue() == null) {
                    continue;
                }
                // The & goes before every pair except the first one written, so a skipped value
                // leaves no stray &.
                if (query.length() > 0) {
                    query.append('&');
                }
                query.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            // Java always supports UTF-8, so this is not expected to run.
            throw new IllegalStateException(e);
        }
        return query.toString();
    }
}
