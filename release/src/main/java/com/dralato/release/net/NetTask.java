/*
 * Each instance can execute only once, as with any AsyncTask. request and error are kept in fields
 * so onPostExecute, on the main thread, can use them.
 */
package com.dralato.release.net;

import android.os.AsyncTask;

import java.io.IOException;

/**
 * Runs one Request off the main thread and hands the reply to its IHttpResponse on the main
 * thread.
 */
public class NetTask extends AsyncTask<Request, Void, String> {
    private Request request;
    private String error;

    @Override
    protected String doInBackground(Request... requests) {
        // Only the first request is run; any others passed to execute are ignored.
        request = requests[0];
        try {
            return HttpEngine.request(request.getMethod(), request.getUrl(), request.getParams());
        } catch (IOException e) {
            error = e.toString();
            // A null body marks failure, so onPostExecute knows to call onFail with the kept
            // error.
            return null;
        }
    }

    @Override
    protected void onPostExecute(String body) {
        if (body != null) {
            request.getHttpResponse().onSuccess(body);
        } else {
            request.getHttpResponse().onFail(error);
        }
    }
}
