/*
 * A text view that outlines its text with an anti-aliased rounded rectangle whenever it has text.
 * The colour and width come from XML attributes, with defaults of common_color_333333 and 1 dp;
 * setStrokeColor changes the colour and triggers a redraw.
 */
package cn.galvibex.cs.widget.flag;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import cn.galvibex.androidlib.utils.SizeUtils;
import cn.galvibex.cs.R;

/**
 * 描边的圆角标签
 */

public class StrokeFlagView extends AppCompatTextView {
    public StrokeFlagView(Context context) {
        this(context, null);
    }

    public StrokeFlagView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    private Paint mStrokePaint;
    private int strokeColor;
    private float strokeWidth;

    public StrokeFlagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.attr_stroke_flag);
        strokeColor = typedArray.getColor(R.styleable.attr_stroke_flag_stroke_flag_color, context.getResources().getColor(R.color.common_color_333333));
        // getDimension returns pixels, so the 1 dp default is converted to px to match.
        strokeWidth = typedArray.getDimension(R.styleable.attr_stroke_flag_stroke_flag_width, SizeUtils.dp2px(context, 1.0F));
        typedArray.recycle();
        mStrokePaint = new Paint();
        mStrokePaint.setStyle(Paint.Style.STROKE);
        mStrokePaint.setStrokeWidth(strokeWidth);
        mStrokePaint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!TextUtils.isEmpty(getText().toString())) {
            canvas.save();
            mStrokePaint.setColor(strokeColor);
            int width = getMeasuredWidth();
            int height = getMeasuredHeight();
            // The rectangle is inset by the full stroke width on each side; because a stroke is
            // centred on its path, this leaves half a stroke width of gap at the edge. For
            // example, width 2 on a 100 by 40 view draws from (2,2) to (98,38) with radius 20.
            canvas.drawRoundRect(0 + strokeWidth, 0 + strokeWidth,
                    width - strokeWidth, height - strokeWidth,
                    height / 2, height / 2, mStrokePaint);
            canvas.restore();
        }
        super.onDraw(canvas);
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        // Requests a repaint with the new colour and a layout pass.
        invalidate();
        requestLayout();
    }
}
