// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served by any registry here): the settings a TimePickerBuilder collects.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {
    public Context context;
    public OnTimeSelectListener timeSelectListener;
    /** year, month, day, hour, minute, second: which columns show */
    public boolean[] type = new boolean[]{true, true, true, false, false, false};
    public String textContentCancel = "取消";
    public String textContentConfirm = "确定";
    public String textContentTitle = "";
    /** sp */
    public int textSizeContent = 18;
    /** sp */
    public int textSizeTitle = 18;
    public boolean cancelable = true;
    public boolean cyclic = false;
    public int textColorTitle = Color.BLACK;
    public int textColorConfirm = 0xFF057DFF;
    public int textColorCancel = 0xFF057DFF;
    public int bgColorTitle = 0xFFF5F5F5;
    public int bgColorWheel = Color.WHITE;
    /** the time shown first; null: now */
    public Calendar date;
    /** the earliest and the latest time that can be picked; null: 1900 / the end of 2100 */
    public Calendar startDate;
    public Calendar endDate;
    public String[] labels = new String[]{"年", "月", "日", "时", "分", "秒"};
    /** true: each label once, beside its column; false: the label after every value */
    public boolean isCenterLabel = true;
    /** true: in a dialog window; false: over the activity's content */
    public boolean isDialog = false;
}
