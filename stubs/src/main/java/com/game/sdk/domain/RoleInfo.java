// Stand-in (stubs/) for the platform SDK's role report.
package com.game.sdk.domain;

public class RoleInfo {
    private String roleID;
    private String roleName;
    private String roleLevel;
    private String roleVIP;
    private String serverID;
    private String serverName;

    public String getRoleID() {
        return roleID;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setRoleVIP(String roleVIP) {
        this.roleVIP = roleVIP;
    }

    public String getServerID() {
        return serverID;
    }

    public void setServerID(String serverID) {
        this.serverID = serverID;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    @Override
    public String toString() {
        return "RoleInfo{roleID=" + roleID + ", roleName=" + roleName + ", roleLevel=" + roleLevel + ", roleVIP=" + roleVIP
                + ", serverID=" + serverID + ", serverName=" + serverName + "}";
    }
}
