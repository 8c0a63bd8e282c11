/*
 * Covers the visit search screen. Typing searches right away by name or phone, results load in
 * pages of 15 as the list scrolls, and a tapped result opens its visit detail. Enter records a
 * history word, newest first and without repeats, kept across screens until cleared. Offline
 * typing shows the network page, whose retry searches once the device is online. Results and
 * history are read back from the views that draw them.
 */
package cn.galvibex.cs.act.common;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.galvibex.cs.AppTestBase;
import cn.galvibex.cs.R;
import cn.galvibex.cs.act.MainActivity;
import cn.galvibex.cs.act.visitm.VisitDetailActivity;
import cn.galvibex.cs.data.entity.visitList.VisitListItem;
import cn.galvibex.cs.widget.search.DefaultSearchPageStatus;
import cn.galvibex.cs.widget.search.adapter.SearchAdapter;
import cn.galvibex.cs.widget.search.adapter.SearchResultAdapterFactory;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static cn.galvibex.cs.fragment.visit.VisitListFragmentTest.ALL;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SearchActivityTest extends AppTestBase {

    /** The client names of the shown results as the result adapter draws them. */
    private static List<String> results(SearchActivity search) {
        ListView list = search.findViewById(R.id.layout_search_page_result_rv);
        List<String> names = new ArrayList<>();
        // A hidden list counts as no results. Each row is drawn with a null convertView, so rows
        // off screen are read too.
        for (int i = 0; list.isShown() && i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            names.add(((TextView) row.findViewById(R.id.layout_visit_list_item_tv_name)).getText().toString());
        }
        return names;
    }

    @Test
    public void searchesByNameAndByPhoneAndOpensAResult() {
        signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tapping the title bar of the visit list is the way into search.
        click(main, R.id.frag_visit_list_rl_title_container);
        SearchActivity search = openNext(SearchActivity.class);

        type(search, R.id.act_house_search_edt, "刘");
        waitFor(() -> !results(search).isEmpty());
        assertEquals(Collections.singletonList("刘洋"), results(search));

        // The key matches every client's phone, but only the first page of 15 arrives at first.
        type(search, R.id.act_house_search_edt, "139123"); // every phone, in pages of 15
        waitFor(() -> results(search).size() == 15);
        ListView list = search.findViewById(R.id.layout_search_page_result_rv);
        // Selecting the last loaded row, index 14, makes the list ask for the next page.
        list.setSelection(14);
        waitFor(() -> results(search).size() > 15);
        assertEquals(ALL, results(search));

        // Row 1 is the second result, whose visitId the detail screen must receive as V1002.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        VisitDetailActivity detail = openNext(VisitDetailActivity.class);
        assertEquals("V1002", detail.getIntent().getStringExtra("visitId"));

        type(search, R.id.act_house_search_edt, "无此人");
        waitFor(() -> search.findViewById(R.id.layout_search_empty_tv).isShown());
    }

    private SearchActivity openSearch() {
        return Robolectric.buildActivity(SearchActivity.class,
                SearchActivity.launchIntent(app, SearchActivity.VALUE_SEARCH_COME_TYPE_VISIT_LIST)).setup().get();
    }

    private static void search(SearchActivity search, String key) {
        type(search, R.id.act_house_search_edt, key);
        // Only Enter records a history word; typing alone searches without adding one.
        search.findViewById(R.id.act_house_search_edt).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        idle();
    }

    /** The words of the history tags, shown or behind the results. */
    private static List<String> history(SearchActivity search) {
        ViewGroup tags = search.findViewById(R.id.layout_search_page_history_tf);
        List<String> words = new ArrayList<>();
        for (int i = 0; i < tags.getChildCount(); i++) {
            words.add(((TextView) tags.getChildAt(i)).getText().toString());
        }
        return words;
    }

    @Test
    public void historyKeepsNewestFirstWithoutRepeatsUntilCleared() {
        signIn();
        SearchActivity search = openSearch();
        search(search, "刘");
        search(search, "陈");
        search(search, "刘");
        search(search, "  ");
        // The second "刘" moves to the front instead of repeating, and the blank key "  " is not
        // recorded.
        assertEquals(Arrays.asList("刘", "陈"), history(search));

        SearchActivity again = openSearch();
        // A new screen shows the same words, so history outlives the activity.
        assertEquals(Arrays.asList("刘", "陈"), history(again));
        click(again, R.id.layout_search_page_history_tv_clear);
        assertTrue(history(again).isEmpty());
        // Clearing also empties the history that a later screen reads.
        assertTrue(history(openSearch()).isEmpty());
    }

    @Test
    public void offlineSearchShowsTheNetworkPageWhoseRetrySearchesOnceOnline() {
        signIn();
        SearchActivity search = openSearch();
        setOnline(false);
        type(search, R.id.act_house_search_edt, "刘");
        // The search page layout holds one child per status, indexed by the status constant.
        View network = ((ViewGroup) search.findViewById(R.id.act_house_search_page_layout))
                .getChildAt(DefaultSearchPageStatus.STATUS_NETWORK_ERROR);
        assertTrue(network.isShown());
        network.performClick();
        idle();
        // A retry while still offline keeps the network page showing.
        assertTrue("still offline", network.isShown());

        setOnline(true);
        network.performClick();
        // Once online, the retry searches with the text already typed.
        waitFor(() -> !results(search).isEmpty());
        assertEquals(Collections.singletonList("刘洋"), results(search));
    }

    @Test
    public void aResultAdapterMadeWithoutRowsTakesThemLater() {
        // Built with null rows, the adapter counts zero, and updateMore must still accept rows.
        SearchAdapter adapter = SearchResultAdapterFactory.createAdapter(SearchResultAdapterFactory.TYPE_SEARCH_RESULT_VISIT_LIST, null);
        assertEquals(0, adapter.getCount());
        adapter.updateMore(Collections.singletonList(new VisitListItem()));
        assertEquals(1, adapter.getCount());
    }
}
