// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served by the registry): the options
// TimePickerBuilder collects and TimePickerView reads; the app never touches it directly.
package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {
    public Context context;
    public OnTimeSelectListener timeSelectListener;
    /** Which columns show: year, month, day, hours, minutes, seconds. */
    public boolean[] type = {true, true, true, false, false, false};
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
    public int layoutRes;
    public CustomListener customListener;
    public int textSizeContent = 18;
    public boolean cyclic;
    public int textColorOut = 0xFFA8A8A8;
    public int textColorCenter = 0xFF2A2A2A;
    public int dividerColor = 0xFFD5D5D5;
    public String[] labels = {"", "", "", "", "", ""};
    public int[] textXOffsets = {0, 0, 0, 0, 0, 0};
    public float lineSpacingMultiplier = 1.6f;
    public boolean centerLabel = true;
}
