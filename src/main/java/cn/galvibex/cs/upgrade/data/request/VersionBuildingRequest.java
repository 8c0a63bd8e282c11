/*
 * Plain request object with four string fields that can be set directly or through the setters; a
 * field left unset stays null.
 */
package cn.galvibex.cs.upgrade.data.request;

/**
 * Body of version-app: the installed version and the edition asked about.
 */
public class VersionBuildingRequest {

    public String version;
    public String versionCode;
    public String versionType;
    public String versionContent;

    /**
     * The setters only assign; no value is checked or trimmed.
     */
    public void setVersion(String version) {
        this.version = version;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionType(String versionType) {
        this.versionType = versionType;
    }

    public void setVersionContent(String versionContent) {
        this.versionContent = versionContent;
    }
}
