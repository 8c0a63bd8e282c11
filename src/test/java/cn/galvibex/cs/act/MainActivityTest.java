/*
 * Covers the signed-in main screen. The message badge follows the unread count from the server and
 * from RxBus, and an RxBus event switches the pager and tab selection back to the visit page.
 * Signing out clears the IM session and the user cache, restarts sign-in as a new task, and makes
 * the next launch go to sign-in. After the activity is recreated, leaving the visit page hides its
 * restored fragment.
 */
package cn.galvibex.cs.act;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.galvibex.cs.AppTestBase;
import cn.galvibex.cs.R;
import cn.galvibex.cs.act.login.LoginActivity;
import cn.galvibex.cs.data.cache.UserDataCacheManager;

import com.hwangjr.rxbus.RxBus;
import com.netease.nimlib.sdk.StandInIMCloud;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTestBase {

    private MainActivity openSignedIn() {
        // The cached login is needed before the activity is built, so its pages load the user's
        // data.
        signIn();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void unreadCountAndMoveToVisitorEvents() {
        MainActivity main = openSignedIn();
        TextView badge = main.findViewById(R.id.act_main_tv_msg_badge);
        ViewPager pager = main.findViewById(R.id.act_main_vp);

        // The messages page loads beside the visit page and posts the server's unread count (12).
        waitFor(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("12", badge.getText().toString());
        // An RxBus post of "0" on the unread tag must hide the badge rather than show a zero.
        RxBus.get().post("rxbus_tagrefresh_total_unread_msg_count", "0");
        idle();
        assertEquals(View.GONE, badge.getVisibility());

        click(main, R.id.act_main_tab_mine);
        assertEquals(MainActivity.PAGE_MINE, pager.getCurrentItem());
        assertTrue(main.findViewById(R.id.act_main_tab_mine).isSelected());
        // The payload is empty; the tag alone moves the pager from the mine page to the visit
        // page.
        RxBus.get().post("rxbus_tagRX_BUS_TAG_MOVE_TO_VISITOR", "");
        idle();
        assertEquals(MainActivity.PAGE_VISIT, pager.getCurrentItem());
        assertTrue(main.findViewById(R.id.act_main_tab_visit).isSelected());
        assertFalse(main.findViewById(R.id.act_main_tab_mine).isSelected());
    }

    @Test
    public void signOutClearsUserAndNextLaunchSignsIn() {
        MainActivity main = openSignedIn();
        click(main, R.id.act_main_tab_mine);
        // The user name comes from the server asynchronously, so the test waits until the mine
        // page is filled before signing out.
        waitFor(() -> "张晓明".equals(((TextView) main.findViewById(R.id.frag_mine_tv_user_name)).getText().toString()));

        click(main, R.id.frag_mine_tv_login_out);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.layout_act_modify_pwd_bottom_dialog_tv_un_login).performClick();
        idle();

        assertFalse(dialog.isShowing());
        assertFalse(StandInIMCloud.get().isLoggedIn());
        UserDataCacheManager cache = UserDataCacheManager.getInstance();
        assertFalse(cache.isLogin());
        assertEquals("", cache.getToken());
        assertNull(cache.getLoginInfo());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Masking with the two flags checks that both are set while allowing any other flags on
        // the intent.
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals(flags, next.getFlags() & flags);

        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE, Manifest.permission.CAMERA);
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Two seconds on the looper is enough for the splash timer, and with the cache cleared it
        // must lead to sign-in.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        openNext(LoginActivity.class);
    }

    @Test
    public void afterRecreatingAPageLeavingTheWindowIsHidden() {
        signIn();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.recreate();
        MainActivity main = controller.get();
        click(main, R.id.act_main_tab_mine);
        // FragmentPagerAdapter tags its fragments "android:switcher:" plus the pager id and the
        // position. Position 0 is the visit page restored by the fragment manager after recreate.
        Fragment visit = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.act_main_vp + ":0");
        assertTrue(visit.isHidden());
    }
}
