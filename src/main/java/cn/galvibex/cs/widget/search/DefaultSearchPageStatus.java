package cn.galvibex.cs.widget.search;

import android.content.Context;
import android.view.View;

import cn.galvibex.cs.widget.search.view.SearchEmptyView;
import cn.galvibex.cs.widget.search.view.SearchHistoryHotView;
import cn.galvibex.cs.widget.search.view.SearchLoadingView;
import cn.galvibex.cs.widget.search.view.SearchNetworkErrorView;
import cn.galvibex.cs.widget.search.view.SearchResultView;

/**
 * The five pages of the search screen. A status number is the page's index in SearchPageLayout.
 */
public class DefaultSearchPageStatus {
    public static final int STATUS_HISTORY_HOT = 0;
    public static final int STATUS_RESULT = 1;
    public static final int STATUS_EMPTY = 2;
    public static final int STATUS_LOADING = 3;
    public static final int STATUS_NETWORK_ERROR = 4;
    public static final int STATUS_COUNT = 5;

    private SearchHistoryHotView mHistoryHotView;
    private SearchResultView mResultView;
    private SearchEmptyView mEmptyView;
    private SearchLoadingView mLoadingView;
    private SearchNetworkErrorView mNetworkErrorView;

    public DefaultSearchPageStatus(Context context) {
        mHistoryHotView = new SearchHistoryHotView(context);
        mResultView = new SearchResultView(context);
        mEmptyView = new SearchEmptyView(context);
        mLoadingView = new SearchLoadingView(context);
        mNetworkErrorView = new SearchNetworkErrorView(context);
    }

    public View getStatusView(int status) {
        switch (status) {
            case STATUS_HISTORY_HOT:
                return mHistoryHotView;
            case STATUS_RESULT:
                return mResultView;
            case STATUS_EMPTY:
                return mEmptyView;
            case STATUS_LOADING:
                return mLoadingView;
            case STATUS_NETWORK_ERROR:
                return mNetworkErrorView;
            default:
                return null;
        }
    }

    public SearchHistoryHotView getHistoryHotView() {
        return mHistoryHotView;
    }

    public SearchResultView getResultView() {
        return mResultView;
    }

    public SearchNetworkErrorView getNetworkErrorView() {
        return mNetworkErrorView;
    }
}
