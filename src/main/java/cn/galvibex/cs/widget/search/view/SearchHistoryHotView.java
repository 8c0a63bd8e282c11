/*
 * Shows hot words and search history as two tag flow layouts, each with a title, plus a clear
 * button for the history. Callers fill the history either from a list or from a JSON string list
 * stored in SpManager under a key, and fill the hot words from a list. Each setter installs a
 * TagAdapter and a tag click listener that forwards to the caller's callback. A section is made
 * visible only when it is given a non-empty list. Clicking clear empties the history adapter,
 * notifies ClearHistoryListener, and hides the history title and the clear button.
 */
package cn.galvibex.cs.widget.search.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvibex.androidlib.utils.JsonUtils;
import cn.galvibex.cs.R;
import cn.galvibex.cs.data.cache.SpManager;
import cn.galvibex.cs.widget.tagflow.FlowLayout;
import cn.galvibex.cs.widget.tagflow.TagAdapter;
import cn.galvibex.cs.widget.tagflow.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 搜索历史热词的控件
 */
public class SearchHistoryHotView extends LinearLayout {
    private TagFlowLayout mHotTagFlowLayout;
    private TagFlowLayout mHistoryTagFlowLayout;

    private HistoryItemClickListener mHistoryItemClickListener;
    private HotItemClickListener mHotItemClickListener;
    private ClearHistoryListener mClearHistoryListener;

    private TextView mTvClear;

    private TextView mTvHotTitle;
    private TextView mTvHistoryTitle;

    public SearchHistoryHotView(Context context) {
        this(context,null);
    }

    public SearchHistoryHotView(Context context, AttributeSet attrs) {
        this(context, attrs,-1);
    }

    public SearchHistoryHotView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_search_page_hot_history,this);
        mHotTagFlowLayout = findViewById(R.id.layout_search_page_hot_tf);
        mHistoryTagFlowLayout = findViewById(R.id.layout_search_page_history_tf);
        mTvClear = findViewById(R.id.layout_search_page_history_tv_clear);
        mTvHotTitle = findViewById(R.id.layout_search_page_hot_tv_title);
        mTvHistoryTitle =  findViewById(R.id.layout_search_page_history_tv_title);

        // The history adapter is emptied before the listener runs, so the listener sees the
        // cleared display; the flow layout itself stays visible with no tags.
        mTvClear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clearHistory();
                if (mClearHistoryListener!=null){
                    mClearHistoryListener.onClearHistory();
                }
                mTvHistoryTitle.setVisibility(GONE);
                mTvClear.setVisibility(GONE);
            }
        });
    }

    /**
     * Reads the stored value for key, parses it as a list of strings and reuses the history
     * listener already held, so setHistoryItemClickListener must be called first for clicks to
     * reach that listener.
     */
    public void setHistory(String key) {
        setHistory(JsonUtils.jsonToList(SpManager.getInstance().get(key),String.class),mHistoryItemClickListener);
    }


    /**
     * Only stores the listener; a tag click listener installed earlier keeps the callback it was
     * built with until setHistory runs again.
     */
    public void setHistoryItemClickListener(HistoryItemClickListener historyItemClickListener) {
        mHistoryItemClickListener = historyItemClickListener;
    }

    public void setHistory(List<String> historyList, HistoryItemClickListener historyItemClickListener){
        mHistoryItemClickListener = historyItemClickListener;
        if (mHistoryTagFlowLayout==null){
            return;
        }
        // A null or empty list changes nothing, so the section keeps its current visibility and
        // any previous tags.
        if (historyList!=null&&!historyList.isEmpty()){
            mTvHistoryTitle.setVisibility(VISIBLE);
            mHistoryTagFlowLayout.setVisibility(VISIBLE);
            mTvClear.setVisibility(VISIBLE);
            mHistoryTagFlowLayout.setAdapter(new TagAdapter<String>(historyList) {
                @Override
                public View getView(FlowLayout parent, int position, String o) {
                    TextView textView = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_search_history_hot_tv_item, parent, false);
                    // Entries longer than 20 characters are cut to 17 plus an ellipsis; for
                    // example, a 25-character entry shows as its first 17 characters followed by
                    // "...", 20 characters in all.
                    textView.setText(!TextUtils.isEmpty(o)&&o.length()>20?o.substring(0,17)+"...":o);
                    return textView;
                }
            });
            mHistoryTagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // Uses the parameter captured when this adapter was set, not the current
                    // field.
                    if (historyItemClickListener!=null){
                        historyItemClickListener.onHistoryItemClick(view, position, parent);
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Follows the same steps as setHistory for the hot section, except the words are shown
     * untruncated and the section has no clear button.
     */
    public void setHotData(List<String> hotList,HotItemClickListener hotItemClickListener) {
        mHotItemClickListener = hotItemClickListener;
        if (mHotTagFlowLayout==null)return;
        if (hotList!=null&&!hotList.isEmpty()){
            mHotTagFlowLayout.setVisibility(VISIBLE);
            mTvHotTitle.setVisibility(VISIBLE);
            mHotTagFlowLayout.setAdapter(new TagAdapter<String>(hotList) {
                @Override
                public View getView(FlowLayout parent, int position, String o) {
                    TextView textView = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_search_history_hot_tv_item, parent, false);
                    textView.setText(o);
                    return textView;
                }
            });
            mHotTagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    if (hotItemClickListener!=null){
                        hotItemClickListener.onHotItemClick(view, position, parent);
                    }
                    return true;
                }
            });
        }
    }

    /**
     * Reuses the hot listener held from an earlier setter, so setHotItemClickListener must run
     * first for clicks to reach it.
     */
    public void setHotData(List<String> hotList) {
        setHotData(hotList, mHotItemClickListener);
    }

    public void setHotItemClickListener(HotItemClickListener hotItemClickListener) {
        mHotItemClickListener = hotItemClickListener;
    }

    /**
     * Only swaps in an adapter over an empty list; it neither touches SpManager nor hides the
     * titles, which the clear button's handler does separately.
     */
    public void clearHistory() {
        mHistoryTagFlowLayout.setAdapter(new TagAdapter<String>(new ArrayList()) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                TextView textView = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_search_history_hot_tv_item, parent, false);
                textView.setText(o);
                return textView;
            }
        });
    }

    public void setClearHistoryListener(ClearHistoryListener clearHistoryListener) {
        mClearHistoryListener = clearHistoryListener;
    }

    public interface HistoryItemClickListener {
        void onHistoryItemClick(View v, int position, FlowLayout parent);
    }

    public interface HotItemClickListener {
        void onHotItemClick(View v, int position, FlowLayout parent);
    }

    public interface ClearHistoryListener {
        void onClearHistory();
    }
}
