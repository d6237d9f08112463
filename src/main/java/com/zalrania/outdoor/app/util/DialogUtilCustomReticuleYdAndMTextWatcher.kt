/*
 * Validates a text field that must hold a whole number from 10 to 999 inclusive. In range, it
 * enables the confirm view, colors it and hides tvMsg. Out of range or empty, it disables confirm
 * and shows the dialog_input_error string in tvMsg. Before parsing, afterTextChanged clears a lone
 * "." or "0" and drops a typed non-digit, returning early in those cases.
 */
package com.zalrania.outdoor.app.util

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.zalrania.outdoor.R

class DialogUtilCustomReticuleYdAndMTextWatcher(
    private val etValue: EditText,
    private val tvConfirm: TextView,
    private val context: Context,
    private val tvMsg: TextView
) :
    TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        if (!TextUtils.isEmpty(s)) {
            if (s.toString().length == 1 && TextUtils.equals(s.toString(), ".")) {
                etValue.setText(null)
                return
            }
            // A lone "0" is cleared, so typing 0 first leaves the field empty rather than starting
            // a number with zero.
            if (s.toString().length == 1 && TextUtils.equals(s.toString(), "0")) {
                etValue.setText(null)
                return
            }
            // Only digits are accepted; otherwise the last typed character is removed
            s.toString().forEach {
                // Only the last character is dropped, and the cursor moves to the end. For
                // example, "12a" becomes "12". Because "." is not in the digit list, a typed point
                // is removed here too.
                if (!"0123456789".contains(it)) {
                    etValue.setText(s.toString().substring(0, s.toString().length - 1))
                    etValue.setSelection(etValue.text.length)
                    return
                }
            }
            val countPoint = s.toString().count {
                TextUtils.equals(it.toString(), ".")
            }
            if (countPoint > 1) {
                etValue.setText(s.toString().substring(0, s.toString().length - 1))
                etValue.setSelection(etValue.text.length)
            }
            // Example: "9" is below 10 and shows the error, "10" enables confirm, and "1000" is
            // past 999 and disables it.
            val value = etValue.text.toString().toFloat()
            if (10f<=value&& value<=999f){
                tvConfirm.isEnabled = true
                tvConfirm.setTextColor(context.resources.getColor(R.color.dialog_base_confirm_font_other_color))
                tvMsg.visibility = View.GONE
            }else{
                tvMsg.text = context.resources.getString(R.string.dialog_input_error)
                tvConfirm.isEnabled = false
                tvConfirm.setTextColor(context.resources.getColor(R.color.dialog_base_confirm_font_color))
                tvMsg.visibility = View.VISIBLE
            }

        } else {
            // Empty text also shows the error and disables confirm, so a cleared field cannot be
            // confirmed.
            tvMsg.text = context.resources.getString(R.string.dialog_input_error)
            tvConfirm.isEnabled = false
            tvConfirm.setTextColor(context.resources.getColor(R.color.dialog_base_confirm_font_color))
            tvMsg.visibility = View.VISIBLE
        }
    }
}
