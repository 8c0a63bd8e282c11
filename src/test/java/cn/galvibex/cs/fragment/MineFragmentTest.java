/*
 * Drives the mine tab of MainActivity against the test server: the profile, the phone row, the
 * version row with its red dot, the update download and install, the up-to-date toast, and the row
 * click listener. openMine waits for the profile name before returning, and row reads a row only
 * if it is laid out, so the version checks wait on redPointShown rather than reading a row at
 * once. The version tests differ only in the installed versionCode, which decides whether the
 * server offers an update.
 */
package cn.galvibex.cs.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.galvibex.cs.AppTestBase;
import cn.galvibex.cs.R;
import cn.galvibex.cs.act.MainActivity;
import cn.galvibex.cs.adapter.mine.MineFragRvAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MineFragmentTest extends AppTestBase {

    /** Signs in, opens the main screen and its mine tab, and waits for the profile. */
    private MainActivity openMine() {
        signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.act_main_tab_mine);
        // The user name appears only after the profile request answers, so every test starts from
        // a loaded profile.
        waitFor(() -> "张晓明".equals(text(main.findViewById(R.id.frag_mine_tv_user_name))));
        return main;
    }

    private static View row(MainActivity main, int position) {
        RecyclerView rv = main.findViewById(R.id.frag_mine_rv);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        // Returns null for a row not yet laid out, so callers can poll it inside waitFor.
        return holder == null ? null : holder.itemView;
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static boolean redPointShown(MainActivity main) {
        // Position 2 is the version row; a missing row counts as no dot.
        View version = row(main, 2);
        return version != null && version.findViewById(R.id.layout_frag_mine_item_iv_red_point).getVisibility() == View.VISIBLE;
    }

    @Test
    public void showsProfileAndVersionOffer() {
        MainActivity main = openMine();
        assertEquals("滨江壹号", text(main.findViewById(R.id.frag_mine_tv_location)));
        waitFor(() -> "13800138001".equals(text(row(main, 0).findViewById(R.id.layout_frag_mine_item_tv_content))));
        // Checks the layout: the phone's left edge lies right of the title's right edge, so the
        // two do not overlap.
        assertTrue("the phone starts right of the title", row(main, 0).findViewById(R.id.layout_frag_mine_item_tv_content).getLeft()
                > row(main, 0).findViewById(R.id.layout_frag_mine_item_tv_title).getRight());
        assertEquals("v 1.0.0", text(row(main, 2).findViewById(R.id.layout_frag_mine_item_tv_content)));
        // The dot appears once the version check returns a newer version.
        waitFor(() -> redPointShown(main));
    }

    @Test
    public void versionRowWithOfferDownloadsAndInstalls() {
        MainActivity main = openMine();
        waitFor(() -> redPointShown(main));
        row(main, 2).performClick();

        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        // The prompt offers "以后再说" and "立即更新"; only the positive button starts the download.
        assertEquals("以后再说", prompt.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        assertEquals("立即更新", prompt.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Dialog progress = ShadowDialog.getLatestDialog();
        // The download shows a ProgressDialog while it runs, and it must be dismissed by the time
        // the installer intent is started.
        assertTrue(progress instanceof ProgressDialog);

        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The package is handed over as a content URI of the app's file provider with the
        // package-archive MIME type, not as a file path.
        assertEquals("content", install.getData().getScheme());
        assertEquals("com.galvibex.cs.updateFileProvider", install.getData().getAuthority());
        assertFalse(progress.isShowing());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // the installer reaches the package downloaded from the server through the provider
        try (Cursor file = app.getContentResolver().query(install.getData(), null, null, null, null)) {
            // Querying the URI through the content resolver proves the provider serves the
            // downloaded file: its name and a size above 0.
            assertTrue(file.moveToFirst());
            assertEquals("cs-app-1.1.0.apk", file.getString(file.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertTrue(file.getLong(file.getColumnIndex(OpenableColumns.SIZE)) > 0);
        }
    }

    @Test
    public void versionRowWithoutOfferSaysUpToDate() {
        // the installed app is at the server's newest versionCode, so version-app offers nothing
        PackageInfo installed = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        // Both the int and the long version code are set, so the code reading either one sees
        // version 2.
        installed.versionCode = 2;
        installed.setLongVersionCode(2);
        MainActivity main = openMine();
        // give the version check, sent before the profile request, time to answer
        long settled = System.currentTimeMillis() + 300;
        waitFor(() -> System.currentTimeMillis() > settled);
        assertFalse(redPointShown(main));
        row(main, 2).performClick();
        idle();
        assertEquals("您使用的版本已是最新的啦！", ShadowToast.getTextOfLatestToast());
        // An up-to-date app shows only the toast and never opens the update prompt.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void aRowReboundAsTheAccountRowIgnoresTaps() {
        MainActivity main = openMine();
        RecyclerView rv = main.findViewById(R.id.frag_mine_rv);
        MineFragRvAdapter adapter = (MineFragRvAdapter) rv.getAdapter();
        List<Integer> clicked = new ArrayList<>();
        // The listener records positions, so any tap that reaches it is seen.
        adapter.setCommonItemClickListener((item, position) -> clicked.add(position));
        RecyclerView.ViewHolder versionRow = rv.findViewHolderForAdapterPosition(2);
        // Binds position 0's data into the version row's holder; a tap on the rebound row must not
        // reach the listener.
        adapter.bindViewHolder((MineFragRvAdapter.MineFragRvViewHolder) versionRow, 0);
        versionRow.itemView.performClick();
        assertTrue(clicked.isEmpty());
    }
}
