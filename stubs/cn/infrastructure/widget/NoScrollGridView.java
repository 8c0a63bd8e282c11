// Stand-in for the maker's cn.infrastructure widget (not served by any registry here): a grid that does not scroll.
package cn.infrastructure.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * Measured at the full height of all its rows, so it sits inside a scrolling list without
 * scrolling itself.
 */
public class NoScrollGridView extends GridView {

    public NoScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
