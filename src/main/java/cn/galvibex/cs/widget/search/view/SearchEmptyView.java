/*
 * Search empty-state view that inflates its own layout into itself and offers setContent to change
 * the message text.
 */
package cn.galvibex.cs.widget.search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvibex.cs.R;

/**
 * Description : 搜索的空页面
 */
public class SearchEmptyView extends LinearLayout {
    private TextView mTvContent;

    public SearchEmptyView(Context context) {
        this(context, null);
    }

    public SearchEmptyView(Context context, AttributeSet attrs) {
        // Every constructor path ends in the three-argument one, so initView runs however the view
        // is created.
        this(context, attrs, -1);
    }

    public SearchEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_search_empty, this);
        mTvContent = findViewById(R.id.layout_search_empty_tv);
    }

    public void setContent(String content) {
        // Guards against the layout lacking the text view, in which case the call does nothing.
        if (mTvContent != null) {
            mTvContent.setText(content);
        }
    }
}
