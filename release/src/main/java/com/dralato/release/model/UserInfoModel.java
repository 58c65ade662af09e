/*
 * Mutable holder for one login's user, token, platform and app identifiers.
 */
package com.dralato.release.model;

public class UserInfoModel {
    public String userName;
    public String udtoken;
    public String pid;
    public String sessionId;
    public String id;
    public String appId;
}
