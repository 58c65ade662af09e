// Stand-in (stubs/) for the platform SDK's payment listener.
package com.game.sdk.domain;

public interface OnPayStatusChanged {
    void onPayStatusChanged(PayResult payResult);
}
