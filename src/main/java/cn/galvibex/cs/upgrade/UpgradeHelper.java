/*
 * Singleton entry point for version checks, with two routes. doVersionAppData fills a
 * VersionBuildingRequest with the installed version name and code and fixed type and content
 * values, then hands the reply to the caller's RxJava consumers. checkUpgrade instead lets XUpdate
 * post similar data as parameters to the version-app endpoint. It parses the reply with
 * XUpdateServiceParser and shows prompts through CustomUpdatePrompter, which reports back through
 * the given callback.
 */
package cn.galvibex.cs.upgrade;

import android.content.Context;

import cn.infrastructure.utils.AppUtils;
import cn.galvibex.cs.net.ApiService;
import cn.galvibex.cs.net.ESRetrofitWrapper;
import cn.galvibex.cs.upgrade.constant.UpdateConstant;
import cn.galvibex.cs.upgrade.data.request.VersionBuildingRequest;
import cn.galvibex.cs.upgrade.data.response.VersionAppDataInfo;
import cn.galvibex.cs.upgrade.http.CustomUpdatePrompter;
import cn.galvibex.cs.upgrade.http.XUpdateServiceParser;
import cn.galvibex.cs.upgrade.listener.IUpgradeCallback;
import cn.galvibex.cs.utils.AppInfoUtils;

import com.xuexiang.xupdate.XUpdate;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public class UpgradeHelper {

    public static final UpgradeHelper getInstance() {
        return UpgradeHelperHolder.INSTANCE;
    }

    /**
     * Holder idiom: the instance is created on the first getInstance call, and class
     * initialization guarantees there is only one across threads.
     */
    private static class UpgradeHelperHolder {
        static final UpgradeHelper INSTANCE = new UpgradeHelper();
    }

    private UpgradeHelper() {

    }

    public void doVersionAppData(Context context,Consumer<VersionAppDataInfo> onSuccess, Consumer<Throwable> onError) {
        VersionBuildingRequest request = new VersionBuildingRequest();
        request.setVersion(AppUtils.getVersionName(context));
        // The version code is sent as text, so 42 becomes "42".
        request.setVersionCode("" + AppUtils.getVersionCode(context));
        request.setVersionType(UpdateConstant.VALUE_UPDATE_VERSION_TYPE);
        request.setVersionContent(UpdateConstant.VALUE_UPDATE_VERSION_CONTENT);

        // No scheduler is set here, so threading comes from whatever ESRetrofitWrapper returns.
        ESRetrofitWrapper.getInstance()
                .doVersionAppData(request)
                .subscribe(onSuccess, onError);
    }

    /**
     * 版本检测流程
     */
    public void checkUpgrade(Context context,IUpgradeCallback callback) {

        Map<String, Object> params = new HashMap<>();
        params.put(UpdateConstant.KEY_VERSION, AppInfoUtils.getVersionName(context));
        params.put(UpdateConstant.KEY_VERSION_CODE, String.valueOf(AppInfoUtils.getVersionCode(context)));
        params.put(UpdateConstant.KEY_VERSION_CONTENT, UpdateConstant.VALUE_UPDATE_VERSION_TYPE);
        params.put(UpdateConstant.KEY_VERSION_TYPE, UpdateConstant.VALUE_UPDATE_VERSION_CONTENT);
        // isGet(false) sends the params in a POST. The parser turns the reply into an
        // UpdateEntity, and the prompter decides what to show.
        XUpdate.newBuild(context)
                .updateUrl(ApiService.API_APP_PLACEHOLDER_PUBLIC + "version-app")
                .isGet(false)
                .params(params)
                .updatePrompter(new CustomUpdatePrompter(context,callback))
                .updateParser(new XUpdateServiceParser())
                .update();
    }
}
