/*
 * Builds the storage folders the app writes to, reads and appends raw file bytes, and sums the
 * sizes of files to be downloaded from a server. Captured photos and videos go under
 * DCIM/Hunting/AllFile in a subfolder named from the current time formatted with DATE_PATTERN,
 * while the update and PDF folders live in the app's external files directory.
 * getAllServerFileLength opens one connection per URL and passes its response headers to
 * handleFileLen, which yields -1 whenever no size can be read so that the caller can leave that
 * file out. No state is kept between calls.
 */
package com.zalrania.outdoor.app.util

import android.content.Context
import android.os.Environment
import android.text.TextUtils
import android.util.Log
import com.android.jetpackmvvm.base.appContext
import com.zalrania.outdoor.R
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.RandomAccessFile
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.nio.channels.FileChannel
import kotlin.jvm.JvmStatic

object FileUtils {

    /**
     * 根据文件名获取资源id ,如果找不到相对应的资源id,默认返回无图片
     *
     * @param context for context; 上下文
     * @param fileName 文件名称
     */
    fun getDrawableId(context: Context, fileName: String?): Int {
        // getIdentifier returns 0 when no drawable has that name, and any exception also leaves 0,
        // so callers must treat 0 as not found.
        var rID = 0
        try {
            rID = context.resources.getIdentifier(
                fileName,
                "drawable",
                context.packageName
            )
        } catch (exception: Exception) {
        }
        return rID
    }

    /**
     * 获取拍照图片文件名称
     * @return  图片文件名称
     */
    fun getPictureName(): String {
        val filePath = getAllFilePath()
        // The dated folder is made on each call; mkdirs also creates any missing parents such as
        // Hunting and AllFile, and does nothing if they already exist.
        val file = File(filePath + File.separator + DatetimeUtil.formatDate(DatetimeUtil.nows, DatetimeUtil.DATE_PATTERN) + File.separator)
        file.mkdirs()
        // Only the path is returned and no file is created; the name is the current time in
        // milliseconds, so two calls within the same millisecond give the same path.
        return File(file, System.currentTimeMillis().toString() + ".jpg").path
    }

    /**
     * 获取录像文件名称
     * @return  返回文件名称
     */
    fun getMovieName(): String? {
        val filePath = getAllFilePath()
        val file = File(filePath + File.separator + DatetimeUtil.formatDate(DatetimeUtil.nows, DatetimeUtil.DATE_PATTERN) + File.separator)
        file.mkdirs()
        // Same folder layout as getPictureName, with an .mp4 extension instead of .jpg.
        return File(file, System.currentTimeMillis().toString() + ".mp4").path
    }


    /**
     * 获取所有文件的路径
     * @return      文件路径
     */
    @JvmStatic
    fun getAllFilePath(): String {
        // The result ends with a separator, so callers append a file or folder name directly.
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
            .toString() + File.separator + "Hunting" + File.separator + "AllFile" + File.separator
    }

    /**
     * 获取设备升级文件夹路径
     */
    fun getDeviceUpdatePath(): String {
        // getExternalFilesDir can return null when shared storage is unavailable; the ?. operator
        // then makes the prefix the text null instead of throwing.
        return appContext.getExternalFilesDir(null)?.path + File.separator + "Hunting" + File.separator + "DeviceUpdate" + File.separator
    }

    /**
     * 获取伴侣模块升级文件夹路径
     */
    fun getMateDeviceUpdatePath(): String {
        // Built the same way as getDeviceUpdatePath, so the same null case applies.
        return appContext.getExternalFilesDir(null)?.path + File.separator + "Hunting" + File.separator + "MateDeviceUpdate" + File.separator
    }

    /**
     * 获取pdf文件夹路径
     */
    fun getPdfPath(): String {
        return appContext.getExternalFilesDir(null)?.path + File.separator + "Hunting" + File.separator + "pdf" + File.separator
    }

    /**
     * 将文件转换为字节数组
     *
     * @param filename 文件名
     * @return 转换后的字节数组
     */
    @Throws(IOException::class)
    fun readFileToByteArray(filename: String?): ByteArray {
        var channel: FileChannel? = null
        try {
            // Maps the whole file read-only, and load() asks for its pages to be brought into
            // memory before the copy.
            channel = RandomAccessFile(filename, "r").getChannel()
            val byteBuffer = channel.map(
                FileChannel.MapMode.READ_ONLY, 0,
                channel.size()
            ).load()
            println(byteBuffer.isLoaded)
            // The array is sized from the channel; for an empty file remaining() is 0, the copy is
            // skipped and an empty array is returned.
            val result = ByteArray(channel.size().toInt())
            if (byteBuffer.remaining() > 0) {
                byteBuffer[result, 0, byteBuffer.remaining()]
            }
            return result
        } catch (e: IOException) {
            e.printStackTrace()
            // The exception is printed and rethrown so callers still see the failure, while the
            // finally block closes the channel either way.
            throw e
        } finally {
            try {
                channel?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 将文件转换为字节数组
     *
     * @param file 文件
     * @return 转换后的字节数组
     */
    fun readFileToByteArrayEfficiently(file: File?): ByteArray? {
        try {
            // use closes both the stream and its channel, including on the return from inside the
            // block.
            FileInputStream(file).use { fis ->
                fis.getChannel().use { fileChannel ->
                    val fileSize = fileChannel.size()
                    val buffer = fileChannel.map(
                        FileChannel.MapMode.READ_ONLY,
                        0,
                        fileSize
                    )
                    // 创建字节数组并填充缓冲区的数据
                    val byteArray = ByteArray(fileSize.toInt())
                    // get(byteArray) fills the whole array, whose size equals the mapped length.
                    buffer[byteArray]
                    // 现在 byteArray 就是原始文件的数据了
                    return byteArray
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // Reached only after an IOException was caught, so null here means the read failed.
        return null
    }


    /**
     * 读取二进制文件并转换为字节数组
     * @param filePath 二进制文件路径
     * @return 代表二进制文件数据的字节数组
     */
    fun readBinaryFileToByteArray(filePath: String): ByteArray? {
        val file: File = File(filePath)
        // A missing path returns null without throwing; read errors further down also end in null.
        if (!file.exists()) {
            println("文件不存在: $filePath")
            return null
        }
        try {
            FileInputStream(file).use { fis ->
                val byteArray =
                    ByteArray(fis.getChannel().size().toInt())
                fis.read(byteArray)
                return byteArray
            }
        } catch (e: IOException) {
            println("读取文件时发生错误: " + e.message)
        }
        return null
    }


    /**
     * 写入数据
     */
    fun writeLocalFileData(file: File, byteArray: ByteArray) {
        try {
            // Opened in append mode, so each call adds bytes after any existing content and a
            // missing file is created; errors are printed and not passed on.
            FileOutputStream(file, true).use { outputStream ->
                outputStream.write(byteArray)
                Log.e("tag", "组合数据写入成功了")
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }


    /**
     * 创建本地存储文件路径
     */
    fun createPath() {
        val filePath =
            Environment.getExternalStorageDirectory().toString() + File.separator + "Hunting" + File.separator
        val allFilePath = filePath + "AllFile" + File.separator
        val deviceUpdatePath = filePath + "DeviceUpdate" + File.separator
        // Nothing is created when external storage is not mounted; the user sees an error toast
        // instead.
        if (Environment.getExternalStorageState() != Environment.MEDIA_MOUNTED) {
            ToastUtil.errorToast(R.string.file_create_fail)
        } else {
            // mkdir creates only one level, so Hunting has to exist before its two subfolders are
            // made.
            val file = File(filePath)
            if (!file.exists()) {
                file.mkdir()
            }
            val file1 = File(allFilePath)
            val file2 = File(deviceUpdatePath)
            // Both subfolders are attempted when either is missing; mkdir on one that exists just
            // returns false.
            if (!file1.exists() || !file2.exists()) {
                file1.mkdir()
                file2.mkdir()
            }
        }
    }


    /**
     * 获取所有服务器要下载的文件总长度
     */
    fun getAllServerFileLength(fileList: List<String>): Long {
        var serverFileLen: Long = 0
        try {
            // 全部累加完成后才写回，出错时返回 0
            var total: Long = 0
            for (url in fileList) {
                // This does blocking network I/O, so it must run off the main thread, where
                // Android rejects network calls.
                val conn = URL(url).openConnection() as HttpURLConnection
                try {
                    // Reading headerFields makes the connection send the request and wait for the
                    // response headers.
                    val header = conn.headerFields
                    val len = handleFileLen(header)
                    // A -1 or 0 length is left out, so one unreadable header does not lower the
                    // total.
                    if (len > 0) {
                        total += len
                    }
                } finally {
                    // Disconnecting in finally releases each URL's connection even when reading
                    // its headers throws.
                    conn.disconnect()
                }
            }
            serverFileLen = total
        } catch (e: MalformedURLException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return serverFileLen
    }


    /**
     * 根据文件的header获取到文件的长度
     */
    private fun handleFileLen(headers: Map<String, List<String>>?): Long {
        // Returns -1 for missing headers, a missing or blank Content-Length, or a negative length
        // with no usable Content-Range.
        if (headers == null || headers.isEmpty()) {
            Log.e("tag", "header为空，获取文件长度失败")
            return -1
        }
        val hs = headers["Content-Length"]
        if (hs != null && !hs.isEmpty()) {
            val value = hs[0]
            var result: Long = if (TextUtils.isEmpty(value)) {
                -1
            } else {
                value.toLong()
            }
            // A negative length falls back to the total after the slash in Content-Range, for
            // example bytes 0-99/1000 gives 1000; a total of * is not a number and gives -1.
            if (result < 0) {
                result = -1
                val ranges = headers["Content-Range"]
                if (ranges != null && !ranges.isEmpty()) {
                    val contentRange = ranges[0] ?: ""
                    val range = contentRange.substring(contentRange.indexOf("/") + 1)
                    result = range.toLongOrNull() ?: -1
                }
            }
            return result
        }
        return -1
    }
}
