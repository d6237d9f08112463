// Stand-in for RangeSeekBar (com.jaygoo.widget, not served by the registry): the listener the app
// registers on its bars, only the members this app calls.
package com.jaygoo.widget;

public interface OnRangeChangedListener {
    /**
     * Called on every change of the thumb, from a drag (isFromUser true) or from setProgress /
     * a range change that moves it (isFromUser false). The bar has one thumb: leftValue is its
     * value, rightValue the upper end of the range.
     */
    void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser);

    void onStartTrackingTouch(RangeSeekBar view, boolean isLeft);

    void onStopTrackingTouch(RangeSeekBar view, boolean isLeft);
}
