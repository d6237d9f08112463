package com.zalrania.outdoor.app.weight

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Keeps a decimal number typed into [editText] (the field this watcher is added to) within
 * [maxInteger] digits before the point and [maxDecimal] digits after it: characters whose insertion
 * breaks either limit are taken out again. Subclasses that override afterTextChanged replace this
 * limiting.
 */
open class DecimalInputTextWatcher(
    private val editText: EditText,
    private val maxInteger: Int,
    private val maxDecimal: Int
) : TextWatcher {

    // Where the last change inserted text, and how many characters.
    private var insertStart = 0
    private var insertCount = 0

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        insertStart = start
        insertCount = count
    }

    override fun afterTextChanged(s: Editable?) {
        if (s == null || insertCount == 0) return
        val text = s.toString()
        val point = text.indexOf('.')
        val integerLength = if (point < 0) text.length else point
        val decimalLength = if (point < 0) 0 else text.length - point - 1
        if (integerLength > maxInteger || decimalLength > maxDecimal) {
            val end = insertStart + insertCount
            insertCount = 0
            // The delete calls this watcher again with nothing inserted.
            s.delete(insertStart, end)
            editText.setSelection(insertStart.coerceAtMost(editText.length()))
        }
    }
}
