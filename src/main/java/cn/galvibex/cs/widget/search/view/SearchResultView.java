/*
 * Shows search results in a ListView inside a SmartRefreshLayout that offers load-more. setData
 * builds an adapter through SearchResultAdapterFactory from a type key and wires up item clicks. A
 * load-more gesture calls the registered SearchResultLoadMoreListener, and updateData then ends
 * the load-more indicator and appends the new page to the same adapter. setData must run before
 * updateData, since searchAdapter is only assigned there.
 */
package cn.galvibex.cs.widget.search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.galvibex.cs.R;
import cn.galvibex.cs.widget.search.adapter.SearchAdapter;
import cn.galvibex.cs.widget.search.adapter.SearchResultAdapterFactory;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import java.util.List;

/**
 * Description :搜索列表
 */
public class SearchResultView extends LinearLayout {
    private ListView mLvResult;
    public SearchAdapter searchAdapter;
    private SearchResultLoadMoreListener mSearchResultLoadMoreListener;
    private SmartRefreshLayout mSmartRefreshLayout;

    public SearchResultView(Context context) {
        this(context,null);
    }

    public SearchResultView(Context context, AttributeSet attrs) {
        this(context, attrs,-1);
    }

    public SearchResultView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_search_page_result,this);
        mLvResult = findViewById(R.id.layout_search_page_result_rv);
        mSmartRefreshLayout = findViewById(R.id.layout_search_page_result_smart_refresh);
        // Forwards the gesture only when a listener is set; with none, nothing happens here.
        mSmartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                if (mSearchResultLoadMoreListener != null) {
                    mSearchResultLoadMoreListener.onLoadMore(refreshlayout);
                }
            }
        });
    }

    /**
     * Each call replaces the adapter and click listener, so pages appended earlier are dropped;
     * the factory returns null for unknown types.
     */
    public void setData(String searchResultType, List data, SearchResultClickListener searchResultClickListener) {
        searchAdapter = SearchResultAdapterFactory.createAdapter(searchResultType,data);
        mLvResult.setAdapter(searchAdapter);
        mLvResult.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (searchResultClickListener!=null){
                    // Passes the adapter's item at the clicked position, so the listener receives
                    // the data object itself, for example a VisitListItem for the visit list type.
                    searchResultClickListener.searchResultClick(view,position,searchAdapter.getItem(position));
                }
            }
        });
    }

    public void updateData(List data) {
        // The indicator is finished even when data is null or empty, in which case updateMore
        // appends nothing and skips the redraw.
        mSmartRefreshLayout.finishLoadmore();
        searchAdapter.updateMore(data);
    }

    public void setSearchResultLoadMoreListener(SearchResultLoadMoreListener searchResultLoadMoreListener) {
        mSearchResultLoadMoreListener = searchResultLoadMoreListener;
    }

    public interface SearchResultClickListener {
        void searchResultClick(View view, int position, Object content);
    }

    public interface SearchResultLoadMoreListener {
        void onLoadMore(RefreshLayout refreshLayout);
    }
}
