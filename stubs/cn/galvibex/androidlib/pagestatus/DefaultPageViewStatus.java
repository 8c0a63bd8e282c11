// Stand-in for the maker's cn.galvibex.androidlib (not served by any registry here): the default page status views.
package cn.galvibex.androidlib.pagestatus;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The views a PageViewStatusLayout switches between: the page's content, a spinner for loading,
 * and one centred text for the empty, error and no-network states.
 */
public class DefaultPageViewStatus {

    private final View mContentView;
    private final FrameLayout mLoadingView;
    private final TextView mMessageView;

    public DefaultPageViewStatus(Context context, View contentView) {
        mContentView = contentView;
        mLoadingView = new FrameLayout(context);
        mLoadingView.addView(new ProgressBar(context), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mMessageView = new TextView(context);
        mMessageView.setGravity(Gravity.CENTER);
        mMessageView.setTextSize(15);
        mMessageView.setTextColor(Color.parseColor("#999999"));
    }

    View getContentView() {
        return mContentView;
    }

    View getLoadingView() {
        return mLoadingView;
    }

    View getEmptyView(String msg) {
        return message(msg, null);
    }

    View getErrorView(String msg) {
        return message(msg, null);
    }

    /**
     * With a retry listener the text says so, and a click runs it.
     */
    View getNetworkView(View.OnClickListener retryListener) {
        return message(retryListener == null ? "网络不可用，请检查网络设置" : "网络不可用，点击重试", retryListener);
    }

    private View message(String msg, View.OnClickListener listener) {
        mMessageView.setText(msg);
        mMessageView.setOnClickListener(listener);
        mMessageView.setClickable(listener != null);
        return mMessageView;
    }
}
