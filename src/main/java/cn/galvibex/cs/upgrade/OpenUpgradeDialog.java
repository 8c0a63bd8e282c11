/*
 * Shows the update prompt and, once a download starts, a horizontal progress dialog, both built
 * through DialogUtils. Either constructor turns its input into one DownDialogInfo, which every
 * later call reads for the title, the text and the force flag. The force flag picks the button
 * labels and decides whether backing out of a dialog is reported to the IUpgradeCallback, which
 * receives that flag. Callers set the callback before showing anything, call execute first and
 * showDownloadDialog after it. setProgress and hideDownloadDialog do nothing until the progress
 * dialog exists and is showing.
 */
package cn.galvibex.cs.upgrade;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import cn.galvibex.cs.upgrade.entity.DownDialogInfo;
import cn.galvibex.cs.upgrade.entity.UpgradeInfo;
import cn.galvibex.cs.upgrade.listener.IUpgradeCallback;
import cn.galvibex.cs.utils.dialog.DialogUtils;

import com.xuexiang.xupdate.proxy.IUpdateProxy;

/**
 * 开放版本更新对话框
 */
public class OpenUpgradeDialog {
    private static final String TAG = OpenUpgradeDialog.class.getSimpleName();
    private Context context;
    private DownDialogInfo downDialogInfo;
    private IUpgradeCallback iUpgradeCallback;
    /**
     * Created by showDownloadDialog and null until then, so setProgress and hideDownloadDialog
     * check it first.
     */
    private ProgressDialog mDownloadDialog;

    public OpenUpgradeDialog(Context context, DownDialogInfo downDialogInfo) {
        this.context = context;
        processInfo(downDialogInfo);
    }

    public OpenUpgradeDialog(Context context, UpgradeInfo entity) {
        this.context = context;
        processInfo(entity);
    }
    public void setUpgradeCallback(IUpgradeCallback iUpgradeCallback){
        this.iUpgradeCallback = iUpgradeCallback;
    }

    /**
     * Builds display data from server data: the title wraps versionName, and the update counts as
     * forced only when force is exactly "1". Any other value, including null, means optional, so
     * force "1" with versionName "2.3" gives a forced update titled with 2.3.
     */
    private void processInfo(UpgradeInfo entity) {
        String title = "发现新版本（" + entity.versionName + "）";
        downDialogInfo = new DownDialogInfo();
        downDialogInfo.title = title;
        downDialogInfo.description = entity.description;
        downDialogInfo.url = entity.downloadurl;
        downDialogInfo.upgradeForce = "1".equals(entity.force);

    }

    /**
     * Keeps the caller's object itself, so later changes the caller makes to it show up in these
     * dialogs.
     */
    private void processInfo(DownDialogInfo downDialogInfo) {
        this.downDialogInfo = downDialogInfo;
    }

    /**
     * 显示更新提示对话框
     */
    public final void execute(DialogInterface.OnClickListener onClickListener) {
        // A forced update gets an empty negative label, and the cancel listener below treats that
        // empty label as the forced case.
        final String negative = downDialogInfo.upgradeForce ? "" : "以后再说";

        DialogUtils.dialogBuilder(
                context,
                downDialogInfo.title,
                downDialogInfo.description,
                "立即更新",
                onClickListener,
                negative,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //取消更新
                        if (iUpgradeCallback != null) {
                            // Passes the force flag so the callback can tell a declined optional
                            // update from a declined forced one.
                            iUpgradeCallback.onUpgradeBack(downDialogInfo.upgradeForce);
                        }
                    }
                },
                new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Back-key or outside-tap cancels are reported only for a forced update;
                        // an optional prompt is dismissed without a callback.
                        if ("".equals(negative)) {
                            //不允许取消
                            if (iUpgradeCallback != null) {
                                iUpgradeCallback.onUpgradeBack(downDialogInfo.upgradeForce);
                            }
                        }
                    }
                }
        );
    }

    /**
     * 显示进度更新对话框
     *
     * @param updateProxy 文件下载的工具类
     */
    public void showDownloadDialog(IUpdateProxy updateProxy) {

        // Forced updates get no background option and a cancel label about quitting the app, while
        // optional ones can continue in the background or cancel the download.
        final String backgroundText = downDialogInfo.upgradeForce ? "" : "后台下载";
        final String cancelText = downDialogInfo.upgradeForce ? "退出应用" : "取消下载";
        // Falls back to a generic title when none was supplied, as can happen with a caller-built
        // DownDialogInfo.
        final String title = TextUtils.isEmpty(downDialogInfo.title) ? "版本更新" : downDialogInfo.title;
        mDownloadDialog = DialogUtils.progress(
                context,
                ProgressDialog.STYLE_HORIZONTAL,
                title,
                "",
                backgroundText,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // With a null proxy this button triggers nothing here.
                        if (updateProxy != null) {
                            updateProxy.backgroundDownload();//后台下载
                        }
                    }
                },
                cancelText,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //取消下载
                        cancelDownload(updateProxy);
                        if (iUpgradeCallback != null) {
                            // The download is stopped before the callback hears about it, whatever
                            // the force flag.
                            iUpgradeCallback.onUpgradeBack(downDialogInfo.upgradeForce);
                        }
                    }
                },
                new DialogInterface.OnCancelListener() {
                    // For a forced update, back or outside tap acts like the cancel button: stop
                    // the download, then report. Optional updates ignore such cancels.
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        //取消下载
                        if (downDialogInfo.upgradeForce) {
                            //点击外部和返回的时候也取消下载和退出App
                            cancelDownload(updateProxy);
                            if (iUpgradeCallback != null) {
                                iUpgradeCallback.onUpgradeBack(downDialogInfo.upgradeForce);
                            }
                        }
                    }
                });
    }

    /**
     * Does nothing before showDownloadDialog has run or once the dialog is no longer showing.
     */
    public void hideDownloadDialog() {
        if (mDownloadDialog != null && mDownloadDialog.isShowing()) {
            mDownloadDialog.dismiss();
        }
    }

    /**
     * 取消下载
     *
     * @param updateProxy 文件下载的工具类
     */
    private void cancelDownload(IUpdateProxy updateProxy) {
        if (updateProxy != null) {
            //取消下载
            updateProxy.cancelDownload();
        }
    }

    /**
     * Values arrive already scaled by the caller, so a download fraction of 0.42 reaches here as
     * 42; they only apply while the dialog is showing.
     */
    public void setProgress(int progress) {
        if (mDownloadDialog != null && mDownloadDialog.isShowing()) {
            mDownloadDialog.setProgress(progress);
        }
    }
}
