/*
 * Base list adapter for search results that keeps its items in one list for subclasses to read in
 * getView. update replaces the contents in place, and updateMore appends a page; each then redraws
 * the list.
 */
package cn.galvibex.cs.widget.search.adapter;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 搜索结果适配器的基类
 */
public abstract class SearchAdapter<T> extends BaseAdapter {
    protected List<T> mTList;

    /**
     * A null argument becomes an empty list, so mTList is non-null after construction.
     */
    public SearchAdapter(List<T> tList) {
        mTList = tList == null ? new ArrayList<T>() : tList;
    }

    @Override
    public int getCount() {
        return mTList == null ? 0 : mTList.size();
    }

    @Override
    public Object getItem(int position) {
        return mTList == null ? null : mTList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    /**
     * Expects a non-null list; the existing list object is emptied and refilled rather than
     * replaced.
     */
    public void update(List<T> tList) {
        mTList.clear();
        mTList.addAll(tList);
        notifyDataSetChanged();
    }

    public void updateMore(List tList) {
        if (tList != null && !tList.isEmpty()) {
            mTList.addAll(tList);
            notifyDataSetChanged();
        }
    }
}
