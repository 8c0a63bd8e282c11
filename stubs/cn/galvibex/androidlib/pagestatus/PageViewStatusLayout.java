// Stand-in for the maker's cn.galvibex.androidlib (not served by any registry here): a layout showing one page status at a time.
package cn.galvibex.androidlib.pagestatus;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Shows exactly one of the views of its DefaultPageViewStatus: content, empty, loading, error or
 * no network. setViewStatus starts on the content.
 */
public class PageViewStatusLayout extends FrameLayout {

    private static final int STATUS_NONE = 0;
    private static final int STATUS_CONTENT = 1;
    private static final int STATUS_EMPTY = 2;
    private static final int STATUS_LOADING = 3;
    private static final int STATUS_ERROR = 4;
    private static final int STATUS_NETWORK = 5;

    private DefaultPageViewStatus mViewStatus;
    private int mCurrentStatusType = STATUS_NONE;

    public PageViewStatusLayout(Context context) {
        super(context);
    }

    public PageViewStatusLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewStatus(DefaultPageViewStatus viewStatus) {
        mViewStatus = viewStatus;
        removeAllViews();
        showContentStatusView();
    }

    public int getCurrentStatusType() {
        return mCurrentStatusType;
    }

    public void showContentStatusView() {
        show(STATUS_CONTENT, mViewStatus.getContentView());
    }

    public void showEmptyStatusView(String msg) {
        show(STATUS_EMPTY, mViewStatus.getEmptyView(msg));
    }

    public void showErrorStatusView(String msg) {
        show(STATUS_ERROR, mViewStatus.getErrorView(msg));
    }

    public void showLoadingStatusView() {
        show(STATUS_LOADING, mViewStatus.getLoadingView());
    }

    public void showNetworkView() {
        showNetworkView(null);
    }

    /**
     * A click on the no-network view runs retryListener.
     */
    public void showNetworkView(View.OnClickListener retryListener) {
        show(STATUS_NETWORK, mViewStatus.getNetworkView(retryListener));
    }

    private void show(int type, View view) {
        if (view.getParent() != this) {
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(child == view ? VISIBLE : GONE);
        }
        mCurrentStatusType = type;
    }
}
