/*
 * Builds FFmpeg argument arrays for cutting, concatenating and changing the speed of videos, and
 * runs them through FFmpegCommand inside an IO coroutine. Progress, completion and error callbacks
 * are re-posted to the main dispatcher and passed to the caller's RxVideoSplitListener. Speeds of
 * 0.25 and 4 are done in two passes: the first pass writes a temporary file in the cache, and the
 * second pass reads that file. The object also manages a working folder under the cache directory,
 * where it builds output paths, writes the concat list file and clears files.
 */
package com.cyleto.video.ffmpeg

import android.content.Context
import android.os.Environment
import com.android.jetpackmvvm.util.LogUtils
import com.coder.ffmpeg.call.IFFmpegCallBack
import com.coder.ffmpeg.jni.FFmpegCommand
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

object RxFFMPEGCommandUtils {


    /**
     * Slashes on both sides, so appending it to the cache path and then a file name gives a valid
     * path, such as <cache>/videoSplit/name.mp4.
     */
    val SAVE_FILE_PATH = "/videoSplit/"

    /**
     * 视频列表文件名
     */
    val SAVE_SPLIT_VIDEO_PATH = "videoSplit.txt"

    /**
     * 视频分割
     */
    fun videoRxSplit(
        originalFilePath: String,
        frontVideoDir: String,
        frontStartTime: Long,
        frontEndTime: Long,
        rxVideoSplitListener: RxVideoSplitListener
    ) {
        // 生成的前一段视频的执行命令
        val commandFront =
            videoSplitCommand(
                originalFilePath,
                frontVideoDir,
                frontStartTime,
                frontEndTime
            )
        // Each call creates a new MainScope and drops the Job, so the caller cannot cancel the
        // work through it, and the method returns before FFmpeg finishes.
        MainScope().launch(Dispatchers.IO) {
            FFmpegCommand.runCmd(
                commandFront,
                object : IFFmpegCallBack {

                    override fun onStart() {
                    }

                    override fun onProgress(progress: Int, pts: Long) {
                        // Each progress tick launches its own main-thread coroutine, so the
                        // listener always runs on the UI thread, whatever thread FFmpeg calls back
                        // on.
                        MainScope().launch(Dispatchers.Main) {
                            rxVideoSplitListener.ffmpegProgress(progress, pts)
                        }
                    }

                    override fun onCancel() {
                    }

                    override fun onComplete() {
                        MainScope().launch(Dispatchers.Main) {
                            rxVideoSplitListener.ffmpegSuccess()
                        }
                    }

                    override fun onError(errorCode: Int, errorMsg: String?) {
                        MainScope().launch(Dispatchers.Main) {
                            // A null error message is replaced by a fixed default text, so the
                            // listener never receives null.
                            rxVideoSplitListener.ffmpegError(errorMsg ?: "分割失败")
                        }
                    }

                })
        }
    }

    /**
     * 拼接视频
     */
    fun videoConcat(
        inputVideo: String,
        outVideo: String,
        rxVideoSplitListener: RxVideoSplitListener
    ) {
        // inputVideo here is the list file path returned by writeListFile, not a video.
        ffmpegCommand(videoConcatCommand(inputVideo, outVideo), rxVideoSplitListener)
    }


    /**
     * 更新视频倍速
     */
    fun updateVideoSpeed(
        context: Context,
        inputVideo: String,
        outVideo: String,
        speed: Float,
        rxVideoSplitListener: RxVideoSplitListener
    ) {
        // Exact float comparison. Only 0.25 and 4 take two passes, because the single-pass command
        // handles these two with the 0.5 and 2.0 filters. Every other value, including unsupported
        // ones, takes a single pass.
        if (speed == 0.25f || speed == 4f) {
            updateVideoSpeed_025_4(context, inputVideo, outVideo, speed, rxVideoSplitListener)
        } else {
            updateVideoSpeed_1(context, inputVideo, outVideo, speed, rxVideoSplitListener)
        }
    }

    /**
     * 更新视频倍速 0.25 到 4 极限倍速 需要分两次
     */
    fun updateVideoSpeed_025_4(
        context: Context,
        inputVideo: String,
        outVideo: String,
        speed: Float,
        rxVideoSplitListener: RxVideoSplitListener
    ) {
        // Counts successes reported by the first pass. The first success starts pass two, and any
        // later success is forwarded.
        var mindex = 0
        val speedExtract = System.currentTimeMillis()
        // The current millis in the name gives each run its own temporary file,
        // <cache>/videoSplit/speed<millis>.mp4.
        val outDirPath = getSplitVideoDir(context, "speed$speedExtract")
        // Pass one writes to the temporary file with this wrapper listener. Pass two reads the
        // temporary file and reports straight to the caller's listener.
        updateVideoSpeed_1(context, inputVideo, outDirPath, speed, object : RxVideoSplitListener {
            override fun ffmpegSuccess() {
                //排除重复调用成功最后一起回调进度
                LogUtils.debugInfo("视频倍速$mindex")
                // Worked case for 0.25: pass one applies setpts=PTS/0.5, giving 0.5x. On that
                // success mindex is 0, so pass two applies the same filter again, giving 0.25x
                // overall. A repeated success from pass one arrives with mindex above 0 and is
                // forwarded instead of starting pass two again.
                if (mindex > 0) {
                    rxVideoSplitListener.ffmpegSuccess()
                } else {
                    updateVideoSpeed_1(
                        context,
                        outDirPath,
                        outVideo,
                        speed,
                        rxVideoSplitListener
                    )
                }
                mindex++
            }

            override fun ffmpegError(message: String) {
                rxVideoSplitListener.ffmpegError(message)
            }

            // Pass one's progress is forwarded unchanged, so the caller receives progress from
            // both passes one after the other.
            override fun ffmpegProgress(progress: Int, progressTime: Long) {
                rxVideoSplitListener.ffmpegProgress(progress, progressTime)
            }
        })

    }

    /**
     * 更新视频倍速 0.5 到 2 正常倍速一次can搞定
     */
    fun updateVideoSpeed_1(
        context: Context,
        inputVideo: String,
        outVideo: String,
        speed: Float,
        rxVideoSplitListener: RxVideoSplitListener
    ) {
        // One FFmpeg run, with the filters chosen by updateVideoSpeedCommand for this speed.
        ffmpegCommand(updateVideoSpeedCommand(inputVideo, outVideo, speed), rxVideoSplitListener)

    }


    /**
     * 异步执行ffmpeg
     */
    fun ffmpegCommand(
        videoConcatCommand: Array<String>, rxVideoSplitListener: RxVideoSplitListener
    ) {
        // Same dispatch pattern as videoRxSplit: run on IO, with every callback re-posted to Main.
        MainScope().launch(Dispatchers.IO) {
            FFmpegCommand.runCmd(
                videoConcatCommand,
                object : IFFmpegCallBack {

                    override fun onStart() {
                    }

                    override fun onProgress(progress: Int, pts: Long) {
                        MainScope().launch(Dispatchers.Main) {
                            rxVideoSplitListener.ffmpegProgress(progress, pts)
                        }
                    }

                    override fun onCancel() {
                    }

                    override fun onComplete() {
                        MainScope().launch(Dispatchers.Main) {
                            rxVideoSplitListener.ffmpegSuccess()
                        }
                    }

                    override fun onError(errorCode: Int, errorMsg: String?) {
                        MainScope().launch(Dispatchers.Main) {
                            rxVideoSplitListener.ffmpegError(errorMsg ?: "分割失败")
                        }
                    }

                })
        }
    }


    /**
     * -ss comes after -i, so FFmpeg seeks on the output side. Plain numbers for -ss and -t are
     * read by FFmpeg as seconds, and -t is a duration counted from the start point.
     */
    private fun videoSplitCommand(
        inputVideo: String,
        outVideo: String,
        startTime: Long,
        endTime: Long
    ): Array<String> {
        val cmdlist = RxFFmpegCommandList()
        cmdlist.append("-i")
        cmdlist.append(inputVideo)
        cmdlist.append("-ss")

        cmdlist.append(startTime.toString())
        cmdlist.append("-t")
        cmdlist.append(endTime.toString())
        // Stream copy keeps the data as it is, without re-encoding, so the run is fast but cut
        // points follow the source's keyframes.
        cmdlist.append("-codec")
        cmdlist.append("copy")
        cmdlist.append(outVideo)
        val array = cmdlist.build()
        logFFMPEG(array)
        return array
    }


    /**
     * Uses FFmpeg's concat demuxer to read the list file. -safe 0 lets the list hold absolute
     * paths, which writeListFile writes. -c copy joins the files without re-encoding.
     */
    private fun videoConcatCommand(inputVideo: String, outVideo: String): Array<String> {
        val cmdlist = RxFFmpegCommandList()
        cmdlist.append("-f")
        cmdlist.append("concat")
        cmdlist.append("-safe")
        cmdlist.append("0")
        cmdlist.append("-i")
        cmdlist.append(inputVideo)
        cmdlist.append("-c")
        cmdlist.append("copy")
        cmdlist.append(outVideo)
        val array = cmdlist.build()
        logFFMPEG(array)
        return array
    }


    /**
     * setpts divides the video timestamps by the factor, and atempo changes the audio tempo by the
     * same factor. For example, PTS/0.5 turns a 10 s clip into 20 s. 0.25 and 4 reuse the 0.5 and
     * 2.0 filters, because the two-pass path applies them twice. Speed 1 and any value not listed
     * add no filter, so the input is re-encoded to the output as it is.
     */
    private fun updateVideoSpeedCommand(
        inputVideo: String,
        outVideo: String,
        speed: Float
    ): Array<String> {
        val cmdlist = RxFFmpegCommandList()
        cmdlist.append("-i")
        cmdlist.append(inputVideo)
        if (speed == 0.25f) {
            cmdlist.append("-filter:v")
            cmdlist.append("setpts=PTS/0.5")
            cmdlist.append("-filter:a")
            cmdlist.append("atempo=0.5")
        } else if (speed == 0.5f) {
            cmdlist.append("-filter:v")
            cmdlist.append("setpts=PTS/0.5")
            cmdlist.append("-filter:a")
            cmdlist.append("atempo=0.5")
        } else if (speed == 0.75f) {
            cmdlist.append("-filter:v")
            cmdlist.append("setpts=PTS/0.75")
            cmdlist.append("-filter:a")
            cmdlist.append("atempo=0.75")
        } else if (speed == 1f) {

        } else if (speed == 2f) {
            cmdlist.append("-filter:v")
            cmdlist.append("setpts=PTS/2.0")
            cmdlist.append("-filter:a")
            cmdlist.append("atempo=2.0")
        } else if (speed == 4f) {
            cmdlist.append("-filter:v")
            cmdlist.append("setpts=PTS/2.0")
            cmdlist.append("-filter:a")
            cmdlist.append("atempo=2.0")
        }
        cmdlist.append(outVideo)
        val array = cmdlist.build()
        logFFMPEG(array)
        return array
    }


    /**
     * Joins the arguments with spaces, including a trailing one, only for the debug log.
     */
    private fun logFFMPEG(stringArr: Array<String>) {
        val builder = StringBuilder()
        for (str in stringArr) {
            builder.append(str).append(" ")
        }

        LogUtils.debugInfo("视频编辑 RxFFMPEG指令====$builder")

    }

    /**
     * Creates only the folder, not the file, and returns <cache>/videoSplit/<videoName>.mp4.
     */
    fun getSplitVideoDir(context: Context, videoName: String): String {
        var videoDir = getDiskCacheDir(context)
        videoDir += SAVE_FILE_PATH
        makeRootDirectory(videoDir)
        videoDir += "$videoName.mp4"
        return videoDir
    }

    /**
     * 获取缓存文件夹地址
     */
    private fun getDiskCacheDir(context: Context): String {
        // Uses external cache when storage is mounted or not removable, otherwise internal cache.
        // The !! throws if externalCacheDir returns null.
        return if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState() || !Environment.isExternalStorageRemovable()) {
            context.externalCacheDir!!.path
        } else {
            context.cacheDir.path
        }
    }

    /**
     * 向配置文件写入要合并的视频列表
     */
    fun writeListFile(context: Context, fileList: MutableList<String>): String {
        // Each entry becomes file '<path>', and entries are separated by CRLF with no newline
        // after the last one. An empty list produces an empty file.
        val stringBuilder = StringBuilder()
        for (i in fileList.indices) {
            val str = "file '${fileList[i]}'"
            stringBuilder.append(str)
            if (i != fileList.size - 1) {
                stringBuilder.append("\r\n")
            }
        }
        // The list always goes to the same videoSplit.txt, so each call replaces the previous
        // list.
        val savePath = getDiskCacheDir(context) + SAVE_FILE_PATH
        val content = stringBuilder.toString()
        return writeTxtToFile(content, savePath)
    }


    /**
     * 将字符串写入到文本文件中，失败时返回空字符串
     */
    private fun writeTxtToFile(strContent: String, filePath: String): String {
        // Stays empty unless the write completes. Exceptions are swallowed, so callers must check
        // for the empty string.
        var fullFilePath = ""
        val file = makeFilePath(filePath)
        if (file != null) {
            val savePath = filePath + SAVE_SPLIT_VIDEO_PATH
            var output: FileOutputStream? = null
            try {
                val mFile = File(savePath)
                if (!mFile.exists()) {
                    mFile.parentFile?.mkdirs()
                    mFile.createNewFile()
                }
                // FileOutputStream truncates the file, so older content is replaced. toByteArray
                // encodes the text as UTF-8.
                output = FileOutputStream(mFile)
                output.write(strContent.toByteArray())
                fullFilePath = savePath
            } catch (e: Exception) {
            } finally {
                output?.close()
            }
        }
        return fullFilePath
    }

    /**
     * 生成文件
     */
    fun makeFilePath(filePath: String): File? {
        var file: File? = null
        // makeRootDirectory reports true even when mkdir fails without throwing, so null is
        // returned only when createNewFile throws.
        if (makeRootDirectory(filePath)) {
            try {
                val newFile = File(filePath + SAVE_SPLIT_VIDEO_PATH)
                if (!newFile.exists()) {
                    newFile.createNewFile()
                }
                file = newFile
            } catch (e: Exception) {
            }
        }

        return file
    }

    /**
     * 生成文件夹
     */
    fun makeRootDirectory(filePath: String?): Boolean {
        // A null path skips creation and still returns true. mkdir creates only the last folder,
        // not missing parents.
        var file: File? = null
        return try {
            if (filePath != null) {
                file = File(filePath)
            }
            if (file != null && !file!!.exists()) {
                file!!.mkdir()
            }
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * 清空剪辑生成的文件夹文件
     */
    fun clearVideoEditor(context: Context) {
        val savePath = getDiskCacheDir(context) + SAVE_FILE_PATH
        // runBlocking holds the calling thread until the deletion finishes. The inner launch runs
        // on that same blocked thread.
        runBlocking {
            launch {
                clearDirectory(File(savePath))
            }
        }
    }

    /**
     * 递归删除目录下的文件
     */
    fun clearDirectory(dir: File?) {

        // Descends into subfolders and deletes only files, so the folder tree itself stays. A
        // plain file passed in is deleted directly.
        if (dir != null && dir.isDirectory) {
            val children: Array<String>? = dir.list()
            children?.let {
                for (i in it.indices) {
                    val child = File(dir, it[i])
                    if (child.isDirectory) {
                        clearDirectory(child)
                    } else {
                        child.delete()
                    }
                }
            }
        } else if (dir != null && dir.isFile) {
            dir.delete()
        }
    }

    /**
     * Holds the inputs for one frame capture. The listener is nullable but has no default, so it
     * must always be given.
     */
    data class frameListBean(
        var inputVideo: String = "",
        var imageTime: String = "",//截图时间
        var outImagePath: String = "",//输出图片地址
        var videoSplitListener: RxVideoSplitListener?
    )


}
