/*
 * Tests the pages of the visit tab and holds static helpers that VisitDetailActivityTest also
 * uses. page finds a page by its KEY_VISIT_LIST_STATUS argument, and list and rows read its
 * RecyclerView, rows by binding a fresh holder for every adapter item. withText and clickText find
 * a shown TextView by its exact text and tap it. The tests cover lazy loading per page, load more,
 * the empty starred page and a pull-down refresh.
 */
package cn.galvibex.cs.fragment.visit;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.galvibex.cs.AppTestBase;
import cn.galvibex.cs.R;
import cn.galvibex.cs.act.MainActivity;
import cn.galvibex.cs.data.request.visitm.MarkVisitRequest;
import cn.galvibex.cs.net.ESRetrofitWrapper;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class VisitListFragmentTest extends AppTestBase {
    /** 10001's orders V1001-V1018 in server order. */
    public static final List<String> ALL = Arrays.asList("刘洋", "陈静", "王芳", "赵磊", "孙悦", "周杰", "吴敏", "郑浩",
            "冯丽", "何强", "高翔", "林娜", "罗斌", "梁晨", "宋佳", "唐伟", "许婷", "韩冰");

    /** The visit tab's page of this selectType. */
    public static VisitListItemFragment page(MainActivity main, String type) {
        // Takes the activity's first fragment as the visit tab; its child fragments are the pages,
        // told apart by their status argument.
        Fragment tab = main.getSupportFragmentManager().getFragments().get(0);
        for (Fragment p : tab.getChildFragmentManager().getFragments()) {
            if (type.equals(p.getArguments().getString(VisitListItemFragment.KEY_VISIT_LIST_STATUS))) {
                return (VisitListItemFragment) p;
            }
        }
        // Fails the test when no page has this type rather than returning null.
        throw new AssertionError("no page " + type);
    }

    public static RecyclerView list(VisitListItemFragment page) {
        return page.getView().findViewById(R.id.layout_visit_list_item_recycler_view);
    }

    /** The client names of the page's rows as its adapter binds them. */
    public static List<String> rows(VisitListItemFragment page) {
        RecyclerView rv = list(page);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            // A new holder of view type 0 is bound for each position, so every item is read, even
            // ones not laid out, and the on-screen rows are left alone.
            RecyclerView.ViewHolder holder = rv.getAdapter().createViewHolder(rv, 0);
            rv.getAdapter().bindViewHolder(holder, i);
            names.add(((TextView) holder.itemView.findViewById(R.id.layout_visit_list_item_tv_name)).getText().toString());
        }
        return names;
    }

    /** The shown view with exactly this text, or null. */
    public static View withText(View view, String text) {
        // Only shown TextViews match, so hidden copies of a label are skipped; the search is
        // depth-first and returns the first match.
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static void clickText(View root, String text) {
        // Idles before the search so pending layout has run, and after the click so its effects
        // have run; assertNotNull fails with the missing text as its message.
        idle();
        View view = withText(root, text);
        assertNotNull(text, view);
        view.performClick();
        idle();
    }

    @Test
    public void eachPageLoadsItsOrdersWhenShownAndLoadsMore() {
        signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = main.getWindow().getDecorView();
        waitFor(() -> rows(page(main, "1")).size() > 0);
        // The pending page loads on start with 6 rows, while page "2" has none until its tab is
        // shown.
        assertEquals(ALL.subList(0, 6), rows(page(main, "1")));
        VisitListItemFragment all = page(main, "2");
        assertEquals("not shown yet", 0, rows(all).size());

        clickText(root, "全部访单");
        SmartRefreshLayout refresh = all.getView().findViewById(R.id.frag_visit_item_srl);
        // Load more waits while the page's first refresh is still ending.
        waitFor(() -> rows(all).size() > 0 && !refresh.isRefreshing());
        // The all page's first load gives 10 rows; scrolling far past the end fires load more,
        // which brings in the remaining 8 of the 18.
        assertEquals(ALL.subList(0, 10), rows(all));
        list(all).scrollBy(0, 100000);
        waitFor(() -> rows(all).size() > 10);
        assertEquals(ALL, rows(all));

        clickText(root, "星标访单");
        waitFor(() -> rows(page(main, "3")).size() > 0);
        // 陈静, 孙悦 and 冯丽 are V1002, V1005 and V1009, which are starred on the server.
        assertEquals(Arrays.asList("陈静", "孙悦", "冯丽"), rows(page(main, "3")));
    }

    @Test
    public void aPageWithoutOrdersShowsItsEmptyText() {
        signIn();
        int[] done = {0};
        // Unstars the three starred orders; only the completion callback counts, so a failed call
        // never increments done and the wait below does not pass.
        for (String id : new String[]{"V1002", "V1005", "V1009"}) {
            MarkVisitRequest unstar = new MarkVisitRequest();
            unstar.id = id;
            unstar.consultantMark = "0";
            ESRetrofitWrapper.getInstance().markVisit(unstar).subscribe(x -> { }, e -> { }, () -> done[0]++);
        }
        waitFor(() -> done[0] == 3);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        clickText(main.getWindow().getDecorView(), "星标访单");
        waitFor(() -> withText(page(main, "3").getView(), "您还没有星标访单哦") != null);
    }

    /** A drag down and release, then the refresh call the spinner's settle animation (not run here) makes. */
    private static void pullDown(VisitListItemFragment page) {
        SwipeRefreshLayout layout = page.getView().findViewById(R.id.frag_visit_item_srl);
        waitFor(() -> !layout.isRefreshing()); // the last load's spinner has gone
        // One down, two moves and an up: the finger goes from y 50 down to 650, a 600 px drag,
        // then lifts.
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        float[] ys = {50, 100, 650, 650};
        for (int i = 0; i < actions.length; i++) {
            // Arguments are down time 0, event time 20 ms per step, the action, x 100, that step's
            // y and meta state 0.
            MotionEvent e = MotionEvent.obtain(0, 20 * i, actions[i], 100, ys[i], 0);
            layout.dispatchTouchEvent(e);
            e.recycle();
        }
        assertTrue("the pull starts a refresh", layout.isRefreshing());
        // The listener is the private field "mListener" of SwipeRefreshLayout, so this reflective
        // read depends on that field's name.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(layout, "mListener").onRefresh();
    }

    @Test
    public void aPullDownReloadsTheShownPage() {
        signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        clickText(main.getWindow().getDecorView(), "星标访单");
        VisitListItemFragment starred = page(main, "3");
        waitFor(() -> rows(starred).size() == 3);
        MarkVisitRequest star = new MarkVisitRequest();
        star.id = "V1001";
        star.consultantMark = "1";
        boolean[] done = {false};
        ESRetrofitWrapper.getInstance().markVisit(star).subscribe(x -> { }, e -> { }, () -> done[0] = true);
        waitFor(() -> done[0]);
        // Starring on the server alone leaves the shown page at 3 rows; only the pull below
        // reloads it.
        assertEquals(3, rows(starred).size());

        pullDown(starred);
        waitFor(() -> rows(starred).size() == 4);
        // V1001 (刘洋) now joins the starred rows, in server order at the front.
        assertEquals(Arrays.asList("刘洋", "陈静", "孙悦", "冯丽"), rows(starred));
    }
}
