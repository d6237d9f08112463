/*
 * Keeps a ruler marker in step with a range seek bar. Each change scales the left value by the
 * marker's cNum to fill a label, stores the value as the marker's vertical offset and then redraws
 * the ruler. Touch start and stop do nothing.
 */
package com.zalrania.outdoor.ui.activity

import android.icu.text.DecimalFormat
import android.icu.text.DecimalFormatSymbols
import android.widget.TextView
import com.zalrania.outdoor.app.weight.ruler.Marker
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar
import java.math.BigDecimal
import java.util.Locale

class CustomReticuleSeekBarListener(
    private val marker: Marker,
    private val tvCProgress: TextView,
    private val activity:CustomReticulePlusActivity
) :
    OnRangeChangedListener {

    override fun onRangeChanged(
        view: RangeSeekBar?,
        leftValue: Float,
        rightValue: Float,
        isFromUser: Boolean
    ) {
        // Building from the float's text keeps its short decimal form instead of its binary
        // expansion.
        val cValue = BigDecimal(leftValue.toString())
        val cNum = BigDecimal(marker.cNum)
        // Truncates to one decimal place. For example, 1.37 times a cNum of 3 gives 4.11, which
        // becomes 4.1.
        val c = cValue.multiply(cNum).setScale(1, BigDecimal.ROUND_DOWN)
        tvCProgress.text = activity.customReticuleModel.valueChange(c.toString())
        // The English symbols force a dot separator, so that toFloat can parse the text.
        val y = DecimalFormat("##0.0", DecimalFormatSymbols(Locale.ENGLISH)).format(leftValue)
        marker.offsetY = y.toFloat()
        activity.mDatabind.rulerView.invalidate()
    }

    override fun onStartTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {

    }

    override fun onStopTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {

    }
}
