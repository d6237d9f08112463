/*
 * Checks a numeric dialog field on every edit and enables or disables a confirm view depending on
 * whether the number falls inside a range. The range is chosen by the type string given at
 * construction and, for most types, by the unit code that selectUnit returns at the time of the
 * edit, so a unit change takes effect on the next keystroke. afterTextChanged first tidies the
 * text (a lone point, a second point, a misplaced minus) through setText or removeTypedChar, and
 * returns early when it does. Otherwise it parses the field and sets both the enabled state and
 * the text color of tvConfirm.
 */
package com.zalrania.outdoor.app.util

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView

import com.zalrania.outdoor.R


/**
 * selectUnit is a function rather than a stored value, so the current unit is read on each edit.
 * It is expected to return 1 or 2, and any other code leaves tvConfirm as it was. type must match
 * one of the strings in afterTextChanged exactly, or no range check runs at all.
 */
class DialogUtilBcDialogTextWatcher(
    private val etValue: EditText,
    private val type: String,
    private val tvConfirm: TextView,
    private val context: Context,
    private val selectUnit: () -> Int
) : TextWatcher {

    /**
     * Left empty because all checking happens once the edit has been applied, in afterTextChanged.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    /**
     * Every range check is inclusive at both ends and reads the number from etValue rather than
     * from s. In every branch the enabled state and the color change together: enabled uses
     * dialog_base_confirm_font_other_color and disabled uses dialog_base_confirm_font_color.
     */
    override fun afterTextChanged(s: Editable?) {
        if (!TextUtils.isEmpty(s)) {
            // A field holding only "." is cleared and the method returns without changing
            // tvConfirm. A point next to digits is kept: "5." parses as 5 and ".5" parses as 0.5.
            if (s.toString().length == 1 && TextUtils.equals(s.toString(), ".")) {
                etValue.setText(null)
                return
            }

            // Drop the last typed character when a second decimal point is entered
            val countPoint = s.toString().count {
                // Points are counted wherever they sit, so "1.2.3" counts 2 even when the second
                // point was not typed last.
                TextUtils.equals(it.toString(), ".")
            }
            // The trim re-enters this watcher, and the nested call validates the trimmed text, so
            // this call returns. Example: "1.2." becomes "1.2".
            if (countPoint > 1) {
                removeTypedChar(s.toString())
                return
            }

            // A type not listed below matches no branch, so tvConfirm keeps whatever state it had
            // before this edit.
            when (type) {
                "MuzzleVelocity" -> {
                    // Example with unit 1: "150" is below 200, so confirm is disabled. "200" and
                    // "6561" enable it at the edges, and "6562" disables it again.
                    when (selectUnit()) {
                        1 -> {
                            val value = etValue.text.toString().toFloat()
                            if (200f <= value && value <= 6561f) {
                                tvConfirm.isEnabled = true
                                tvConfirm.setTextColor(context.resources.getColor(R.color.dialog_base_confirm_font_other_color))
                            } else {
                                tvConfirm.isEnabled = false
                                tvConfirm.setTextColor(context.resources.getColor(R.color.dialog_base_confirm_font_color))
                            }
                        }

                        // Unit 2 narrows the range to 61 to 2000, so "60" disables confirm and
                        // "61" enables it.
                        2 -> {
                            val value = etValue.text.toString().toFloat()
                            if (61f <= value && value <= 2000f) {
                                tvConfirm.isEnabled = true
                                tvConfirm.setTextColor(context.resources.getColor(R.color.dialog_base_confirm_font_other_color))
                            } else {
                                tvConfirm.isEnabled = false
                                tvConfirm.setTextColor(context.resources.getColor(R.color.dialog_base_confirm_font_color))
                            }
                        }
                    }
                }

                "BallisticWeight" -> {
                    // BallisticWeight accepts 1 to 1000 for unit 1 and 0.1 to 64.8 for unit 2.
                    // With unit 2, "0.05" disables confirm, "0.1" enables it and "65" disables it.
                    when (selectUnit()) {
                        1 -> {
                            val value = etValue.text.toString().toFloat()
                            if (1f <= value && value <= 1000f) {
                                tvConfirm.isEnabled = true
                                tvConfirm.setTextColor(context.resources.getColor(R.color.dialog_base_confirm_font_other_color))
                            } else {
                                tvConfirm.isEnabled = false
                                tvConfirm.setTextColor(context.resources.getColor(R.color.dialog_base_confirm_font_color))
                            }
                        }

                        2 -> {
                            val value = etValue.text.toString().toFloat()
                            if (0.1f <= value && value <= 64.8f) {
                                tvConfirm.isEnabled = true
                                tvConfirm.setTextColor(context.resources.getColor(R.color.dialog_base_confirm_font_other_color))
                            } else {
                                tvConfirm.isEnabled = false
                                tvConfirm.setTextColor(context.resources.getColor(R.color.dialog_base_confirm_font_color))
                            }
                        }
                    }
                }

                "BarrelTwist" -> {
                    // BarrelTwist accepts 3 to 30 for unit 1 and 7.62 to 76.20 for unit 2. With
                    // unit 1, "2.9" disables confirm and "3" enables it.
                    when (selectUnit()) {
                        1 -> {
                            val value = etValue.text.toString().toFloat()
                            if (3f <= value && value <= 30f) {
                                tvConfirm.isEnabled = true
                                tvConfirm.setTextColor(context.resources.getColor(R.color.dialog_base_confirm_font_other_color))
                            } else {
                                tvConfirm.isEnabled = false
                                tvConfirm.setTextColor(context.resources.getColor(R.color.dialog_base_confirm_font_color))
                            }
                        }

                        2 -> {
                            val value = etValue.text.toString().toFloat()
                            if (7.62f <= value && value <= 76.20f) {
                                tvConfirm.isEnabled = true
                                tvConfirm.setTextColor(context.resources.getColor(R.color.dialog_base_confirm_font_other_color))
                            } else {
                                tvConfirm.isEnabled = false
                                tvConfirm.setTextColor(context.resources.getColor(R.color.dialog_base_confirm_font_color))
                            }
                        }
                    }
                }

                "ScopeHeight" -> {
                    // ScopeHeight has a lower bound of 0, so "0" enables confirm. The upper bound
                    // is 7.87 for unit 1 and 200 for unit 2, so "7.9" is rejected under unit 1 but
                    // accepted under unit 2.
                    when (selectUnit()) {
                        1 -> {
                            val value = etValue.text.toString().toFloat()
                            if (0f <= value && value <= 7.87f) {
                                tvConfirm.isEnabled = true
                                tvConfirm.setTextColor(context.resources.getColor(R.color.dialog_base_confirm_font_other_color))
                            } else {
                                tvConfirm.isEnabled = false
                                tvConfirm.setTextColor(context.resources.getColor(R.color.dialog_base_confirm_font_color))
                            }
                        }

                        2 -> {
                            val value = etValue.text.toString().toFloat()
                            if (0f <= value && value <= 200.0f) {
                                tvConfirm.isEnabled = true
                                tvConfirm.setTextColor(context.resources.getColor(R.color.dialog_base_confirm_font_other_color))
                            } else {
                                tvConfirm.isEnabled = false
                                tvConfirm.setTextColor(context.resources.getColor(R.color.dialog_base_confirm_font_color))
                            }
                        }
                    }
                }

                "ZeroRange" -> {
                    // ZeroRange starts at 1 for both units, so "0" and "0.5" disable confirm. Unit
                    // 1 ends at 995 and unit 2 at 910.
                    when (selectUnit()) {
                        1 -> {
                            val value = etValue.text.toString().toFloat()
                            if (1f <= value && value <= 995f) {
                                tvConfirm.isEnabled = true
                                tvConfirm.setTextColor(context.resources.getColor(R.color.dialog_base_confirm_font_other_color))
                            } else {
                                tvConfirm.isEnabled = false
                                tvConfirm.setTextColor(context.resources.getColor(R.color.dialog_base_confirm_font_color))
                            }
                        }

                        2 -> {
                            val value = etValue.text.toString().toFloat()
                            if (1f <= value && value <= 910f) {
                                tvConfirm.isEnabled = true
                                tvConfirm.setTextColor(context.resources.getColor(R.color.dialog_base_confirm_font_other_color))
                            } else {
                                tvConfirm.isEnabled = false
                                tvConfirm.setTextColor(context.resources.getColor(R.color.dialog_base_confirm_font_color))
                            }
                        }
                    }
                }

                "BarometricPressure" -> {
                    // BarometricPressure accepts 16 to 32 for unit 1 and 54 to 108 for unit 2.
                    // With unit 1, "15.9" disables confirm and "16" enables it.
                    when (selectUnit()) {
                        1 -> {
                            val value = etValue.text.toString().toFloat()
                            if (16f <= value && value <= 32f) {
                                tvConfirm.isEnabled = true
                                tvConfirm.setTextColor(context.resources.getColor(R.color.dialog_base_confirm_font_other_color))
                            } else {
                                tvConfirm.isEnabled = false
                                tvConfirm.setTextColor(context.resources.getColor(R.color.dialog_base_confirm_font_color))
                            }
                        }

                        2 -> {
                            val value = etValue.text.toString().toFloat()
                            if (54f <= value && value <= 108f) {
                                tvConfirm.isEnabled = true
                                tvConfirm.setTextColor(context.resources.getColor(R.color.dialog_base_confirm_font_other_color))
                            } else {
                                tvConfirm.isEnabled = false
                                tvConfirm.setTextColor(context.resources.getColor(R.color.dialog_base_confirm_font_color))
                            }
                        }
                    }
                }

                "Altitude" -> {
                    // Altitude accepts 0 to 20000 for unit 1 and 0 to 6095 for unit 2. "6100" is
                    // therefore accepted under unit 1 and rejected under unit 2.
                    when (selectUnit()) {
                        1 -> {
                            val value = etValue.text.toString().toFloat()
                            if (0f <= value && value <= 20000f) {
                                tvConfirm.isEnabled = true
                                tvConfirm.setTextColor(context.resources.getColor(R.color.dialog_base_confirm_font_other_color))
                            } else {
                                tvConfirm.isEnabled = false
                                tvConfirm.setTextColor(context.resources.getColor(R.color.dialog_base_confirm_font_color))
                            }
                        }

                        2 -> {
                            val value = etValue.text.toString().toFloat()
                            if (0f <= value && value <= 6095f) {
                                tvConfirm.isEnabled = true
                                tvConfirm.setTextColor(context.resources.getColor(R.color.dialog_base_confirm_font_other_color))
                            } else {
                                tvConfirm.isEnabled = false
                                tvConfirm.setTextColor(context.resources.getColor(R.color.dialog_base_confirm_font_color))
                            }
                        }
                    }
                }

                "Humidity" -> {
                    // Humidity ignores selectUnit and uses a single range of 0 to 100. "100"
                    // enables confirm and "100.1" disables it.
                    val value = etValue.text.toString().toFloat()
                    if (0f <= value && value <= 100f) {
                        tvConfirm.isEnabled = true
                        tvConfirm.setTextColor(context.resources.getColor(R.color.dialog_base_confirm_font_other_color))
                    } else {
                        tvConfirm.isEnabled = false
                        tvConfirm.setTextColor(context.resources.getColor(R.color.dialog_base_confirm_font_color))
                    }
                }

                "Temperature" -> {
                    // Temperature is the only type whose checks handle a minus sign, giving ranges
                    // that start below zero: -58 to 122 for unit 1 and -50 to 50 for unit 2.
                    when (selectUnit()) {
                        1 -> {
                            // A lone minus sign, or a minus sign and a point, cannot be parsed yet,
                            // so confirm is disabled and the method returns before toFloat.
                            if (TextUtils.equals(s.toString(), "-") || TextUtils.equals(s.toString(), "-.")) {
                                tvConfirm.isEnabled = false
                                tvConfirm.setTextColor(context.resources.getColor(R.color.dialog_base_confirm_font_color))
                                return
                            }
                            // A minus sign is only allowed as the first character
                            if (s.toString().length > 1) {
                                // v is the text after the first character, so any minus found in
                                // it is misplaced. "-40" gives v = "40" and passes, while "4-"
                                // gives v = "-" and the typed minus is removed.
                                val v = s.toString().substring(1, s.toString().length)
                                if (!TextUtils.isEmpty(v) && v.contains("-")) {
                                    removeTypedChar(s.toString())
                                    return
                                }
                            }
                            // Example: "-40" parses to -40, which lies within -58 to 122, so
                            // confirm is enabled. "-60" is below -58 and disables it.
                            val value = etValue.text.toString().toFloat()
                            if (-58f <= value && value <= 122f) {
                                tvConfirm.isEnabled = true
                                tvConfirm.setTextColor(context.resources.getColor(R.color.dialog_base_confirm_font_other_color))
                            } else {
                                tvConfirm.isEnabled = false
                                tvConfirm.setTextColor(context.resources.getColor(R.color.dialog_base_confirm_font_color))
                            }
                        }

                        2 -> {
                            // Unit 2 repeats the same minus-sign handling before applying its own
                            // range.
                            if (TextUtils.equals(s.toString(), "-") || TextUtils.equals(s.toString(), "-.")) {
                                tvConfirm.isEnabled = false
                                tvConfirm.setTextColor(context.resources.getColor(R.color.dialog_base_confirm_font_color))
                                return
                            }
                            if (s.toString().length > 1) {
                                val v = s.toString().substring(1, s.toString().length)
                                if (!TextUtils.isEmpty(v) && v.contains("-")) {
                                    removeTypedChar(s.toString())
                                    return
                                }
                            }
                            val value = etValue.text.toString().toFloat()
                            // Example: "-50" and "50" enable confirm at the edges, while "50.5"
                            // and "-51" disable it.
                            if (-50f <= value && value <= 50f) {
                                tvConfirm.isEnabled = true
                                tvConfirm.setTextColor(context.resources.getColor(R.color.dialog_base_confirm_font_other_color))
                            } else {
                                tvConfirm.isEnabled = false
                                tvConfirm.setTextColor(context.resources.getColor(R.color.dialog_base_confirm_font_color))
                            }
                        }
                    }
                }

                "Coefficient" -> {
                    // Coefficient, like Humidity, ignores selectUnit. "0.0009" is below 0.001 and
                    // disables confirm, while "2" enables it and "2.01" disables it.
                    val value = etValue.text.toString().toFloat()
                    if (0.001f <= value && value <= 2.0f) {
                        tvConfirm.isEnabled = true
                        tvConfirm.setTextColor(context.resources.getColor(R.color.dialog_base_confirm_font_other_color))
                    } else {
                        tvConfirm.isEnabled = false
                        tvConfirm.setTextColor(context.resources.getColor(R.color.dialog_base_confirm_font_color))
                    }
                }
            }
        } else {
            // Empty text disables confirm, so a blank field can never be confirmed.
            tvConfirm.isEnabled = false
            tvConfirm.setTextColor(context.resources.getColor(R.color.dialog_base_confirm_font_color))
        }
    }

    // Removes the character just before the cursor, which is the one just typed, and keeps the
    // cursor in place.
    private fun removeTypedChar(text: String) {
        // selectionStart is taken as the position just after the typed character. If it is 0 or
        // outside the text (for example -1 when there is no selection), the last character is
        // removed instead. text must not be empty, and every caller meets this by running only
        // inside the non-empty branch. Example: "12.5" with a point typed after the 1 becomes
        // "1.2.5" with the cursor at 2, so at = 1 and the result is "12.5" with the cursor at 1.
        val pos = etValue.selectionStart
        val at = if (pos in 1..text.length) pos - 1 else text.length - 1
        etValue.setText(text.removeRange(at, at + 1))
        // minOf keeps the selection within the text that etValue holds after setText, which can be
        // shorter than at if the text was changed again in between.
        etValue.setSelection(minOf(at, etValue.text.length))
    }
}
