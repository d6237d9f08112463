/*
 * Forwards each click to DialogUtil.onConfirmClick, passing the image, text, seek bar, dialog and
 * confirm callback captured at construction together with the clicked view.
 */
package com.zalrania.outdoor.app.util

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.warkiz.widget.IndicatorSeekBar

class DialogUtilConfirmClickListener(
    val imageView: ImageView, val textView: TextView, val context: Context,
    val confirm: DialogUtil.OnDialogConfirm, val bar: IndicatorSeekBar, val dialog: Dialog
) : View.OnClickListener {
    override fun onClick(v: View) {
        DialogUtil.onConfirmClick(imageView ,textView,context,confirm,bar,dialog,v)
    }

}
