/*
 * Groups the history and hot word lists with the three SearchHistoryHotView callbacks in public
 * fields; it holds data only and has no behaviour.
 */
package cn.galvibex.cs.widget.search.entity;

import cn.galvibex.cs.widget.search.view.SearchHistoryHotView;

import java.util.List;

/**
 * Description :搜索的历史热词
 */
public class SearchHistoryHotInfo {
    public List<String> historyList;
    public List<String> hotList;
    public SearchHistoryHotView.HistoryItemClickListener historyItemClickListener;
    public SearchHistoryHotView.HotItemClickListener hotItemClickListener;
    public SearchHistoryHotView.ClearHistoryListener clearHistoryListener;
}
