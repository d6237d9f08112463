/*
 * Watches a name field in a dialog and enables its confirm button only while the text is 1 to 15
 * characters long, showing a prompt once it grows past 15.
 */
package com.zalrania.outdoor.app.util

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import com.zalrania.outdoor.R

class PreferenceSaveFileTextWatcher(
    private val tvConfirm: TextView,
    private val context:Context,
    private val tvMsg:TextView
    ) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // Checked after each edit: 1 to 15 characters enables confirm and hides the message, 16 or
        // more disables it and shows the prompt, and an empty field disables it with the message
        // hidden.
        if (s?.length in 1..15){
            tvConfirm.setTextColor(context.resources.getColor(R.color.dialog_base_confirm_font_other_color))
            tvConfirm.isEnabled=true
            tvMsg.visibility = View.INVISIBLE
        }else if (s?.length!!>15){
            tvMsg.visibility = View.VISIBLE
            tvMsg.text=context.getString(R.string.preference_dialog_prompt_text)
            tvConfirm.setTextColor(context.resources.getColor(R.color.dialog_base_confirm_font_color))
            tvConfirm.isEnabled=false
        }else if (s.length==0){
            tvMsg.visibility = View.INVISIBLE//设置提示信息不显示
            tvConfirm.setTextColor(context.resources.getColor(R.color.dialog_base_confirm_font_color))
            tvConfirm.isEnabled=false
        }
    }
}
