package cn.galvibex.cs.widget.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import cn.galvibex.cs.widget.search.entity.SearchHistoryHotInfo;
import cn.galvibex.cs.widget.search.entity.SearchResultOptions;

import java.util.List;

/**
 * Holds the pages of a DefaultSearchPageStatus and shows one at a time: history/hot, results,
 * empty, loading or network error.
 */
public class SearchPageLayout extends FrameLayout {
    private DefaultSearchPageStatus mViewStatus;

    public SearchPageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces the pages with those of viewStatus and shows the history/hot page.
     */
    public void setViewStatus(DefaultSearchPageStatus viewStatus) {
        mViewStatus = viewStatus;
        removeAllViews();
        for (int i = 0; i < DefaultSearchPageStatus.STATUS_COUNT; i++) {
            addView(viewStatus.getStatusView(i), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        show(DefaultSearchPageStatus.STATUS_HISTORY_HOT);
    }

    /**
     * Shows the page of this status number (DefaultSearchPageStatus.STATUS_*) and hides the others.
     */
    public void show(int status) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(i == status ? VISIBLE : GONE);
        }
    }

    public void showSearchHistoryHot(SearchHistoryHotInfo info) {
        mViewStatus.getHistoryHotView().setHistory(info.historyList, info.historyItemClickListener);
        mViewStatus.getHistoryHotView().setHotData(info.hotList, info.hotItemClickListener);
        mViewStatus.getHistoryHotView().setClearHistoryListener(info.clearHistoryListener);
        show(DefaultSearchPageStatus.STATUS_HISTORY_HOT);
    }

    /**
     * Reloads the history tags from the JSON list saved under key.
     */
    public void updateHistory(String key) {
        mViewStatus.getHistoryHotView().setHistory(key);
    }

    public void updateHot(List<String> hotList) {
        mViewStatus.getHistoryHotView().setHotData(hotList);
    }

    /**
     * Shows the first page of results; later pages go through updateSearchResult.
     */
    public void showSearchResult(SearchResultOptions options) {
        mViewStatus.getResultView().setSearchResultLoadMoreListener(options.loadMoreListener);
        mViewStatus.getResultView().setData(options.searchResultType, options.data, options.clickListener);
        show(DefaultSearchPageStatus.STATUS_RESULT);
    }

    /**
     * Ends a load-more and appends its rows (none when data is null or empty).
     */
    public void updateSearchResult(List data) {
        mViewStatus.getResultView().updateData(data);
    }

    public void showEmpty() {
        show(DefaultSearchPageStatus.STATUS_EMPTY);
    }

    public void showLoadingView() {
        show(DefaultSearchPageStatus.STATUS_LOADING);
    }

    /**
     * A tap anywhere on the network page runs retry.
     */
    public void showNetworkError(View.OnClickListener retry) {
        mViewStatus.getNetworkErrorView().setOnClickListener(retry);
        show(DefaultSearchPageStatus.STATUS_NETWORK_ERROR);
    }
}
