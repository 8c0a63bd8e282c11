// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served by any registry here): told the picked time on confirm.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    /**
     * @param date the picked time
     * @param v    the confirm button
     */
    void onTimeSelect(Date date, View v);
}
