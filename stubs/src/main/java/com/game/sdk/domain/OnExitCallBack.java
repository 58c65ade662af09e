// Stand-in (stubs/) for the platform SDK's exit view callback.
package com.game.sdk.domain;

public interface OnExitCallBack {
    void exit(boolean isExit);
}
