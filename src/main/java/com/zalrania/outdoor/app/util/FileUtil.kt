package com.zalrania.outdoor.app.util

import java.text.DecimalFormat

object FileUtil {

    /** A byte count for display, in B, KB, MB or GB (1024 steps), e.g. 1536 gives "1.50KB". */
    fun formatSize(size: Long): String {
        val format = DecimalFormat("0.00")
        return when {
            size < 1024 -> "${size}B"
            size < 1024L * 1024 -> format.format(size / 1024.0) + "KB"
            size < 1024L * 1024 * 1024 -> format.format(size / (1024.0 * 1024)) + "MB"
            else -> format.format(size / (1024.0 * 1024 * 1024)) + "GB"
        }
    }
}
