/*
 * Maps a result-type string to a new adapter over the given data. Only
 * TYPE_SEARCH_RESULT_VISIT_LIST is recognised; other types return null, and a null type throws
 * from the string switch.
 */
package cn.galvibex.cs.widget.search.adapter;

import java.util.List;

/**
 * Description :搜索结果适配器工厂
 */
public class SearchResultAdapterFactory {

    public static final String TYPE_SEARCH_RESULT_VISIT_LIST = "TYPE_SEARCH_RESULT_VISIT_LIST";
    public static SearchAdapter createAdapter(String searchResultType,List data) {
        switch (searchResultType) {
            case TYPE_SEARCH_RESULT_VISIT_LIST:
                return new VisitListSearchResultAdapter(data);
            default:
                return null;
        }
    }
}
