/*
 * Every field is a String, including numbers such as the level, so the game passes each value
 * exactly as it wants it sent.
 */
package com.dralato.release.model;

/**
 * The game's role as it reports it: filled by the game through the setters and read by the
 * platform adapters. Each field stays null until it is set.
 */
public class GameInfo {
    /**
     * Ids and levels are kept as text; nothing here checks that they are numeric or set.
     */
    private String roleId;
    private String roleName;
    private String roleLevel;
    /**
     * The example game never sets vipLevel, so there it stays null.
     */
    private String vipLevel;
    private String serverId;
    private String zoneId;
    private String zoneName;

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getZoneId() {
        return zoneId;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }

    public String getZoneName() {
        return zoneName;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    /**
     * Writes every field, with unset ones printed as null, so a partly filled role is easy to
     * spot.
     */
    @Override
    public String toString() {
        return "GameInfo{roleId=" + roleId + ", roleName=" + roleName + ", roleLevel=" + roleLevel + ", vipLevel=" + vipLevel
                + ", serverId=" + serverId + ", zoneId=" + zoneId + ", zoneName=" + zoneName + "}";
    }
}
