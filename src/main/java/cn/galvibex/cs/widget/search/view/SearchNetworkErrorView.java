/*
 * Search network-error view that inflates the shared network status layout into itself on
 * construction and adds no logic of its own.
 */
package cn.galvibex.cs.widget.search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import cn.galvibex.cs.R;

/**
 * Description : 搜索页面的网络错误
 */
public class SearchNetworkErrorView extends RelativeLayout {
    public SearchNetworkErrorView(Context context) {
        // Both shorter constructors delegate to the three-argument one, so the layout is inflated
        // on every creation path.
        this(context, null);
    }

    public SearchNetworkErrorView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public SearchNetworkErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_default_page_status_network, this);
    }
}
