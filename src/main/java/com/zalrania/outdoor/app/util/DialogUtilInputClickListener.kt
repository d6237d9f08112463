/*
 * Forwards each click to DialogUtil.onInputConfirmClick along with the captured views, type and
 * clicked view. The Ref.BooleanRef and Ref.IntRef holders are passed as objects, so any change
 * made through them is seen by every holder of the same objects.
 */
package com.zalrania.outdoor.app.util

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView

import kotlin.jvm.internal.Ref

class DialogUtilInputClickListener(
    val firstFlag: Ref.BooleanRef, val secondFlag: Ref.BooleanRef, val unitRef: Ref.IntRef,
    val valueView: TextView, val context: Context, val unitView: TextView, val etValue: EditText,
    val type: String, val confirmView: TextView
) : View.OnClickListener {
    override fun onClick(v: View) {
        DialogUtil.onInputConfirmClick(
            firstFlag,
            secondFlag,
            unitRef,
            valueView,
            context,
            unitView,
            etValue,
            type,
            confirmView,
            v
        )
    }

}
