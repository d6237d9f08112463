// Stand-in for IndicatorSeekBar (com.warkiz.widget, not served by the registry): the container the
// layout wraps its IndicatorSeekBar in; the bar draws its own indicator, so this is a plain
// LinearLayout, only the members this app calls.
package com.warkiz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class IndicatorStayLayout extends LinearLayout {

    public IndicatorStayLayout(Context context) {
        super(context);
    }

    public IndicatorStayLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IndicatorStayLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
