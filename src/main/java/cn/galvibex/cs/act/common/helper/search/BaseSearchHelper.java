/*
 * Base for the per-search helpers that SearchActivity drives: subclasses supply the history key,
 * the hot words and the search, and this class keeps the shared history in SpManager.
 * loadHistoryData reads and parses the JSON saved under getKey(). saveHistory reads that list
 * again, moves the word to the front and writes the list back, so each save is a full
 * read-modify-write.
 */
package cn.galvibex.cs.act.common.helper.search;

import android.text.TextUtils;

import cn.galvibex.androidlib.utils.JsonUtils;
import cn.galvibex.cs.act.common.SearchActivity;
import cn.galvibex.cs.data.cache.SpManager;
import cn.galvibex.cs.data.contract.SearchDataContract;
import cn.galvibex.cs.widget.search.SearchPageLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * What one kind of search supplies to SearchActivity: its history key, its hot words and the
 * search itself. The history is a JSON list of words under getKey(), newest first.
 */
public abstract class BaseSearchHelper {
    /**
     * Protected so that subclasses can reach the presenter through the activity and update the
     * result views.
     */
    protected SearchActivity mActivity;
    protected SearchPageLayout mSearchPageLayout;

    public BaseSearchHelper(SearchActivity activity, SearchPageLayout searchPageLayout) {
        mActivity = activity;
        mSearchPageLayout = searchPageLayout;
    }

    /**
     * SpManager key of this search's history.
     */
    public abstract String getKey();

    /**
     * Hands the hot words to view.loadHotDataSuccess (or loadHotDataFail).
     */
    public abstract void loadHotData(SearchDataContract.ISearchDataView view);

    /**
     * Runs the search and shows its outcome in the search page layout.
     */
    public abstract void doSearch(SearchRequest request);

    /**
     * The saved history, newest first; empty when nothing is saved or it was cleared.
     */
    public List<String> loadHistoryData() {
        String json = SpManager.getInstance().get(getKey());
        // When nothing is stored, parsing is skipped; a parse that yields null also ends in an
        // empty list.
        List<String> list = TextUtils.isEmpty(json) ? null : JsonUtils.jsonToList(json, String.class);
        // Always a fresh ArrayList, so callers may add or remove entries without touching the
        // parsed list.
        return list == null ? new ArrayList<String>() : new ArrayList<String>(list);
    }

    /**
     * Puts the word first; an earlier copy of it is removed. Empty words are not kept.
     */
    public void saveHistory(String searchKey) {
        if (TextUtils.isEmpty(searchKey)) {
            return;
        }
        List<String> list = loadHistoryData();
        // Removes the first equal entry, so saving a over [b, a, c] gives [a, b, c].
        list.remove(searchKey);
        list.add(0, searchKey);
        SpManager.getInstance().put(getKey(), JsonUtils.toJsonString(list));
    }
}
