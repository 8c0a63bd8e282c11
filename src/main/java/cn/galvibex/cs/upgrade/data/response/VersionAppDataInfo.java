/*
 * Gson target for the data object of the version-check reply. Every field stays a string, and
 * XUpdateServiceParser converts them itself.
 */
package cn.galvibex.cs.upgrade.data.response;

/**
 * 版本检测接口返回的数据
 */
public class VersionAppDataInfo {
    public String createTime;
    public String forceUpdate;
    public String operId;
    public String type;
    public String updateTime;
    public String uuid;
    public String version;
    public String versionCode;
    public String versionInfo;
    public String versionType;
    public String versionUrl;
}
