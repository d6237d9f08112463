package com.zalrania.outdoor.app.ext

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.Window
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import java.lang.ref.WeakReference

/**
 * The loading dialog on screen (at most one), owned by the activity that opened it, and its
 * message line.
 */
private var loadingDialog: WeakReference<Dialog>? = null
private var loadingMessage: WeakReference<TextView>? = null

/**
 * Shows a spinner with [message] over this activity. While it is already shown here, only the
 * message changes; one still open over another activity is closed first. Back closes it, a tap
 * outside does not. Nothing is shown once the activity is finishing.
 */
fun Activity.showLoadingExt(message: String) {
    if (isFinishing) {
        return
    }
    var dialog = loadingDialog?.get()
    if (dialog == null || dialog.ownerActivity !== this) {
        dialog?.takeIf { it.ownerActivity?.isDestroyed == false }?.dismiss()
        dialog = createLoadingDialog(this)
        loadingDialog = WeakReference(dialog)
    }
    loadingMessage?.get()?.text = message
    if (!dialog.isShowing) {
        dialog.show()
    }
}

/**
 * Shows the loading dialog over the activity this fragment is attached to; does nothing while it
 * is not attached.
 */
fun Fragment.showLoadingExt(message: String) {
    activity?.showLoadingExt(message)
}

/**
 * Closes the loading dialog if this activity opened it.
 */
fun Activity.dismissLoadingExt() {
    val dialog = loadingDialog?.get()
    if (dialog != null && dialog.ownerActivity === this) {
        dialog.dismiss()
        loadingDialog = null
        loadingMessage = null
    }
}

/**
 * Closes the loading dialog of the activity this fragment is attached to.
 */
fun Fragment.dismissLoadingExt() {
    activity?.dismissLoadingExt()
}

private fun createLoadingDialog(activity: Activity): Dialog {
    val padding = (20 * activity.resources.displayMetrics.density).toInt()
    val message = TextView(activity)
    message.setPadding(padding, 0, 0, 0)
    val content = LinearLayout(activity)
    content.orientation = LinearLayout.HORIZONTAL
    content.gravity = Gravity.CENTER_VERTICAL
    content.setPadding(padding, padding, padding, padding)
    content.addView(ProgressBar(activity))
    content.addView(message)
    loadingMessage = WeakReference(message)
    val dialog = Dialog(activity)
    dialog.setOwnerActivity(activity)
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
    dialog.setContentView(content)
    dialog.setCanceledOnTouchOutside(false)
    return dialog
}
