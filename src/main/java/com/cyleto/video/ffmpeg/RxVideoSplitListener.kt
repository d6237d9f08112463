/*
 * Callbacks for success, progress and failure, each with an empty default body.
 */
package com.cyleto.video.ffmpeg

interface RxVideoSplitListener {
    fun ffmpegSuccess() {}
    fun ffmpegSuccess(path: String) {}
    fun ffmpegProgress(progress: Int, progressTime: Long) {}
    fun ffmpegError(message: String) {}
}
