/*
 * Runs the visit-order search for SearchActivity and pages through the results. doSearch records
 * the request as current and loads its page. loadPage builds the visit-list request and sends it
 * through the activity's presenter, and its callbacks drop any answer whose request is no longer
 * current. onPageLoaded shows the first page with click and load-more listeners, appends later
 * pages, and keeps the page number and counts that the load-more listener uses to decide whether
 * another page exists. onPageFail shows a toast for a later page and a retry screen for the first.
 */
package cn.galvibex.cs.act.common.helper.search;

import android.view.View;

import cn.infrastructure.utils.NetWorkUtils;
import cn.infrastructure.utils.ToastUtil;
import cn.galvibex.cs.act.common.SearchActivity;
import cn.galvibex.cs.act.visitm.VisitDetailActivity;
import cn.galvibex.cs.data.contract.SearchDataContract;
import cn.galvibex.cs.data.contract.VisitMContract;
import cn.galvibex.cs.data.entity.visitList.VisitListItem;
import cn.galvibex.cs.data.request.visitm.LoadVisitListRequest;
import cn.galvibex.cs.data.response.visitm.VisitListInfo;
import cn.galvibex.cs.widget.search.SearchPageLayout;
import cn.galvibex.cs.widget.search.adapter.SearchResultAdapterFactory;
import cn.galvibex.cs.widget.search.entity.SearchResultOptions;
import cn.galvibex.cs.widget.search.view.SearchResultView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches the visit orders by client name or phone: the key goes in selectClient of the
 * visit-list request over all orders (selectType "2"), through SearchDataPresenter.
 */
public class VisitListResultSearchHelp extends BaseSearchHelper {

    /**
     * SpManager key of this search's history, returned by getKey.
     */
    public static final String KEY_SEARCH_HISTORY_VISIT_LIST = "KEY_SEARCH_HISTORY_VISIT_LIST";
    /**
     * 全部访单
     */
    private static final String SELECT_TYPE_ALL = "2";

    /**
     * The latest search. Answers to an older one (the field searches on every edit) are dropped.
     */
    private SearchRequest mCurrentRequest;
    /**
     * Paging state of the current search: the last page loaded, the items received so far and the
     * server's total. A new first page resets all three.
     */
    private int mPageNo;
    private int mLoadedCount;
    private int mTotalCount;

    public VisitListResultSearchHelp(SearchActivity activity, SearchPageLayout searchPageLayout) {
        super(activity, searchPageLayout);
    }

    @Override
    public String getKey() {
        return KEY_SEARCH_HISTORY_VISIT_LIST;
    }

    /**
     * The API has no hot words, so the list is always empty.
     */
    @Override
    public void loadHotData(SearchDataContract.ISearchDataView view) {
        view.loadHotDataSuccess(new ArrayList<String>());
    }

    @Override
    public void doSearch(SearchRequest request) {
        mCurrentRequest = request;
        mSearchPageLayout.showLoadingView();
        // pageNo and pageSize must be decimal strings, since Integer.parseInt throws
        // NumberFormatException otherwise. A pageNo of 1 or less is handled as a first page.
        loadPage(request, Integer.parseInt(request.pageNo));
    }

    private void loadPage(final SearchRequest searchRequest, final int pageNo) {
        LoadVisitListRequest request = new LoadVisitListRequest();
        // The key is trimmed here, so " ab " and "ab" search alike; searchKey must not be null.
        request.selectClient = searchRequest.searchKey.trim();
        request.selectType = SELECT_TYPE_ALL;
        request.pageNo = pageNo;
        request.pageSize = Integer.parseInt(searchRequest.pageSize);
        mActivity.getPresenter().searchVisitListResult(request, new VisitMContract.IVisitListView() {
            @Override
            public void onLoadVisitListDataSuccess(VisitListInfo visitListInfo) {
                // This is an identity check, not equals. A repeated search with the same words is
                // still a new request, so only the callback of the latest one passes.
                if (searchRequest == mCurrentRequest) {
                    onPageLoaded(pageNo, visitListInfo);
                }
            }

            @Override
            public void onLoadVisitListDataFail(String errorCode, String errorMsg) {
                if (searchRequest == mCurrentRequest) {
                    onPageFail(searchRequest, pageNo);
                }
            }
        });
    }

    private void onPageLoaded(int pageNo, VisitListInfo visitListInfo) {
        List<VisitListItem> list = visitListInfo.page.list;
        mPageNo = pageNo;
        mTotalCount = visitListInfo.page.count;
        // Later pages are appended; the page number and total are refreshed from every answer.
        if (pageNo > 1) {
            mLoadedCount += list.size();
            mSearchPageLayout.updateSearchResult(list);
            return;
        }
        // A first page resets the count. For example, a new search returning 20 items with count
        // 45 sets mLoadedCount to 20, so load-more fetches page 2 because 20 < 45.
        mLoadedCount = list.size();
        if (list.isEmpty()) {
            mSearchPageLayout.showEmpty();
            return;
        }
        SearchResultOptions options = new SearchResultOptions();
        options.searchResultType = SearchResultAdapterFactory.TYPE_SEARCH_RESULT_VISIT_LIST;
        options.data = list;
        options.clickListener = new SearchResultView.SearchResultClickListener() {
            @Override
            public void searchResultClick(View view, int position, Object content) {
                VisitDetailActivity.startActivity(mActivity, ((VisitListItem) content).id);
            }
        };
        options.loadMoreListener = new SearchResultView.SearchResultLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // For example, after pages of 20, 20 and 5 with a total of 45, the check 45 < 45
                // is false and no request is sent.
                if (mLoadedCount < mTotalCount) {
                    // Uses mCurrentRequest, not the request this result view was built for.
                    loadPage(mCurrentRequest, mPageNo + 1);
                } else {
                    // Everything is shown: only stop the load-more indicator.
                    mSearchPageLayout.updateSearchResult(null);
                }
            }
        };
        mSearchPageLayout.showSearchResult(options);
    }

    private void onPageFail(final SearchRequest searchRequest, int pageNo) {
        // A failed later page keeps the rows already shown and only stops the load-more indicator.
        if (pageNo > 1) {
            mSearchPageLayout.updateSearchResult(null);
            ToastUtil.showMidleToast("数据加载失败");
            return;
        }
        // A failed first page replaces the view with the network error. A retry repeats the whole
        // search, which makes the request current again and starts from its own pageNo.
        mSearchPageLayout.showNetworkError(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Still offline: the network view stays.
                if (NetWorkUtils.isNetAvailable(mActivity)) {
                    doSearch(searchRequest);
                }
            }
        });
    }
}
