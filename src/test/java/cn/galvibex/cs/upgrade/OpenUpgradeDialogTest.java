/*
 * Tests the upgrade prompt built by OpenUpgradeDialog under Robolectric. prompt creates a fresh
 * host activity and dialog for the given force flag. It records declines through the upgrade
 * callback and acceptance through the listener given to execute, then checks the shared title,
 * message and positive button. The tests act on the latest alert dialog: an optional update can be
 * dismissed or put off, while a forced one has no negative button and reports a decline when
 * backed out of.
 */
package cn.galvibex.cs.upgrade;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.view.View;

import cn.galvibex.cs.AppTestBase;
import cn.galvibex.cs.upgrade.entity.UpgradeInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OpenUpgradeDialogTest extends AppTestBase {

    /** What the upgrade callback heard: isForce of each declined update. */
    private final List<Boolean> declined = new ArrayList<>();
    /**
     * JUnit makes a new instance for each test method, so declined and accepted start empty and
     * false in every test.
     */
    private boolean accepted;

    private OpenUpgradeDialog prompt(String force) {
        UpgradeInfo info = new UpgradeInfo();
        info.versionName = "1.1.0";
        info.description = "1.修复已知问题";
        info.force = force;
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        OpenUpgradeDialog dialog = new OpenUpgradeDialog(host, info);
        dialog.setUpgradeCallback(declined::add);
        dialog.execute((d, which) -> accepted = true);
        // The dialog under test is found as the latest alert dialog shown, so each prompt call
        // makes its new dialog the one later lookups see.
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本（1.1.0）", shadowOf(shown).getTitle().toString());
        assertEquals("1.修复已知问题", shadowOf(shown).getMessage().toString());
        assertEquals("立即更新", shown.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        return dialog;
    }

    @Test
    public void optionalUpdateCanBePutOff() {
        prompt("0");
        ShadowAlertDialog.getLatestAlertDialog().onBackPressed();
        idle();
        assertTrue("cancelling an optional update reports nothing", declined.isEmpty());

        prompt("0");
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("以后再说", shown.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        shown.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        // The negative button reports a decline with isForce false and does not fire the accept
        // listener.
        assertEquals(Collections.singletonList(false), declined);
        assertFalse(accepted);
    }

    @Test
    public void forcedUpdateOffersNoWayOut() {
        OpenUpgradeDialog dialog = prompt("1");
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(View.GONE, shown.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        // backing out of the prompt declines the forced update (DefaultUpgradeCallBack then quits)
        shown.onBackPressed();
        idle();
        assertEquals(Collections.singletonList(true), declined);

        // its download has no 后台下载, only 退出应用
        dialog.showDownloadDialog(null);
        // The cast fails the test if the latest dialog is not a ProgressDialog. Null is passed as
        // the argument, and only the buttons are checked.
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, progress.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());
        assertEquals("退出应用", progress.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
    }
}
