package com.android.jetpackmvvm.ext.view

import android.os.SystemClock
import android.view.View

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

/** VISIBLE when flag is true, INVISIBLE (keeps its space) otherwise. */
fun View.visibleOrInvisible(flag: Boolean) {
    visibility = if (flag) View.VISIBLE else View.INVISIBLE
}

/**
 * Sets a click listener that ignores a click coming less than interval ms after the last accepted
 * click on this view.
 */
fun View.clickNoRepeat(interval: Long = 500, action: (view: View) -> Unit) {
    var lastClickTime: Long? = null
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        val last = lastClickTime
        if (last == null || now - last >= interval) {
            lastClickTime = now
            action(view)
        }
    }
}
