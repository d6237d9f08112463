package com.zalrania.outdoor.app.weight

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A TextView that breaks its text into lines itself, at the spaces between words, for the width it
 * is given. A word wider than a whole line (or a run of text without spaces) is broken between
 * characters. Line breaks already in the text are kept.
 */
class AutoSplitTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    // The text as it was set, and the split form this view last showed for it.
    private var originalText: String? = null
    private var splitText: String? = null

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val available = MeasureSpec.getSize(widthMeasureSpec) - compoundPaddingLeft - compoundPaddingRight
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED && available > 0) {
            val current = text.toString()
            // Text that differs from the last split form was set from outside and is the new original.
            if (current != splitText) {
                originalText = current
            }
            val split = splitText(originalText ?: "", available.toFloat())
            if (split != current) {
                splitText = split
                setText(split)
            } else {
                splitText = split
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    private fun splitText(text: String, width: Float): String {
        val result = StringBuilder()
        text.split("\n").forEachIndexed { index, paragraph ->
            if (index > 0) result.append('\n')
            val line = StringBuilder()
            for (word in paragraph.split(" ")) {
                val candidate = if (line.isEmpty()) word else "$line $word"
                if (paint.measureText(candidate) <= width) {
                    line.setLength(0)
                    line.append(candidate)
                    continue
                }
                if (line.isNotEmpty()) {
                    result.append(line).append('\n')
                    line.setLength(0)
                }
                // The word starts a new line; if it is still too wide it is cut between characters.
                for (ch in word) {
                    if (line.isNotEmpty() && paint.measureText(line.toString() + ch) > width) {
                        result.append(line).append('\n')
                        line.setLength(0)
                    }
                    line.append(ch)
                }
            }
            result.append(line)
        }
        return result.toString()
    }
}
