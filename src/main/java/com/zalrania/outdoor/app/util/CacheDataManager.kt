/*
 * Measures, deletes and formats the size of files and folder trees on disk. getFolderSize adds up
 * file lengths by walking subfolders recursively, and getFormatSize turns such a byte count into a
 * readable string. deleteDir removes a tree from the bottom up.
 */
package com.zalrania.outdoor.app.util

import java.io.File
import java.math.BigDecimal

fun getFolderSize(file: File?): Long {
    var size: Long = 0
    if (file != null) {
        try {
            // listFiles() returns null for a plain file or when the folder can't be read; the loop
            // then throws, the catch swallows it, and the total counted so far is returned (0 at
            // the top level).
            val fileList = file.listFiles()
            for (i in fileList.indices) {
                // 如果下面还有文件
                if (fileList[i].isDirectory) {
                    // Subfolders recurse, so the result is the sum of all file lengths at any
                    // depth; folder entries add nothing themselves.
                    size += getFolderSize(fileList[i])
                } else {
                    size += fileList[i].length()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    return size
}

internal fun deleteDir(dir: File): Boolean {
    if (dir.isDirectory) {
        // Children are deleted depth-first so each directory is empty by the time its own delete()
        // runs.
        val children = dir.list()
        val length = children.size
        for (i in 0 until length) {
            val success = deleteDir(File(dir, children[i]))
            if (!success) {
                // Stops at the first child that can't be removed, leaving the rest of the tree in
                // place and reporting false to every caller above.
                return false
            }
        }
    }
    // 目录此时为空，可以删除
    return dir.delete()
}

/**
 * 格式化单位
 */
fun getFormatSize(size: Double): String {
    val kiloByte: Double = size / 1024
    if (kiloByte < 1) {
        // Below 1024 the raw Double is printed as is, e.g. 500.0 gives "500.0Byte".
        return size.toString() + "Byte"
    }
    val megaByte: Double = kiloByte / 1024
    if (megaByte < 1) {
        // Each unit divides by 1024 again and is rounded half-up to two places, e.g. 1536.0 gives
        // kiloByte 1.5, which is shown as "1.50KB".
        val result1: BigDecimal = BigDecimal(kiloByte.toString())
        return result1
            .setScale(2, BigDecimal.ROUND_HALF_UP)
            .toPlainString() + "KB"
    }
    val gigaByte: Double = megaByte / 1024
    if (gigaByte < 1) {
        val result2 = BigDecimal(megaByte.toString())
        return result2
            .setScale(2, BigDecimal.ROUND_HALF_UP)
            .toPlainString() + "MB"
    }
    val teraBytes: Double = gigaByte / 1024
    if (teraBytes < 1) {
        val result3 = BigDecimal(gigaByte.toString())
        return result3
            .setScale(2, BigDecimal.ROUND_HALF_UP)
            .toPlainString() + "GB"
    }
    val result4: BigDecimal = BigDecimal(teraBytes)
    return result4
        .setScale(2, BigDecimal.ROUND_HALF_UP)
        .toPlainString() + "TB"
}
