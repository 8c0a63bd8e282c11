// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served by any registry here): the time picker.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

/**
 * A title bar (cancel, title, confirm) above one NumberPicker column per field the type enables,
 * each value followed by its column's label.
 * The columns start at the set date and never leave the range; confirm hands the picked time to
 * the listener and closes the picker.
 */
public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final PickerOptions mOptions;
    private final Calendar mCurrent = Calendar.getInstance();
    private final Calendar mStart = Calendar.getInstance();
    private final Calendar mEnd = Calendar.getInstance();
    private final NumberPicker[] mPickers = new NumberPicker[FIELDS.length];
    private final LinearLayout mContentView;
    private FrameLayout mOverlay;

    public TimePickerView(PickerOptions options) {
        mOptions = options;
        Context context = options.context;
        // In this stub, startDate, endDate and date must all be set before build, since a null one
        // throws here. Android-PickerView falls back to a default year range and to the current
        // time.
        mStart.setTimeInMillis(options.startDate.getTimeInMillis());
        mEnd.setTimeInMillis(options.endDate.getTimeInMillis());
        mCurrent.setTimeInMillis(options.date.getTimeInMillis());
        int padding = dp(context, 15);

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.setBackgroundColor(options.bgColorTitle);
        // Cancel and confirm always use 17 sp in this stub. Android-PickerView takes their size
        // from the builder's setSubCalSize.
        TextView cancel = textView(context, options.textContentCancel, options.textColorCancel, 17);
        cancel.setPadding(padding, padding, padding, padding);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView title = textView(context, options.textContentTitle, options.textColorTitle, options.textSizeTitle);
        title.setGravity(Gravity.CENTER);
        final TextView submit = textView(context, options.textContentConfirm, options.textColorConfirm, 17);
        submit.setPadding(padding, padding, padding, padding);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOptions.timeSelectListener.onTimeSelect(mCurrent.getTime(), submit);
                dismiss();
            }
        });
        titleBar.addView(cancel);
        titleBar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        titleBar.addView(submit);

        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER_VERTICAL);
        wheels.setBackgroundColor(options.bgColorWheel);
        for (int i = 0; i < FIELDS.length; i++) {
            if (!options.type[i]) {
                continue;
            }
            final int column = i;
            final String label = options.labels[i];
            NumberPicker picker = new NumberPicker(context);
            picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            // The content size takes effect only from Android 10 on in this stub, because
            // NumberPicker gains setTextSize at that level. Android-PickerView sizes its wheels on
            // every version.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                        options.textSizeContent, context.getResources().getDisplayMetrics()));
            }
            picker.setFormatter(new NumberPicker.Formatter() {
                @Override
                public String format(int value) {
                    return value + label;
                }
            });
            picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    onColumnChanged(column, newVal);
                }
            });
            mPickers[i] = picker;
            wheels.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }

        mContentView = new LinearLayout(context);
        mContentView.setOrientation(LinearLayout.VERTICAL);
        mContentView.setClickable(true);
        mContentView.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mContentView.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        refreshColumns();
    }

    /**
     * Over the bottom of the activity's content, on a dimmed backdrop.
     */
    public void show() {
        if (mOverlay == null) {
            mOverlay = new FrameLayout(mOptions.context);
            mOverlay.setBackgroundColor(0x60000000);
            mOverlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOptions.cancelable) {
                        dismiss();
                    }
                }
            });
            mOverlay.addView(mContentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        if (mOverlay.getParent() == null) {
            ViewGroup content = ((Activity) mOptions.context).findViewById(android.R.id.content);
            content.addView(mOverlay, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void dismiss() {
        if (mOverlay != null && mOverlay.getParent() != null) {
            ((ViewGroup) mOverlay.getParent()).removeView(mOverlay);
        }
    }

    /**
     * Puts the new value of a column into the time (a day past the month's end becomes its last
     * day) and updates the columns.
     */
    private void onColumnChanged(int column, int value) {
        int day = column == 2 ? value : mCurrent.get(Calendar.DAY_OF_MONTH);
        mCurrent.set(Calendar.DAY_OF_MONTH, 1);
        if (column != 2) {
            mCurrent.set(FIELDS[column], column == 1 ? value - 1 : value);
        }
        mCurrent.set(Calendar.DAY_OF_MONTH, Math.min(day, mCurrent.getActualMaximum(Calendar.DAY_OF_MONTH)));
        refreshColumns();
    }

    /**
     * Keeps the time inside the range, then gives each column its bounds: a column is limited by
     * the range's start (end) only while every column before it shows the start's (end's) value.
     */
    private void refreshColumns() {
        if (mCurrent.before(mStart)) {
            mCurrent.setTimeInMillis(mStart.getTimeInMillis());
        }
        if (mCurrent.after(mEnd)) {
            mCurrent.setTimeInMillis(mEnd.getTimeInMillis());
        }
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < FIELDS.length; i++) {
            int value = get(mCurrent, i);
            int min = atStart ? get(mStart, i) : (i == 1 || i == 2 ? 1 : 0);
            int max = atEnd ? get(mEnd, i)
                    : i == 1 ? 12 : i == 2 ? mCurrent.getActualMaximum(Calendar.DAY_OF_MONTH) : i == 3 ? 23 : 59;
            NumberPicker picker = mPickers[i];
            if (picker != null) {
                picker.setMinValue(min);
                picker.setMaxValue(max);
                picker.setValue(value);
                picker.setWrapSelectorWheel(mOptions.cyclic);
            }
            atStart = atStart && value == get(mStart, i);
            atEnd = atEnd && value == get(mEnd, i);
        }
    }

    /**
     * The column's value as shown (months 1 to 12).
     */
    private static int get(Calendar calendar, int column) {
        return calendar.get(FIELDS[column]) + (column == 1 ? 1 : 0);
    }

    private static TextView textView(Context context, String text, int color, int sizeSp) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(color);
        textView.setTextSize(sizeSp);
        return textView;
    }

    private static int dp(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
