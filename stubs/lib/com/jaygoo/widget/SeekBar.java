// Stand-in for RangeSeekBar (com.jaygoo.widget, not served by the registry): the thumb of a
// RangeSeekBar, holding its progress and how its indicator text is formatted, only the members
// this app calls.
package com.jaygoo.widget;

import java.text.DecimalFormat;

public class SeekBar {
    private final RangeSeekBar owner;
    float progress;
    private String indicatorText;
    private DecimalFormat decimalFormat;
    private String stringFormat;

    SeekBar(RangeSeekBar owner) {
        this.owner = owner;
    }

    /** The thumb's value, inside the bar's range. */
    public float getProgress() {
        return progress;
    }

    /** Pattern of java.text.DecimalFormat for the shown value, e.g. "0.0". */
    public void setIndicatorTextDecimalFormat(String formatPattern) {
        decimalFormat = new DecimalFormat(formatPattern);
        owner.invalidate();
    }

    /** String.format pattern the shown value goes through, e.g. "%sx". */
    public void setIndicatorTextStringFormat(String formatPattern) {
        stringFormat = formatPattern;
        owner.invalidate();
    }

    /** A fixed text shown instead of the formatted value. */
    void setIndicatorText(String text) {
        indicatorText = text;
        owner.invalidate();
    }

    String getIndicatorShowText() {
        String text;
        if (indicatorText != null) {
            text = indicatorText;
        } else if (decimalFormat != null) {
            text = decimalFormat.format(progress);
        } else {
            text = String.valueOf(progress);
        }
        if (stringFormat != null) {
            text = String.format(stringFormat, text);
        }
        return text;
    }
}
