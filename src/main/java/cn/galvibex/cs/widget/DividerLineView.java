/*
 * A plain view that only paints its background, using the colour from XML or falling back to
 * common_color_F6F6F6.
 */
package cn.galvibex.cs.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import cn.galvibex.cs.R;

/**
 * 分隔线控件
 */

public class DividerLineView extends View {

    private int defaultColorRes = R.color.common_color_F6F6F6;

    public DividerLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public DividerLineView(Context context) {
        this(context, null);
    }

    public DividerLineView(Context context, AttributeSet attrs) {
        // Passes -1 as the default style attribute; all three constructors end in initView.
        this(context, attrs, -1);
    }


    private void initView(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.attr_divider_line);
        int bgColor = typedArray.getColor(R.styleable.attr_divider_line_divider_line_color, getResources().getColor(defaultColorRes));
        // Recycled as soon as the colour is read, since the array is not used afterwards.
        typedArray.recycle();
        setBackgroundColor(bgColor);
    }
}
