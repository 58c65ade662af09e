// Stand-in (stubs/) for the platform SDK's answer to a role report.
package com.game.sdk.domain;

public class RolecallBack {
    public String msg;
}
