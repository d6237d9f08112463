// Stand-in for IndicatorSeekBar (com.warkiz.widget, not served by the registry): what onSeeking
// hands over, only the members this app calls.
package com.warkiz.widget;

public class SeekParams {
    /** The bar that changed. */
    public IndicatorSeekBar seekBar;

    SeekParams(IndicatorSeekBar seekBar) {
        this.seekBar = seekBar;
    }
}
