/*
 * Parameter keys and fixed values that UpgradeHelper sends with version checks, both as request
 * fields and as XUpdate parameters.
 */
package cn.galvibex.cs.upgrade.constant;

public interface UpdateConstant {
    /**
     * 服务器对应的版本号
     */
    String KEY_VERSION_CODE = "versionCode";
    /**
     * 版本名称
     */
    String KEY_VERSION = "version";
    /**
     * 更新内容类型
     */
    String KEY_VERSION_TYPE = "versionType";
    /**
     * 案场版
     */
    String VALUE_UPDATE_VERSION_TYPE = "蜗牛家CC-案场版";
    /**
     * 更新内容
     */
    String VALUE_UPDATE_VERSION_CONTENT = "az";
    /**
     * 传参version中的内容
     */
    String KEY_VERSION_CONTENT = "versionContent";
}
