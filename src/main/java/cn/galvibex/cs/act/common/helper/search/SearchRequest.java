/*
 * Carries paging and the search word from the search screen to a helper's doSearch.
 */
package cn.galvibex.cs.act.common.helper.search;

/**
 * One search as the search screen asks for it. Fields are strings; the helper converts them to
 * what its own request needs.
 */
public class SearchRequest {
    public String pageNo;//起始页
    public String pageSize;//每页条目大小
    public String searchKey;//搜索关键字
}
