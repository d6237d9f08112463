package com.zalrania.outdoor.app.weight

import android.text.InputFilter
import android.text.Spanned

/**
 * Refuses an edit whose result would have more than [maxInteger] characters before the decimal
 * point or more than [maxPoint] digits after it. With [maxPoint] 0 no point can be typed at all.
 * A refused edit leaves the text as it was.
 */
class InputNumLengthFilter(private val maxPoint: Int, private val maxInteger: Int) : InputFilter {

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // Deleting never adds digits, so it is always let through.
        if (start == end) {
            return null
        }
        val result = StringBuilder(dest).replace(dstart, dend, source.subSequence(start, end).toString()).toString()
        val point = result.indexOf('.')
        if (point >= 0 && maxPoint == 0) {
            return ""
        }
        val integerPart = if (point < 0) result else result.substring(0, point)
        val decimalPart = if (point < 0) "" else result.substring(point + 1)
        if (integerPart.length > maxInteger || decimalPart.length > maxPoint) {
            return ""
        }
        // null keeps the edit as typed.
        return null
    }
}
