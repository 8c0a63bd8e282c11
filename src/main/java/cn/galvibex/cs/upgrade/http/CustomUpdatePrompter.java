/*
 * XUpdate prompter that replaces the library's update screen with OpenUpgradeDialog. When the
 * parsed entity reports an update, it copies the entity into an UpgradeInfo, shows the prompt, and
 * asks the proxy to download once the user confirms. Download events then drive the same dialog
 * object: start shows the progress dialog and progress updates it. Completion hides it and starts
 * the APK install, and an error shows a toast and hides it. The callback given at construction is
 * passed on so that declines and cancels reach the caller.
 */
package cn.galvibex.cs.upgrade.http;

import android.content.Context;
import android.content.DialogInterface;

import cn.galvibex.androidlib.utils.ToastUtil;
import cn.galvibex.cs.upgrade.OpenUpgradeDialog;
import cn.galvibex.cs.upgrade.entity.UpgradeInfo;
import cn.galvibex.cs.upgrade.listener.IUpgradeCallback;

import com.xuexiang.xupdate._XUpdate;
import com.xuexiang.xupdate.entity.PromptEntity;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.proxy.IUpdatePrompter;
import com.xuexiang.xupdate.proxy.IUpdateProxy;
import com.xuexiang.xupdate.service.OnFileDownloadListener;

import java.io.File;

/**
 * 自定义版本更新提示器，可以实现版本更新界面的定制
 */
public class CustomUpdatePrompter implements IUpdatePrompter {
    private Context mContext;
    private IUpgradeCallback mIUpgradeCallback;
    public CustomUpdatePrompter(Context context,IUpgradeCallback iUpgradeCallback) {
        mContext = context;
        this.mIUpgradeCallback = iUpgradeCallback;
    }

    /**
     * promptEntity is ignored, so all dialog styling comes from OpenUpgradeDialog.
     */
    @Override
    public void showPrompt(final UpdateEntity updateEntity, final IUpdateProxy iUpdateProxy, PromptEntity promptEntity) {
        //判断是否需要提示是否更新
        showUpdatePrompt(updateEntity,iUpdateProxy);
    }

    /**
     * 显示版本更新的提示
     */
    private void showUpdatePrompt(final UpdateEntity updateEntity,final IUpdateProxy iUpdateProxy) {
        // With no update nothing is shown and the callback is never called.
        if (updateEntity.isHasUpdate()) {
            final UpgradeInfo upgradeInfo=new UpgradeInfo();
            upgradeInfo.description=updateEntity.getUpdateContent();
            upgradeInfo.downloadurl=updateEntity.getDownloadUrl();
            // Force is stored as "1" or "0" because OpenUpgradeDialog treats only "1" as forced.
            upgradeInfo.force=updateEntity.isForce()?"1":"0";
            upgradeInfo.versionName=updateEntity.getVersionName();
            final OpenUpgradeDialog upgradeDialog=new OpenUpgradeDialog(mContext,upgradeInfo);
            upgradeDialog.setUpgradeCallback(mIUpgradeCallback);
            upgradeDialog.execute(
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            iUpdateProxy.startDownload(updateEntity, new OnFileDownloadListener() {
                                @Override
                                public void onStart() {
                                    upgradeDialog.showDownloadDialog(iUpdateProxy);
                                }
                                @Override
                                public void onProgress(float progress, long total) {
                                    // The listener's progress is multiplied by 100 and truncated,
                                    // so 0.375 becomes 37.
                                    upgradeDialog.setProgress((int)(progress*100));
                                }
                                @Override
                                public boolean onCompleted(File file) {
                                    upgradeDialog.hideDownloadDialog();
                                    _XUpdate.startInstallApk(mContext,file);
                                    return false;
                                }

                                @Override
                                public void onError(Throwable throwable) {
                                    ToastUtil.showMidleToast("下载出错了!");
                                    upgradeDialog.hideDownloadDialog();
                                }

                            });
                        }
                    });

        }
    }

}
