// Stand-in (stubs/) for the platform SDK's payment result: 1 is paid, 2 is failed.
package com.game.sdk.domain;

public class PayResult {
    private final int resultCode;

    public PayResult(int resultCode) {
        this.resultCode = resultCode;
    }

    public int getResultCode() {
        return resultCode;
    }
}
