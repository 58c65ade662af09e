// Stand-in (stubs/) for the platform SDK's generic callback.
package com.game.sdk.domain;

public interface IBaseCallBack<T> {
    void onSuccess(T t);

    void onFail(String msg);
}
