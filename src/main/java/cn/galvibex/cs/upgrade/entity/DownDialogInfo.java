/*
 * Display data read by both of OpenUpgradeDialog's dialogs.
 */
package cn.galvibex.cs.upgrade.entity;

public class DownDialogInfo {
    public String title;
    public String description;
    public String url;
    public boolean upgradeForce;
}
