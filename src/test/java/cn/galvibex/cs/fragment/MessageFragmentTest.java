/*
 * Drives the messages tab of MainActivity against the test server: a paged list of 15 rows per
 * page, unread dots, the tab badge, row clicks, and recovery from failed loads. showMessagesTab
 * and openMessages set the shared main and list fields, so every test must call one of them before
 * row, dotShown or badge. settle advances the main looper past the refresh indicator's delay, and
 * row scrolls before reading, so a row at the list end also fires load more. changeConversations
 * pushes a recent-contact change through StandInIMCloud, which makes the tab reload.
 */
package cn.galvibex.cs.fragment;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.galvibex.cs.AppTestBase;
import cn.galvibex.cs.R;
import cn.galvibex.cs.act.MainActivity;
import cn.galvibex.cs.act.visitm.VisitDetailActivity;
import cn.galvibex.cs.data.cache.UserDataCacheManager;
import cn.galvibex.cs.data.entity.message.CustomerSystemMessage;
import cn.galvibex.cs.net.ApiService;
import cn.galvibex.cs.net.ESRetrofitUtil;

import com.google.gson.Gson;

import com.netease.nimlib.sdk.StandInIMCloud;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MessageFragmentTest extends AppTestBase {

    private MainActivity main;
    private RecyclerView list;

    /** Signs in and opens the main screen on the messages tab. */
    private void showMessagesTab() {
        signIn();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tab is clicked before list is looked up, and the first request goes out only once
        // the tab is shown.
        click(main, R.id.act_main_tab_msg);
        list = main.findViewById(R.id.frag_msg_rv);
    }

    /** Signs in, opens the main screen on the messages tab and waits for the first page. */
    private void openMessages() {
        showMessagesTab();
        waitForFirstPage();
    }

    private void waitForFirstPage() {
        SmartRefreshLayout refresh = main.findViewById(R.id.frag_msg_srl);
        // The tab's own refresh must end too: load more waits while a refresh runs.
        waitFor(() -> list.getAdapter().getItemCount() == 15 && !refresh.isRefreshing());
        settle();
    }

    /** Lets the 50 ms end of the refresh / load-more indicator pass. */
    private static void settle() {
        // Runs 100 ms of main-looper time, twice the indicator's delay, so anything posted for
        // that delay has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private View row(int position) {
        // Scrolling lays the row out so its holder exists; scrolling to the last row is also what
        // starts load more.
        list.scrollToPosition(position);
        settle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private boolean dotShown(int position) {
        return row(position).findViewById(R.id.layout_frag_msg_item_iv_red_point).getVisibility() == View.VISIBLE;
    }

    private String badge() {
        TextView badge = main.findViewById(R.id.act_main_tv_msg_badge);
        // A hidden badge reads as "", so one string comparison covers both the count and the
        // hidden case.
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "";
    }

    private static void changeConversations() {
        StandInIMCloud.get().changeRecentContacts(Collections.singletonList(StandInIMCloud.newRecentContact()));
    }

    @Test
    public void listsPagesOf15WithUnreadDotsAndCount() {
        openMessages();
        // The badge and the cached unread count agree at 12 once the first page is in.
        assertEquals("12", badge());
        assertEquals(12, UserDataCacheManager.getInstance().getUnReadCount());
        assertTrue(dotShown(0)); // M117, unread
        assertFalse(dotShown(14)); // M103, read; the list end loads page 2
        // Page 2 holds 2 more messages, 15 + 2 = 17.
        waitFor(() -> list.getAdapter().getItemCount() == 17);
        settle();
        assertEquals("客户陈静已到访，请及时填写来访反馈", ((TextView) row(15).findViewById(R.id.layout_frag_msg_item_tv_title)).getText().toString());
        assertFalse(dotShown(16));
        list.scrollToPosition(0); // back up and down again: no third page
        settle();
        row(16);
        // Reaching the end again asks for a third page, which brings nothing new: the toast shows
        // and the count stays 17.
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
        assertEquals(17, list.getAdapter().getItemCount());
    }

    @Test
    public void clicksMarkReadThenOpenTheOrderOrTheVisitTab() {
        openMessages();
        row(0).performClick(); // M117, type 2000 for V1005
        // peek leaves the intent queued; getNextStartedActivity then takes it off.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(VisitDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("V1005", next.getStringExtra("visitId"));

        changeConversations(); // the list reloads and shows M117 read
        // One row read, so 12 − 1 = 11 unread.
        waitFor(() -> UserDataCacheManager.getInstance().getUnReadCount() == 11);
        settle();
        assertEquals("11", badge());
        assertFalse(dotShown(0));

        ViewPager pager = main.findViewById(R.id.act_main_vp);
        // Opening the type 2000 detail left the pager on the messages page, so the switch below is
        // caused by the type 2001 row alone.
        assertEquals(MainActivity.PAGE_MESSAGE, pager.getCurrentItem());
        row(2).performClick(); // M115, type 2001
        waitFor(() -> pager.getCurrentItem() == MainActivity.PAGE_VISIT);
    }

    @Test
    public void rowsShowOnceBackOnlineAndAFailedReloadKeepsThem() {
        setOnline(false);
        showMessagesTab();
        // Offline at first show, the list is hidden behind the no-network view.
        assertFalse("the no-network view", list.isShown());
        setOnline(true);
        // Leaving the tab and coming back makes the tab load again now that it is online.
        click(main, R.id.act_main_tab_mine);
        click(main, R.id.act_main_tab_msg);
        waitForFirstPage();
        assertTrue(list.isShown());

        // With the server stopped, the reload fails; the toast shows but the 15 rows already
        // loaded must stay visible.
        server.stop();
        changeConversations();
        waitFor(() -> "数据刷新失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(15, list.getAdapter().getItemCount());
        assertTrue(list.isShown());
    }

    @Test
    public void aFailedLoadMoreAsksForTheSamePageAgain() {
        openMessages();
        // Port 1 on loopback refuses connections; the test relies on this call repointing the
        // service so the next page request fails.
        ESRetrofitUtil.getService(ApiService.class, "http://127.0.0.1:1/cc1.2/");
        row(14); // the list end asks for page 2, which fails
        waitFor(() -> "数据加载失败".equals(ShadowToast.getTextOfLatestToast()));
        settle();
        // Points the service back at the running server.
        ESRetrofitUtil.getService(ApiService.class, server.baseUrl());
        // Scrolling away and back to row 14 triggers load more again, which must ask for page 2
        // again, giving 17 rows.
        list.scrollToPosition(0);
        settle();
        row(14);
        waitFor(() -> list.getAdapter().getItemCount() == 17);
    }

    @Test
    public void messagesWithoutALinkCompareByTheirFields() {
        // Equality uses the fields: the same JSON gives equal messages, and a different msgId
        // alone makes them unequal.
        String json = "{\"title\":\"来访提醒\",\"content\":\"c\",\"messageState\":\"READ\",\"msgId\":\"M1\",\"type\":\"2000\",\"time\":\"2026-01-01 10:00:00\"}";
        Gson gson = new Gson();
        CustomerSystemMessage message = gson.fromJson(json, CustomerSystemMessage.class);
        assertEquals(message, gson.fromJson(json, CustomerSystemMessage.class));
        assertFalse(message.equals(gson.fromJson(json.replace("M1", "M2"), CustomerSystemMessage.class)));
    }
}
