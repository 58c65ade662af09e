// Stand-in (stubs/) for the platform SDK's login result.
package com.game.sdk.domain;

public class LogincallBack {
    public String userId;
    public String username;
    public String udtoken;

    public LogincallBack(String userId, String username, String udtoken) {
        this.userId = userId;
        this.username = username;
        this.udtoken = udtoken;
    }
}
