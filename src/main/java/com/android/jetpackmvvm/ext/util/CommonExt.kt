package com.android.jetpackmvvm.ext.util

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import com.android.jetpackmvvm.ext.view.clickNoRepeat

/** The system clipboard, or null when the service is not there. */
val Context.clipboardManager: ClipboardManager?
    get() = getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager

/** dp to pixels for this context's screen density, rounded to the nearest pixel. */
fun Context.dp2px(dp: Int): Int {
    return (dp * resources.displayMetrics.density + 0.5f).toInt()
}

/** The height of the screen's display area in pixels. */
fun getScreenHeight(context: Context): Int {
    return context.resources.displayMetrics.heightPixels
}

/**
 * Gives each view (null ones are skipped) a click listener that ignores a click coming less than
 * interval ms after that view's last accepted click.
 */
fun setOnclickNoRepeat(vararg views: View?, interval: Long = 500, onClick: (View) -> Unit) {
    views.forEach { it?.clickNoRepeat(interval, onClick) }
}
