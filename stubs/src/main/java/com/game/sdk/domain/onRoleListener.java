// Stand-in (stubs/) for the platform SDK's role report listener.
package com.game.sdk.domain;

public interface onRoleListener {
    void onSuccess(RolecallBack rolecallBack);

    void onError(RolecallBack rolecallBack);
}
