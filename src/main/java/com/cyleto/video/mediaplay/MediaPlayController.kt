/*
 * Wraps one MediaPlayer at a time and reports its events to a PlayerCallback. initPlayer builds a
 * player on a surface, registers the listeners and prepares asynchronously; when preparation
 * finishes, the player seeks to the stored position, applies the stored speed and pauses.
 * videoStart starts two repeating jobs. One calls PlayVideoListener.updateProgress at a rate set
 * by the speed, and the other polls once a second for a position of 0 as a sign of completion.
 * Both jobs run only while isPlay is true, and isPlay changes only when a PlayVideoListener is
 * set. playerOnDestroy releases the player and nulls both handlers, so later posts become no-ops.
 */
package com.cyleto.video.mediaplay

import android.media.MediaPlayer
import android.media.PlaybackParams
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.SurfaceHolder
import java.io.IOException

/**
 * 视频播放的管理者
 */
open class MediaPlayController(private var playerCallback: PlayerCallback) {

    companion object {
        /**
         * Message id of the self-rescheduling progress tick; each interval below is 1000/speed ms,
         * so one tick spans about one second of media, e.g. 1000/0.75 ≈ 1333.
         */
        private const val MSG_UPDATE = 1234

        private const val TIME_UPDATE_1 = 1000   //  X1速播放，进度条同步时间为1秒

        private const val TIME_UPDATE_2 = 500    // X2速播放，进度条同步时间为500毫秒

        private const val TIME_UPDATE_4 = 250    // X4速播放，进度条同步时间为250毫秒

        private const val TIME_UPDATE_0_2_5 = 4000   //  X0.25速播放，进度条同步时间为4000毫秒

        private const val TIME_UPDATE_0_5 = 2000   //  X0.5速播放，进度条同步时间为2秒

        private const val TIME_UPDATE_0_7_5 = 1333   //  X0.75速播放，进度条同步时间为1333毫秒
    }

    /**
     * Null before initPlayer and after releasePlayer; most methods return early or use safe calls
     * on null.
     */
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Used both for PlaybackParams and for picking the tick interval.
     */
    private var speed = 1.0f

    //当前播放时间
    private var currentSeek = 0

    //当前播放状态
    private var isPlay = false
    /**
     * Reset by initPlayer so that onRenderFirstFrame fires once per prepared source.
     */
    private var renderFirstFrame = false

    /**
     * The no-argument Handler binds to the looper of the thread that constructs this object, so
     * construction needs a looper thread.
     */
    var handlerTimer: Handler? = Handler()

    private var mHandler: Handler? = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == MSG_UPDATE) {
                // Returning without reposting ends the tick loop; videoStart restarts it.
                if (!isPlay) {
                    return
                }
                playListener?.updateProgress()
                // Exact float match: a speed outside these six values, such as 1.5, gets one tick
                // and then the loop stops.
                when (speed) {
                    1.0F -> this.sendEmptyMessageDelayed(MSG_UPDATE, TIME_UPDATE_1.toLong())
                    2.0F -> this.sendEmptyMessageDelayed(MSG_UPDATE, TIME_UPDATE_2.toLong())
                    4.0F -> this.sendEmptyMessageDelayed(MSG_UPDATE, TIME_UPDATE_4.toLong())
                    0.75F -> this.sendEmptyMessageDelayed(MSG_UPDATE, TIME_UPDATE_0_7_5.toLong())
                    0.5F -> this.sendEmptyMessageDelayed(MSG_UPDATE, TIME_UPDATE_0_5.toLong())
                    0.25F -> this.sendEmptyMessageDelayed(MSG_UPDATE, TIME_UPDATE_0_2_5.toLong())
                    else -> {}
                }
            }
        }
    }


    fun initPlayer(
        filePath: String,
        holder: SurfaceHolder,
        currentSeek: Int,
        speed: Float
    ) {
        // Only one MediaPlayer is kept; the old one is stopped and released first.
        if (mediaPlayer != null) {
            releasePlayer()
        }
        try {
            mediaPlayer = MediaPlayer()
            // Stored before prepareAsync because the prepared listener reads speed and
            // currentSeek.
            this.speed = speed
            this.currentSeek = currentSeek
            renderFirstFrame = false
            mediaPlayer?.setDataSource(filePath)
            mediaPlayer?.setDisplay(holder)
            mediaPlayer?.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT)
            // Listeners are set before prepareAsync so the prepared event cannot be missed.
            setListener() //设置监听器
            mediaPlayer?.prepareAsync()
        } catch (ie: IllegalStateException) {
            Log.i("抛出异常", "initPlayer: ")
            playerCallback.onError(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0)
        } catch (e: Exception) {
            Log.i("抛出异常", "initPlayer: ")
            playerCallback.onError(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO)
        }

    }

    /**
     * Reuses the existing player for a new file. It needs a prior initPlayer, because the !! calls
     * throw when mediaPlayer is null. With currentSeek reset to 0, preparation seeks to
     * getCurrentSeekTo(0) = 1000 ms.
     */
    fun setPlayerPath(filePath: String) {
        // Clears pending progress ticks so that none run against the old source.
        mHandler?.removeCallbacksAndMessages(null)
        mediaPlayer?.setOnCompletionListener(null)
        if (mediaPlayer?.isPlaying == true){
            mediaPlayer?.pause()
        }
        try {
            // reset returns the player to Idle, which setDataSource requires.
            mediaPlayer?.reset()
            currentSeek = 0
            mediaPlayer!!.setDataSource(filePath)
            mediaPlayer!!.prepareAsync()
        } catch (e: IOException) {
            e.printStackTrace()
            playerCallback.onError(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO)
        }
    }

    private fun setListener() {
        // On prepare, the player seeks to a whole-second position derived from currentSeek and
        // reapplies speed (which pauses). It pauses again 500 ms later and then notifies
        // onPrepare.
        mediaPlayer?.setOnPreparedListener {
            Log.i("视频播放===", "setListener: 视频播放$speed")
            mediaPlayer?.seekTo(getCurrentSeekTo(currentSeek))
            setSpeed(speed)
            // This Handler is not tracked, so playerOnDestroy cannot cancel it; the safe call
            // makes it a no-op once mediaPlayer is null.
            Handler().postDelayed({
                mediaPlayer?.pause()
            }, 500)
            playerCallback.onPrepare()
        }

        mediaPlayer?.setOnInfoListener { _, what, _ ->
            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START && !renderFirstFrame) {
                renderFirstFrame = true
                playerCallback.onRenderFirstFrame()
            }
            // Returning true marks every info event as handled.
            true
        }

        // The callback's return value is the listener's result; per MediaPlayer, false makes the
        // player also invoke the completion listener.
        mediaPlayer?.setOnErrorListener { mp, what, extra ->

            playerCallback.onError(what, extra)
        }

        mediaPlayer?.setOnCompletionListener {
            playerCallback.onCompleteListener()
        }
        mediaPlayer?.setOnVideoSizeChangedListener { mp, width, height ->
            playerCallback.setVideoWidthAndHeight(width, height)
        }
    }

    val isPlaying: Boolean get() {
        if (mediaPlayer?.isPlaying == true) {
            return true
        }
        return false
    }

    fun currentPosition(): Int {
        if (mediaPlayer == null) {
            return 0
        }
        return mediaPlayer!!.currentPosition
    }

    /**
     * Returns 0 without a player; MediaPlayer itself gives -1 when no duration is available.
     */
    fun duration(): Int {
        if (mediaPlayer == null) {
            return 0
        }
        return mediaPlayer!!.duration
    }

    /**
     * Compared with the floored target in getCurrentSeekTo.
     */
    private var seekPosition = 0
    fun seekTo(position: Int) {
        mediaPlayer?.seekTo(getCurrentSeekTo(position))
    }

    /**
     * Positions of 1000 ms or less, including negatives, map to 1000. Larger ones are floored to
     * whole seconds, so 3500 becomes "3"+"000" = 3000. When seekPosition already equals that
     * value, the unrounded position is returned instead.
     */
    fun getCurrentSeekTo(position: Int): Int {
        if (position > 1000) {
            var p = "${position / 1000}000".toInt()
            return if (seekPosition != p) p else {
                seekPosition = p
                position
            }
        }
        return 1000
    }

    fun togglePlay() {
        if (mediaPlayer == null) {
            return
        }
        if (mediaPlayer!!.isPlaying) {
            videoPause()
        } else {
            videoStart()
        }
    }

    /**
     * isPlay is cleared only when a PlayVideoListener is set; without one, the tick loop and poll
     * keep running.
     */
    fun videoPause() {
        if (mediaPlayer == null) {
            return
        }
        mediaPlayer!!.pause()
        if (playListener != null) {
            isPlay = false
            playListener!!.onVideoPause()
        }
    }

    fun videoStart() {
        if (mediaPlayer == null) {
            return
        }
        mediaPlayer!!.start()
        if (playListener != null) {
            isPlay = true
            // Removing first keeps repeated starts from stacking two tick loops.
            mHandler?.removeMessages(MSG_UPDATE)
            mHandler?.sendEmptyMessage(MSG_UPDATE)
            playListener!!.onVideoStart()
            //有一些视频进度条监听不到0
            createHandlerTimer()
        }
    }

    /**
     * Kept so that the next createHandlerTimer can cancel the previous poll.
     */
    private var timerRunnable: Runnable? = null

    /**
     * Polls once per second and treats a position of 0 as completion, which stops the polling;
     * repeats go through mHandler. A new poll replaces the previous one, and pausing ends it.
     */
    private fun createHandlerTimer() {
        // The first run is posted on handlerTimer and the repeats on mHandler, so both handlers
        // must drop it.
        timerRunnable?.let {
            handlerTimer?.removeCallbacks(it)
            mHandler?.removeCallbacks(it)
        }
        val runnable = object : Runnable {
            override fun run() {
                if (!isPlay || mediaPlayer == null) {
                    return
                }
                // A poll that finds position 0 while playing reports completion and does not
                // repost.
                if (mediaPlayer!!.currentPosition == 0) {
                    Log.i("进度监听", "handleMessage:=====")
                    playerCallback.onCompleteListener()
                    return
                }
                mHandler?.postDelayed(this, 1000)
            }
        }
        timerRunnable = runnable
        handlerTimer?.post(runnable)
    }

    /**
     * Precondition: a player must exist, or the !! throws.
     */
    fun getVideoWidth(): Int {
        return mediaPlayer!!.videoWidth
    }

    fun getVideoHeight(): Int {
        return mediaPlayer!!.videoHeight
    }

    /**
     * mute
     */
    fun mute() {
        mediaPlayer?.setVolume(0F,0F)
    }

    /**
     * 最大音量是0-1.0
     * @param volume
     */
    fun setVolume(volume: Float) {
        // Values outside 0..1 are ignored silently, so 1.5 leaves the volume unchanged.
        if (volume < 0 || volume > 1) return
        mediaPlayer?.setVolume(volume,volume)
    }

    fun setSpeed(speed: Float) {
        // Accepts speeds in (0, 8]. The speed is stored even with no player and is applied at the
        // next prepare; the trailing pause leaves the player paused without touching isPlay.
        if (speed <= 0 || speed > 8) return
        val playbackParams = PlaybackParams()
        this.speed = speed
        playbackParams.setSpeed(speed)
        mediaPlayer?.playbackParams = playbackParams
        mediaPlayer?.pause()
    }

    /**
     * 选轨
     * @param trackId
     */
    fun selectTrack(trackId: Int) {
        mediaPlayer?.selectTrack(trackId)
    }

    /**
     * stop throws IllegalStateException in some states; catching it lets release still run. isPlay
     * and the handlers are left as they were.
     */
    fun releasePlayer() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer?.stop()
            } catch (e: IllegalStateException) {
                Log.i("抛出异常", "releasePlayer: ")
            }
            mediaPlayer?.release()
            mediaPlayer = null
        }
    }

    /**
     * 生命周期
     */
    fun playerOnDestroy() {
        // After this, mHandler is null, so initPlayer can still play, but the progress tick and
        // poll no longer run.
        releasePlayer()
        mHandler?.removeCallbacksAndMessages(null)
        mHandler = null
        handlerTimer?.removeCallbacksAndMessages(null)
        handlerTimer = null
    }

    /**
     * Besides receiving events, it gates the isPlay updates in videoStart and videoPause.
     */
    private var playListener: PlayVideoListener? = null

    fun setPlayListener(playListener: PlayVideoListener?) {
        this.playListener = playListener
    }

    interface PlayVideoListener {
        fun onVideoStart() {}
        fun onVideoPause() {}
        fun updateProgress() {}
    }
}
