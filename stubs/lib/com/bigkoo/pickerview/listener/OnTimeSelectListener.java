// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served by the registry): the callback
// that gets the picked date, only the members this app calls.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    /** v is the view that confirmed, or null when the choice came through returnData(). */
    void onTimeSelect(Date date, View v);
}
