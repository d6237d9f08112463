/*
 * Player events sent to the host. The first four must be implemented, while onProgress and
 * setVideoWidthAndHeight default to empty bodies.
 */
package com.cyleto.video.mediaplay

interface PlayerCallback {
    /**
     * 渲染第一帧
     */
    fun onRenderFirstFrame()

    /**
     * 不管时怎样都要执行的操作
     */
    fun onPrepare()

    /**
     * 当视频完成
     */
    fun onCompleteListener()

    /**
     * 当加载错误时
     */
    fun onError(what: Int, extra: Int): Boolean
    fun onProgress(currentTime: Long, totalTime: Long) {}
    fun setVideoWidthAndHeight(width: Int, height: Int) {}
}
