/*
 * Answers with a result text or a failure message, as anti-addiction does.
 */
package com.dralato.release.inter;

public interface StringCallBack {
    void onSuccess(String result);

    void onFail(String msg);
}
