package com.zalrania.outdoor.app.ext

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

/**
 * Shows a dialog with [title] and [message]. The positive button runs [positiveAction]; both
 * buttons close the dialog.
 */
fun AppCompatActivity.showMessage(
    message: String,
    title: String,
    positiveButtonText: String,
    positiveAction: () -> Unit,
    negativeButtonText: String
) {
    AlertDialog.Builder(this)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(positiveButtonText) { _, _ -> positiveAction.invoke() }
        .setNegativeButton(negativeButtonText, null)
        .show()
}

/**
 * Hides the soft keyboard of the view that has the focus in [activity]. Does nothing when
 * [activity] is null or no view has the focus.
 */
fun hideSoftKeyboard(activity: Activity?) {
    val focusView = activity?.currentFocus ?: return
    val inputMethodManager =
        activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(focusView.windowToken, 0)
}

/**
 * Hides the soft keyboard of this activity.
 */
@JvmName("hideActivitySoftKeyboard")
fun Activity.hideSoftKeyboard() {
    hideSoftKeyboard(this)
}
