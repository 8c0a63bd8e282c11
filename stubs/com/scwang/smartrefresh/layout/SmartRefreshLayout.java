// Stand-in for SmartRefreshLayout 1.0 (not served by any registry here): pull-down refresh on androidx SwipeRefreshLayout, load-more at the end of its list.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Holds one content child. A pull down on the content refreshes. The list inside the content (a
 * RecyclerView or AbsListView, found at any depth) loads more when it is scrolled to its last item,
 * or when it is dragged up while at its end.
 */
public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {

    private com.scwang.smartrefresh.layout.listener.OnRefreshListener mOnRefreshListener;
    private com.scwang.smartrefresh.layout.listener.OnLoadmoreListener mOnLoadmoreListener;
    private boolean mEnableLoadmore = true;
    private boolean mEnableAutoLoadmore = true;
    private boolean mLoading;
    /**
     * The shown list inside the content, looked up again on every layout.
     */
    private View mList;
    private final int mTouchSlop;
    private float mDownY;

    private final RecyclerView.OnScrollListener mRecyclerScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            checkAutoLoadmore(recyclerView);
        }
    };

    private final AbsListView.OnScrollListener mListScrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            checkAutoLoadmore(view);
        }
    };

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // A pull released past the spinner's distance ends here.
        super.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                notifyRefresh();
            }
        });
        // The pull starts only when the list itself, not its wrapper, is at its top.
        setOnChildScrollUpCallback(new OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(@NonNull SwipeRefreshLayout parent, View child) {
                View view = mList != null ? mList : child;
                return view != null && view.canScrollVertically(-1);
            }
        });
    }

    public void setEnableRefresh(boolean enable) {
        setEnabled(enable);
    }

    public void setEnableLoadmore(boolean enable) {
        mEnableLoadmore = enable;
    }

    /**
     * With auto load-more off, only a drag up at the list's end loads more.
     */
    public void setEnableAutoLoadmore(boolean enable) {
        mEnableAutoLoadmore = enable;
    }

    public void setOnRefreshListener(com.scwang.smartrefresh.layout.listener.OnRefreshListener listener) {
        mOnRefreshListener = listener;
    }

    public void setOnLoadmoreListener(com.scwang.smartrefresh.layout.listener.OnLoadmoreListener listener) {
        mOnLoadmoreListener = listener;
    }

    /**
     * Shows the spinner and calls the refresh listener, unless refresh is off or a refresh or
     * load-more is running.
     */
    public boolean autoRefresh() {
        if (!isEnabled() || isRefreshing() || mLoading) {
            return false;
        }
        setRefreshing(true);
        notifyRefresh();
        return true;
    }

    public void finishRefresh() {
        finishRefresh(0);
    }

    public void finishRefresh(int delayed) {
        if (delayed <= 0) {
            setRefreshing(false);
            return;
        }
        postDelayed(new Runnable() {
            @Override
            public void run() {
                setRefreshing(false);
            }
        }, delayed);
    }

    public void finishLoadmore() {
        finishLoadmore(0);
    }

    public void finishLoadmore(int delayed) {
        if (delayed <= 0) {
            mLoading = false;
            return;
        }
        postDelayed(new Runnable() {
            @Override
            public void run() {
                mLoading = false;
            }
        }, delayed);
    }

    public boolean isLoading() {
        return mLoading;
    }

    private void notifyRefresh() {
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh(this);
        } else {
            // Nobody refreshes, so the spinner goes away at once.
            setRefreshing(false);
        }
    }

    private void startLoadmore() {
        if (!mEnableLoadmore || mLoading || isRefreshing() || mOnLoadmoreListener == null) {
            return;
        }
        mLoading = true;
        mOnLoadmoreListener.onLoadmore(this);
    }

    /**
     * A list at its last item that has been scrolled away from its top.
     */
    private void checkAutoLoadmore(View list) {
        if (mEnableAutoLoadmore && !list.canScrollVertically(1) && list.canScrollVertically(-1)) {
            startLoadmore();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && mDownY - ev.getY() > mTouchSlop
                && mList != null && !mList.canScrollVertically(1)) {
            startLoadmore();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View list = findList(this);
        if (list != mList) {
            mList = list;
            if (list instanceof RecyclerView) {
                ((RecyclerView) list).removeOnScrollListener(mRecyclerScrollListener);
                ((RecyclerView) list).addOnScrollListener(mRecyclerScrollListener);
            } else if (list instanceof AbsListView) {
                ((AbsListView) list).setOnScrollListener(mListScrollListener);
            }
        }
    }

    private static View findList(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.getVisibility() != VISIBLE) {
                continue;
            }
            if (child instanceof RecyclerView || child instanceof AbsListView) {
                return child;
            }
            if (child instanceof ViewGroup) {
                View list = findList((ViewGroup) child);
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }
}
