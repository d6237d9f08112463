// Stand-in for IndicatorSeekBar (com.warkiz.widget, not served by the registry): the listener the
// app registers on the bar, only the members this app calls.
package com.warkiz.widget;

public interface OnSeekChangeListener {
    /** Called on every change of the progress, from a drag or from setProgress. */
    void onSeeking(SeekParams seekParams);

    void onStartTrackingTouch(IndicatorSeekBar seekBar);

    void onStopTrackingTouch(IndicatorSeekBar seekBar);
}
