/*
 * Sets numeric input filters on an EditText and reads a text stream into one string wrapped in an
 * RxJava Single.
 */
package com.zalrania.outdoor.app.util

import android.text.InputFilter
import android.widget.EditText
import com.zalrania.outdoor.app.weight.InputNumLengthFilter
import io.reactivex.Single
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader

object ResourceHelper {
    fun setPricePointWithInteger(
        editText: EditText,
        maxPoint: Int,
        maxInteger: Int,
        vararg inputFilters: InputFilter
    ) {
        // Assigning filters replaces any filters the EditText already had; InputNumLengthFilter is
        // always placed last, after the caller's filters.
        if (inputFilters.isEmpty()) {
            editText.filters = arrayOf(InputNumLengthFilter(maxPoint, maxInteger))
        } else {
            editText.filters = arrayOf(*inputFilters, InputNumLengthFilter(maxPoint, maxInteger))
        }
    }

    /**
     * 读取输入流中的字符串内容
     */
    @Throws(IOException::class)
    fun readFile(input: InputStream):Single<String> {
        // readWord runs right away, before Single.just, so the stream is read on the calling
        // thread and an IOException is thrown by readFile itself, not delivered through the
        // Single.
        return Single.just(readWord(input))
    }

    @Throws(IOException::class)
    private fun readWord(input: InputStream): String {
        // use closes the stream even when reading fails.
        input.use {
            val bufreader = BufferedReader(InputStreamReader(input))
            val sb = StringBuilder("")
            var line: String?
            while (bufreader.readLine().also { line = it } != null) {
                sb.append(line)
            }
            return sb.toString()
        }
    }
}
