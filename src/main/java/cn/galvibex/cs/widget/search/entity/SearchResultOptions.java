/*
 * Holds a result type key, a raw data list and the click and load-more callbacks for
 * SearchResultView, all as public fields.
 */
package cn.galvibex.cs.widget.search.entity;

import cn.galvibex.cs.widget.search.view.SearchResultView;

import java.util.List;

public class SearchResultOptions {
    // 搜索结果类型，与搜索结果的适配器对应
    public String searchResultType;

    public List data;

    public SearchResultView.SearchResultClickListener clickListener;

    public SearchResultView.SearchResultLoadMoreListener loadMoreListener;

}
