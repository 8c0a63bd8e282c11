// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served by any registry here): the settings a TimePickerBuilder collects.
package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Fields start at Java defaults in this stub (null, 0, false), unlike Android-PickerView, whose
 * PickerOptions presets several, such as cancelable true.
 */
public class PickerOptions {
    public Context context;
    public OnTimeSelectListener timeSelectListener;
    /** year, month, day, hour, minute, second: which columns show */
    public boolean[] type;
    public String textContentCancel;
    public String textContentConfirm;
    public String textContentTitle;
    /** sp */
    public int textSizeContent;
    /** sp */
    public int textSizeTitle;
    public boolean cancelable;
    public boolean cyclic;
    public int textColorTitle;
    public int textColorConfirm;
    public int textColorCancel;
    public int bgColorTitle;
    public int bgColorWheel;
    /** the time shown first */
    public Calendar date;
    /** the earliest and the latest time that can be picked */
    public Calendar startDate;
    public Calendar endDate;
    /** put after every value of its column */
    public String[] labels;
}
