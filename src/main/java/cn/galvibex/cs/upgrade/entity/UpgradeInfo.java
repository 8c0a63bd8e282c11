/*
 * Update details fed into OpenUpgradeDialog. SerializedName maps the JSON keys to these fields,
 * and force holds "1" when the update is forced.
 */
package cn.galvibex.cs.upgrade.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UpgradeInfo implements Serializable {
    public static final long serialVersionUID = -1798463859107069285L;
    //新版本名称
    @SerializedName("versionNo")
    public String versionName;
    //是否强制更新
    public String force;
    //更新描述
    @SerializedName("explains")
    public String description;
    //下载地址
    @SerializedName("appPath")
    public String downloadurl;
}
