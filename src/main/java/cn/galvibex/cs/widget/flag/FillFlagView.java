/*
 * A text view that paints a filled, pill-shaped background behind its text, using a colour from
 * XML or a default resource, and paints no background when the text is empty.
 */
package cn.galvibex.cs.widget.flag;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import cn.galvibex.cs.R;

/**
 * 填充背景的圆角标签
 */

public class FillFlagView extends AppCompatTextView {
    public FillFlagView(Context context) {
        this(context, null);
    }

    public FillFlagView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    private Paint mBgPaint;
    private int mBgColor;

    public FillFlagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.attr_fill_flag);
        // Falls back to common_color_16B981 when fill_flag_bg_color is absent from the XML
        // attributes.
        mBgColor = typedArray.getColor(R.styleable.attr_fill_flag_fill_flag_bg_color, context.getResources().getColor(R.color.common_color_16B981));
        typedArray.recycle();
        mBgPaint = new Paint();
        mBgPaint.setStyle(Paint.Style.FILL);
        setGravity(Gravity.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!TextUtils.isEmpty(getText().toString())) {
            canvas.save();
            mBgPaint.setColor(mBgColor);
            int width = getWidth();
            int height = getHeight();
            // A corner radius of half the height turns both ends into semicircles; for example, a
            // 120 by 40 px view gets radius 20. Integer division drops the .5 for odd heights.
            canvas.drawRoundRect(0, 0, width, height, height / 2, height / 2, mBgPaint);
            canvas.restore();
        }
        // Runs after the background is painted, so the text lies on top of it.
        super.onDraw(canvas);
    }
}
