/*
 * Answer of a YYHttp call: exactly one method runs, on the main thread.
 */
package com.dralato.release.net.newnet.interfaces;

import com.dralato.release.net.newnet.bean.RError;
import com.dralato.release.net.newnet.bean.RResult;

public interface YYNetCallBack {
    void onSucces(RResult rr);

    void onFail(RError re);
}
