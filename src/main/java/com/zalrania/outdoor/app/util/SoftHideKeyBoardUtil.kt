package com.zalrania.outdoor.app.util

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.widget.FrameLayout

/**
 * Keeps an activity's content above the soft keyboard: while the keyboard covers more than a
 * quarter of the window, the content view is made as tall as the part of the window left visible,
 * and it gets its own height back when the keyboard goes.
 */
object SoftHideKeyBoardUtil {

    fun assistActivity(activity: Activity) {
        KeyboardResizer((activity.findViewById<View>(android.R.id.content) as FrameLayout).getChildAt(0))
    }

    private class KeyboardResizer(private val content: View) {

        private val layoutParams = content.layoutParams
        private val originalHeight = layoutParams.height
        private var usableHeightPrevious = 0

        init {
            content.viewTreeObserver.addOnGlobalLayoutListener { possiblyResizeChildOfContent() }
        }

        private fun possiblyResizeChildOfContent() {
            val r = Rect()
            content.getWindowVisibleDisplayFrame(r)
            // The bottom of the visible frame, in screen coordinates.
            val usableHeightNow = r.bottom
            if (usableHeightNow == usableHeightPrevious) {
                return
            }
            val fullHeight = content.rootView.height
            val keyboardHeight = fullHeight - usableHeightNow
            if (keyboardHeight > fullHeight / 4) {
                val location = IntArray(2)
                content.getLocationOnScreen(location)
                layoutParams.height = usableHeightNow - location[1]
            } else {
                layoutParams.height = originalHeight
            }
            content.requestLayout()
            usableHeightPrevious = usableHeightNow
        }
    }
}
