/*
 * Turns the version-check JSON reply into an XUpdate UpdateEntity that CustomUpdatePrompter later
 * shows.
 */
package cn.galvibex.cs.upgrade.http;

import android.text.TextUtils;

import cn.galvibex.androidlib.utils.JsonUtils;
import cn.galvibex.cs.upgrade.data.response.VersionAppDataInfo;

import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.proxy.IUpdateParser;

import org.json.JSONObject;

/***
 * 版本检测返回数据解析器
 **/
public class XUpdateServiceParser implements IUpdateParser {

    @Override
    public UpdateEntity parseJson(String json) throws Exception {
        // getString throws when the data key is missing, and the exception leaves parseJson. A
        // JSON null comes back as the text "null", so both empty and "null" mean no update.
        String data = new JSONObject(json).getString("data");
        if (TextUtils.isEmpty(data)||"null".equals(data)){
            UpdateEntity updateEntity = new UpdateEntity();
            updateEntity.setHasUpdate(false);
            return updateEntity;
        }
        VersionAppDataInfo versionAppDataInfo= JsonUtils.gsonToBean(data,VersionAppDataInfo.class);
        if (versionAppDataInfo!=null){
            UpdateEntity updateEntity = new UpdateEntity();
            // Any parsed data object counts as an update, and forceUpdate "1" forces it. A null
            // versionCode becomes 0, while a non-numeric one throws NumberFormatException. uuid is
            // passed as the MD5.
            updateEntity.setHasUpdate(true)
                    .setIsAutoInstall(true)
                    .setForce("1".equals(versionAppDataInfo.forceUpdate))//是否强制更新
                    .setUpdateContent(versionAppDataInfo.versionInfo)//升级内容显示
                    .setVersionCode(versionAppDataInfo.versionCode==null?0:Integer.valueOf(versionAppDataInfo.versionCode))
                    .setVersionName(versionAppDataInfo.version)
                    .setDownloadUrl(versionAppDataInfo.versionUrl)
                    .setMd5(versionAppDataInfo.uuid);
            return updateEntity;
        }
        // Reached when Gson yields no object.
        return null;
    }
}
