/*
 * Runs a multi-clip video editor screen. It has a RecyclerView of timeline rows, one per
 * VideoClip, a SurfaceView preview driven by MediaPlayController, and FFmpeg jobs through
 * RxFFMPEGCommandUtils for splitting, trimming, speed changes and joining. The clip whose
 * isSelected flag is set is the working clip: getSplitVideoClipIndex finds it, and play, split,
 * speed, insert and delete act on it. Each edit ends in addStepMap, which stores a deep copy of
 * the clip list so undo and redo can swap whole lists back into the adapter. Export is a chain of
 * asynchronous callbacks (trim, then speed, then join), and each stage rewrites fileConcatList
 * before the next one reads it.
 */
package com.zalrania.outdoor.ui.activity

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.jetpackmvvm.util.LogUtils
import com.blankj.utilcode.util.ThreadUtils
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.gyf.immersionbar.ImmersionBar
import com.zalrania.outdoor.R
import com.zalrania.outdoor.app.base.BaseActivity
import com.zalrania.outdoor.app.eventViewModel
import com.zalrania.outdoor.app.ext.init
import com.zalrania.outdoor.app.util.CacheUtil
import com.zalrania.outdoor.app.util.DatetimeUtil
import com.zalrania.outdoor.app.util.DialogUtil
import com.zalrania.outdoor.app.util.FileUtils
import com.zalrania.outdoor.app.util.ToastUtil
import com.zalrania.outdoor.data.model.VideoEditorViewModel
import com.zalrania.outdoor.data.model.bean.UpdateVideoSpeedBean
import com.zalrania.outdoor.databinding.ActivityVideoEditorBinding
import com.zalrania.outdoor.ui.adapter.VideoEditorZoomFrameAdapter
import com.zalrania.outdoor.ui.listener.VideoActionListener
import com.zalrania.outdoor.ui.listener.VideoEditorListener
import com.cyleto.video.ffmpeg.RxFFMPEGCommandUtils
import com.cyleto.video.ffmpeg.RxVideoSplitListener
import com.cyleto.video.mediaplay.MediaPlayController
import com.cyleto.video.mediaplay.PlayerCallback
import com.cyleto.video.timeline.bean.VideoClip
import com.cyleto.video.timeline.widget.SelectAreaView
import com.cyleto.video.timeline.widget.ZoomFrameLayout
import com.cyleto.video.util.VideoUtils
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.util.UUID
import kotlin.math.ceil
import kotlin.math.max

/**
 * Acts as its own listener for timeline rows, row reordering and player events, so adapter and
 * player callbacks all work on this instance's shared fields.
 */
class VideoEditorActivity : BaseActivity<VideoEditorViewModel, ActivityVideoEditorBinding>(),
    VideoEditorListener, OnItemDragListener, PlayerCallback, MediaPlayController.PlayVideoListener {

    /**
     * Key in stepMap of the snapshot the adapter currently shows; 0 is the first recorded state,
     * and undo or redo moves it by one.
     */
    private var currentStep = 0

    /**
     * Undo history mapping a step index to a deep-copied clip list. mutableMapOf keeps insertion
     * order and keys are added in rising order, so keys.last() is the newest step. Callers of
     * keys.last() expect at least one entry, which initData adds when a path extra is supplied.
     */
    private var stepMap: MutableMap<Int, List<VideoClip>> = mutableMapOf()

    //是否处于播放
    private var isPlay = false

    /**
     * Preview surface, assigned from the binding in initView; later code dereferences it with !!,
     * so it must be set before any playback call.
     */
    var surfaceView: SurfaceView? = null

    /**
     * Cached by setPlayCallback once the surface is created; while it is null, starting playback
     * waits for the surface callback.
     */
    private var holder: SurfaceHolder? = null

    /**
     * Created in initView; the null-safe calls elsewhere skip player work before that.
     */
    private var playController: MediaPlayController? = null

    //上次的时间
    private var lastTime2 = 0L

    /**
     * The what code of the self-reposting timeline scroll message, which is handled in initView
     * and first sent by clickPlay.
     */
    private val PLAY_TIME_CHANGE_HANDLER = 1000

    /**
     * Receives the opened path through currentPath and the exported file through takeFileSaveDB.
     */
    private val viewModel: VideoEditorViewModel by viewModels()
    /**
     * Export working list with one file path per clip, in timeline order. clickExport fills it
     * with original paths, videoConcatSplit and updateVideoSpeed replace entries with their output
     * files, and videoConcat joins whatever is left.
     */
    val fileConcatList = mutableListOf<String>()
    /**
     * Clips whose speed is not 1, each with its timeline index, gathered by clickExport for
     * updateVideoSpeed.
     */
    val updateSpeedVideo = mutableListOf<UpdateVideoSpeedBean>()
    /**
     * Clips trimmed at either end, gathered by clickExport. They are the adapter's own objects,
     * which videoConcatSplit relies on when it finds their index by identity.
     */
    val splitVideo = mutableListOf<VideoClip>()
    /**
     * Timeline rows. Its data list is the live edit state: snapshots copy from it and undo
     * restores into it.
     */
    internal val adapter by lazy { VideoEditorZoomFrameAdapter(mutableListOf()) }

    /**
     * Links the export stages. Type 0 comes from videoConcatSplit and goes on to the speed stage
     * when speed changes are pending, otherwise straight to joining. Any other type, such as the 1
     * that updateVideoSpeed reports, goes to joining.
     */
    var videoActionListener: VideoActionListener = object : VideoActionListener {
        override fun callBackSuccess(type: Int) {
            if (type == 0) {
                if (updateSpeedVideo.size > 0)
                    updateVideoSpeed(updateSpeedVideo, this)
                else
                    videoConcat()
            } else
                videoConcat()
        }
    }


    /**
     * Scrolls a row's timeline back by the clip's full duration, returning it to its start. Does
     * nothing if that row's view is not currently laid out.
     */
    fun moveItemTo0(videoIndex: Int) {
        val videoClip = adapter.data[videoIndex]
        val view = adapter.getViewByPosition(videoIndex, R.id.zoomFrameLayout)
        view?.let {
            val ms = videoClip.getDurationMs()
            (view as ZoomFrameLayout).scrollByTime(-ms)
        }
    }

    /**
     * Switches the preview to the tapped clip. The player is paused and released first, then
     * re-initialised 100 ms later at the clip's currentStartTime and speed.
     */
    override fun selectVideoListener(videoClip: VideoClip) {
        isPlay = false
        playController?.videoPause()
        playController?.releasePlayer()
        Handler().postDelayed({
            LogUtils.debugInfo("播放进度" + videoClip.currentSpeed)
            setPlayCallback(
                videoClip.originalFilePath,
                surfaceView!!,
                videoClip.currentStartTime.toInt(),
                videoClip.currentSpeed
            )
            mDatabind.ivPlay.setImageResource(R.mipmap.ic_video_editor_pause)
            mDatabind.tvProgress.text = formatTime(videoClip.currentStartTime)
            mDatabind.tvTotalTime.text = formatTime(videoClip.originalDurationMs)
            // Progress is position over trimmed duration as a percentage; e.g. 3000 ms into a
            // 12000 ms clip gives 25.
            mDatabind.videoProgress.progress =
                ((videoClip.currentStartTime.toDouble() / videoClip.getDurationMs()) * 100).toInt()
        }, 100L)
    }


    /**
     * Stores the scrolled time in lastTime2, which the tick loop uses to compute its delay. Seeks
     * and updates progress only while the player is paused; during playback updateProgress drives
     * these views.
     */
    override fun zoomFrameScrollListener(time: Long, totalTime: Long) {
        lastTime2 = time
        LogUtils.debugInfo("滑动进度$time===总进度===$totalTime")
        if (playController != null && !playController!!.isPlaying) {
            playController?.seekTo(time.toInt())
            mDatabind.videoProgress.progress =
                ((time.toDouble() / totalTime.toDouble()) * 100).toInt()
            mDatabind.tvProgress.text = formatTime(time)
        }
    }

    override fun videoEditorScroll(startAtMs: Long, endAtMs: Long) {
    }

    /**
     * Dragging the trim start handle seeks the preview to the new start so the edge frame is
     * visible.
     */
    override fun videoEditorStartScroll(startAtMs: Long, endAtMs: Long) {
        playController?.seekTo(startAtMs.toInt())
        mDatabind.tvProgress.text = formatTime(startAtMs)
    }

    /**
     * Same for the end handle, seeking to the new end.
     */
    override fun videoEditorEndScroll(startAtMs: Long, endAtMs: Long) {
        playController?.seekTo(endAtMs.toInt())
        mDatabind.tvProgress.text = formatTime(endAtMs)
    }

    /**
     * Turns off row dragging while the timeline is touched so the gesture is not read as a
     * reorder, and pauses playback if it is running.
     */
    override fun startTrackingTouch() {
        adapter.draggableModule.isDragEnabled = false
        if (playController != null && playController!!.isPlaying) {
            playController?.videoPause()
            mDatabind.ivPlay.setImageResource(R.mipmap.ic_video_editor_pause)
            isPlay = false
        }
    }

    /**
     * Re-enables row dragging 800 ms after the touch ends rather than at once.
     */
    override fun stopTrackingTouch() {
        Handler(Looper.myLooper()!!).postDelayed({
            adapter.draggableModule.isDragEnabled = true
        }, 800)
    }

    /**
     * Final export stage. Writes fileConcatList to a list file, creates a folder under
     * FileUtils.getAllFilePath() named by today's date in yyyy-MM-dd form, and joins the files
     * into one named by the current millisecond time. An empty list-file path or a failed mkdir
     * ends with a failure toast.
     */
    internal fun videoConcat() {
        val writeListFile = RxFFMPEGCommandUtils.writeListFile(this, fileConcatList)
        if (writeListFile.isEmpty()) {
            ToastUtil.errorToast(getString(R.string.fail))
            return
        }
        val videoName = DatetimeUtil.formatDate(System.currentTimeMillis(), "yyyy-MM-dd")
        val allFilePath = FileUtils.getAllFilePath() + videoName
        if (!RxFFMPEGCommandUtils.makeRootDirectory(allFilePath)) {
            ToastUtil.errorToast(getString(R.string.fail))
            return
        }
        val videoFilePath = "$allFilePath/" + System.currentTimeMillis() + ".mp4"
        RxFFMPEGCommandUtils.videoConcat(
            writeListFile,
            videoFilePath,
            object : RxVideoSplitListener {
                // The database save is handed to a CPU pool thread and happens only if the output
                // file exists. Loading is dismissed, the finish event posted, clearVideoEditor
                // called and the screen closed without waiting for that save.
                override fun ffmpegSuccess() {
                    ThreadUtils.getCpuPool().execute {
                        val file = File(videoFilePath)
                        if (file.exists()) {
                            viewModel.takeFileSaveDB(videoFilePath)
                        }
                    }
                    dismissLoading()
                    eventViewModel.finishCurrentActivity.postValue(true)
                    RxFFMPEGCommandUtils.clearVideoEditor(this@VideoEditorActivity)
                    finish()
                }

                override fun ffmpegError(error: String) {
                    dismissLoading()
                    ToastUtil.errorToast(error)
                    // On error only this run's output file is removed.
                    File(videoFilePath).delete()
                }
            })
    }

    /**
     * Stage flag for videoSplit's two chained FFmpeg runs: 0 while the front part is cut, 1 once
     * the back part is under way.
     */
    private var splitPosition = 0

    /**视频切割*/
    private fun videoSplit() {
        // Cuts the selected clip at its currentStartTime into a front file and a back file with
        // two FFmpeg runs in sequence, then replaces the clip with two new clips. It works on a
        // deep copy, so the adapter stays unchanged until both runs succeed.
        val stepList = deepCopy(adapter.data)   //深拷贝一份
        playController?.videoPause()
        splitPosition = 0
        val splitVideoClipIndex = getSplitVideoClipIndex()

        val videoClip = stepList[splitVideoClipIndex]
        // durationMs1 is the clip's endAtMs, and durationMs2 is the distance from startAtMs to the
        // cut point.
        val durationMs1 = videoClip.endAtMs
        val startAtMs = videoClip.startAtMs
        val durationMs2 = (videoClip.currentStartTime - startAtMs)

        // Each side must be at least 1000 ms. E.g. with start 0, end 10000 and a cut at 4000, the
        // values 4000, 6000 and 10000 all pass; a cut at 500 gives 500 and is refused.
        if (durationMs2 < 1000 || (durationMs1 - durationMs2) < 1000 || (durationMs1 - startAtMs) < 1000) {
            ToastUtil.infoToast(getString(R.string.video_editor_short_no_split))
            return
        }
        // A clip without a source path stops here, before loading is shown.
        val path = videoClip.originalFilePath ?: return
        val videoFilePath = RxFFMPEGCommandUtils.getSplitVideoDir(
            this,
            "front" + System.currentTimeMillis()
        )
        val videoFilePath2 = RxFFMPEGCommandUtils.getSplitVideoDir(
            this,
            "behind" + System.currentTimeMillis()
        )
        showLoading()
        // Times are passed in whole seconds by integer division, so 4500 ms becomes 4.
        RxFFMPEGCommandUtils.videoRxSplit(
            path,
            videoFilePath,
            startAtMs / 1000,
            durationMs2 / 1000,
            object : RxVideoSplitListener {
                override fun ffmpegSuccess() {
                    // The same listener object handles both runs. splitPosition tells the two
                    // successes apart; it is set to 1 at the end of the first success, after the
                    // second run is launched.
                    if (splitPosition == 0) {
                        RxFFMPEGCommandUtils.videoRxSplit(
                            path,
                            videoFilePath2,
                            videoClip.currentStartTime / 1000,
                            durationMs1 / 1000,
                            this     //递归
                        )
                    } else {
                        // Each new clip spans its whole file (start 0, end equal to its duration)
                        // and starts unselected.
                        val clipDuration = VideoUtils.getVideoDuration(this@VideoEditorActivity,videoFilePath)
                        val videoClip1 = VideoClip(
                            UUID.randomUUID().toString(),
                            videoFilePath,
                            clipDuration,
                            0,
                            clipDuration,
                            false
                        )
                        // The front clip takes the original's slot and the back clip is inserted
                        // right after it.
                        stepList[splitVideoClipIndex] = videoClip1

                        val clipDuration2 = VideoUtils.getVideoDuration(this@VideoEditorActivity,videoFilePath2)
                        val videoClip2 = VideoClip(
                            UUID.randomUUID().toString(),
                            videoFilePath2,
                            clipDuration2,
                            0,
                            clipDuration2,
                            false
                        )
                        stepList.add(splitVideoClipIndex + 1, videoClip2)

                        // The adapter is refilled with the edited copy, and both new rows'
                        // timelines are scrolled back to their start.
                        adapter.data.clear()
                        adapter.addData(stepList)
                        adapter.getViewByPosition(splitVideoClipIndex, R.id.zoomFrameLayout)?.let {
                            (it as ZoomFrameLayout).scrollByTime(-videoClip1.getDurationMs())
                        }
                        adapter.getViewByPosition(splitVideoClipIndex + 1, R.id.zoomFrameLayout)
                            ?.let {
                                (it as ZoomFrameLayout).scrollByTime(-videoClip2.getDurationMs())
                            }
                        // The preview switches to the back clip from 0 at normal speed.
                        setPlayCallback(videoClip2.originalFilePath, surfaceView!!, 0, 1f)
                        mDatabind.tvProgress.text = formatTime(videoClip2.startAtMs)
                        mDatabind.tvTotalTime.text = formatTime(videoClip2.originalDurationMs)
                        mDatabind.ivPlay.setImageResource(R.mipmap.ic_video_editor_pause)
                        // After 800 ms the back clip is marked selected. If its row views exist
                        // they are put into edit state directly, otherwise the row is rebound.
                        // Loading is dismissed and the result recorded as an undo step only here.
                        Handler().postDelayed({
                            adapter.data[splitVideoClipIndex + 1].isSelected = true
                            val selectAreaView =
                                adapter.getViewByPosition(splitVideoClipIndex + 1, R.id.selectAreaView)
                            val lineFrame =
                                adapter.getViewByPosition(splitVideoClipIndex + 1, R.id.lineFrame)
                            if (selectAreaView != null && lineFrame != null) {
                                (selectAreaView as SelectAreaView).setIsEditStatus(true)
                                lineFrame.visibility = View.VISIBLE
                            } else
                                adapter.notifyItemChanged(splitVideoClipIndex + 1)

                            dismissLoading()
                            addStepMap()
                        }, 800L)
                    }
                    splitPosition = 1
                }

                override fun ffmpegError(error: String) {
                    dismissLoading()
                    ToastUtil.errorToast(error)
                }
            })
    }

    /**
     * Starts playback of filePath at currentSeek and speed. With a cached holder it starts at
     * once; otherwise a SurfaceHolder callback is added that caches the holder and starts playback
     * when the surface is created. An empty path does nothing.
     */
    private fun setPlayCallback(
        filePath: String,
        surfaceView: SurfaceView,
        currentSeek: Int,
        speed: Float
    ) {
        if (TextUtils.isEmpty(filePath)) return
        val holder = this.holder
        if (holder != null) {
            playController?.initPlayer(
                filePath, holder, currentSeek, speed
            )
        } else {
            surfaceView.holder.addCallback(object : SurfaceHolder.Callback {
                override fun surfaceCreated(paramSurfaceHolder: SurfaceHolder) {
                    this@VideoEditorActivity.holder = paramSurfaceHolder
                    if (playController != null) {
                        playController!!.initPlayer(
                            filePath, paramSurfaceHolder, currentSeek, speed
                        )
                    }
                }

                override fun surfaceChanged(
                    paramSurfaceHolder: SurfaceHolder,
                    paramInt1: Int,
                    paramInt2: Int,
                    paramInt3: Int
                ) {
                }

                override fun surfaceDestroyed(paramSurfaceHolder: SurfaceHolder) {

                }
            })
        }
    }

    /**
     * Export trim stage. Cuts each clip in splitVideo to its startAtMs and endAtMs, passed in
     * whole seconds, one clip after another through a single reused listener. The local
     * splitPosition and videoFilePath are captured by that listener and advance on each success.
     */
    internal fun videoConcatSplit(splitVideo: List<VideoClip>, listener: VideoActionListener) {
        var splitPosition = 0
        var videoFilePath =
            RxFFMPEGCommandUtils.getSplitVideoDir(this, "speed" + System.currentTimeMillis())
        val splitVideoClip = splitVideo[splitPosition]
        //将视频进行裁切，得到一个片段
        RxFFMPEGCommandUtils.videoRxSplit(
            splitVideoClip.originalFilePath,
            videoFilePath,
            splitVideoClip.startAtMs / 1000,
            splitVideoClip.endAtMs / 1000,
            object : RxVideoSplitListener {
                override fun ffmpegSuccess() {
                    // Must run before videoFilePath is reassigned below, because it records the
                    // file just written. indexOfFirst with === finds the slot because splitVideo
                    // holds the adapter's own objects.
                    fileConcatList[adapter.data.indexOfFirst { it === splitVideo[splitPosition] }] = videoFilePath
                    // After the last clip, control passes to the listener with type 0 instead of
                    // another run starting.
                    if (splitPosition == splitVideo.size - 1) {
                        listener.callBackSuccess(0)
                        LogUtils.debugInfo("视频编辑 === 视频导出成功")
                        return

                    }
                    splitPosition += 1
                    videoFilePath = RxFFMPEGCommandUtils.getSplitVideoDir(
                        this@VideoEditorActivity,
                        "speed" + System.currentTimeMillis()
                    )
                    val splitVideoClip = splitVideo[splitPosition]
                    RxFFMPEGCommandUtils.videoRxSplit(
                        splitVideoClip.originalFilePath,
                        videoFilePath,
                        splitVideoClip.startAtMs / 1000,
                        splitVideoClip.endAtMs / 1000,
                        this     //递归
                    )
                    LogUtils.debugInfo("视频编辑 视频裁剪成功 索引====$splitPosition")
                }

                // Any failure stops the chain: loading is dismissed and callBackError is called,
                // and the remaining clips are not processed.
                override fun ffmpegError(error: String) {
                    dismissLoading()
                    listener.callBackError(error)
                    ToastUtil.errorToast(getString(R.string.fail))
                }

                override fun ffmpegProgress(videoTime: Int, progressTime: Long) {
                }

            })
    }

    /**修改视频倍速*/
    internal fun updateVideoSpeed(
        updateSpeedVideo: List<UpdateVideoSpeedBean>,
        listener: VideoActionListener
    ) {
        // Export speed stage. Re-encodes each listed entry at its videoSpeed, one run at a time.
        // Input comes from fileConcatList, so a clip already cut by videoConcatSplit is sped up
        // from the trimmed file. A null updateIndex falls back to slot 0 and a null speed to 1f.
        // After the last entry the listener gets type 1.
        var splitPosition = 0
        var videoFilePath =
            RxFFMPEGCommandUtils.getSplitVideoDir(this, "speed" + System.currentTimeMillis())
        val speedVideoClip = updateSpeedVideo[splitPosition]
        RxFFMPEGCommandUtils.updateVideoSpeed(
            this,
            fileConcatList[speedVideoClip.updateIndex ?: 0],
            videoFilePath,
            speedVideoClip.videoSpeed ?: 1f,
            object : RxVideoSplitListener {
                override fun ffmpegSuccess() {
                    // Uses the entry at the current splitPosition before it advances, and the
                    // output path before it is replaced.
                    fileConcatList[updateSpeedVideo[splitPosition].updateIndex ?: 0] =
                        videoFilePath
                    if (splitPosition == updateSpeedVideo.size - 1) {
                        listener.callBackSuccess(1)
                        LogUtils.debugInfo("视频编辑 === 修改视频倍速成功")
                        return

                    }
                    videoFilePath = RxFFMPEGCommandUtils.getSplitVideoDir(
                        this@VideoEditorActivity,
                        "speed" + System.currentTimeMillis()
                    )
                    splitPosition += 1
                    val speedVideoClip = updateSpeedVideo[splitPosition]
                    RxFFMPEGCommandUtils.updateVideoSpeed(
                        this@VideoEditorActivity,
                        fileConcatList[speedVideoClip.updateIndex ?: 0],
                        videoFilePath,
                        speedVideoClip.videoSpeed ?: 1f,
                        this     //递归
                    )
                    LogUtils.debugInfo("视频编辑 修改视频倍速成功 索引====$splitPosition")
                }

                override fun ffmpegError(error: String) {
                    dismissLoading()
                    listener.callBackError(error)
                    ToastUtil.errorToast(getString(R.string.fail))
                }

                override fun ffmpegProgress(videoTime: Int, progressTime: Long) {
                }

            })
    }

    /**获取选中要剪裁的视频块*/
    internal fun getSplitVideoClipIndex(): Int {
        // Returns the index of the last selected clip, or 0 when none is selected; e.g. with clips
        // 1 and 3 both selected, the result is 3.
        val data = adapter.data
        var index = 0
        for (i in data.indices) {
            if (data[i].isSelected) {
                index = i
            }
        }
        return index
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Sets up the player, status bar, click handlers, the selectVideo observer and the tick
        // handler; initData then loads the first clip.
        surfaceView = mDatabind.surfaceView
        //进度条不响应触摸
        mDatabind.videoProgress.setOnTouchListener { _, _ -> true }
        // The activity registers itself as the player's PlayVideoListener.
        playController = MediaPlayController(this).also {
            it.setPlayListener(this)
        }
        ImmersionBar.with(this)
            .titleBar(R.id.toolbarTitle)
            .statusBarColor(R.color.statusBarColor)
            .navigationBarColor(R.color.navigationBarColor)
            .statusBarDarkFont(!CacheUtil.isDayNight())
            .init()
        mDatabind.click = ProxyClick()
        mDatabind.toolbarTitle.click = ProxyClick()

        // Paths from the selectVideo event become new clips next to the selected one: before it
        // when its currentStartTime is under half its trimmed span, otherwise after it. E.g. with
        // the selected clip at index 2 and three paths, they land at 2, 3, 4 before it or at 3, 4,
        // 5 after it. The old clip is deselected and the last inserted clip becomes selected.
        eventViewModel.selectVideo.observeInActivity(this, Observer { selectVideoList ->
            val position = getSplitVideoClipIndex()
            val videoClip = adapter.data[position]
            videoClip.isSelected = false
            adapter.notifyItemChanged(position)
            if (videoClip.currentStartTime < (videoClip.endAtMs - videoClip.startAtMs) / 2) {
                //添加到前面
                for (i in selectVideoList.indices) {
                    val clipDuration = VideoUtils.getVideoDuration(this, selectVideoList[i])
                    val videoClip1 = VideoClip(
                        UUID.randomUUID().toString(),
                        selectVideoList[i],
                        clipDuration,
                        0,
                        clipDuration,
                        false
                    )
                    if (i == selectVideoList.size - 1)
                        videoClip1.isSelected = true
                    // Both branches give position + i when position is 0.
                    if (position == 0)
                        adapter.addData(i, videoClip1)
                    else
                        adapter.addData(position + i, videoClip1)
                }
            } else {
                for (i in selectVideoList.indices) {
                    val clipDuration = VideoUtils.getVideoDuration(this, selectVideoList[i])
                    val videoClip1 = VideoClip(
                        UUID.randomUUID().toString(),
                        selectVideoList[i],
                        clipDuration,
                        0,
                        clipDuration,
                        false
                    )
                    if (i == selectVideoList.size - 1)
                        videoClip1.isSelected = true
                    adapter.addData(position + i + 1, videoClip1)
                }
            }
            // 100 ms later the newly selected clip plays from 0 at normal speed, and the change is
            // recorded as a step.
            Handler().postDelayed({
                setPlayCallback(
                    adapter.data[getSplitVideoClipIndex()].originalFilePath,
                    surfaceView!!,
                    0,
                    1f
                )
            }, 100L)
            addStepMap()
        })
        initData()
        // Tick loop that scrolls the timeline during playback. Each PLAY_TIME_CHANGE_HANDLER
        // message adds its obj to playTimeLine, scrolls the selected row by 23 ms times the clip
        // speed, and reposts itself. The loop ends when playback stops, isPlay is false or the row
        // view is absent, because then nothing is reposted.
        handler = Handler { msg ->
            when (msg.what) {
                PLAY_TIME_CHANGE_HANDLER -> {
                    val splitVideoClipIndex = getSplitVideoClipIndex()
                    val videoClip = adapter.data[splitVideoClipIndex]
                    val view =
                        adapter.getViewByPosition(splitVideoClipIndex, R.id.zoomFrameLayout)
                    view?.let {
                        if (playController?.isPlaying == true && isPlay) {
                            playTimeLine += msg.obj as Long
                            Log.i("播放中=====", "onCreate: ${System.currentTimeMillis() - currentTime}")
                            currentTime = System.currentTimeMillis()
                            (view as ZoomFrameLayout).scrollByTime((23 * videoClip.currentSpeed).toLong())
                            val message = Message()
                            message.obj = 20 * 1000L      //时间
                            message.what = PLAY_TIME_CHANGE_HANDLER
                            // The delay is 20 ms unless lastTime2 is more than 10000 ms ahead of
                            // playTimeLine. In that case it is 20 minus the gap in whole seconds;
                            // e.g. a 15000 ms gap gives 5.
                            handler?.sendMessageDelayed(
                                message,
                                if ((lastTime2 - playTimeLine) > 10 * 1000L) 20 - (lastTime2 - playTimeLine) / 1000
                                else 20L
                            )
                        }
                    }
                }
            }
            // Returning false leaves the message unconsumed, so Handler's own handleMessage still
            // runs.
            false
        }
    }

    /**
     * Loads the file given as the "path" extra as one selected clip spanning its whole duration,
     * starts its preview and records it as step 0. Without that extra, no clip or step is created.
     */
    private fun initData() {
        val videoPath = intent.getStringExtra("path")
        mDatabind.recycleZoomFrame.init(LinearLayoutManager(this), adapter)
        adapter.setVideoEditorListener(this)
        adapter.draggableModule.isDragEnabled = true
        adapter.draggableModule.setOnItemDragListener(this)
        // Keeps up to 9 recycled rows of view type 0, the same as the 9-clip limit in clickSplit
        // and clickAdd.
        mDatabind.recycleZoomFrame.recycledViewPool.setMaxRecycledViews(0, 9)
        videoPath?.let {
            mDatabind.title = File(it).name
            val clipDuration = VideoUtils.getVideoDuration(this, it)
            val videoClip = VideoClip(
                UUID.randomUUID().toString(),
                it,
                clipDuration,
                0,
                clipDuration,
                true
            )
            adapter.addData(videoClip)
            setPlayCallback(it, surfaceView!!, 0, 1f)
            viewModel.currentPath.value = it
            mDatabind.tvProgress.text = formatTime(videoClip.startAtMs)
            mDatabind.tvTotalTime.text = formatTime(videoClip.originalDurationMs)
            addStepMap()
            setBackAndNextEnabled()
        }
        // clearVideoEditor is called every time the screen opens, whether or not a path was given.
        RxFFMPEGCommandUtils.clearVideoEditor(this)
        if (CacheUtil.isDayNight()) {
            mDatabind.line.visibility = View.GONE
        }
    }

    override fun onPrepare() {
        Log.i("MediaPlayer", "buffer percent=")
    }

    override fun onVideoPause() {
        // Player callbacks keep isPlay matched to the player; the tick loop checks it before
        // reposting.
        isPlay = false
        mDatabind.ivPlay.setImageResource(R.mipmap.ic_video_editor_pause)
    }


    override fun onVideoStart() {
        isPlay = true
        mDatabind.ivPlay.setImageResource(R.mipmap.ic_video_editor_play)
    }

    override fun onRenderFirstFrame() {

    }

    /**
     * Runs on player progress. While playing, it updates the labels and sets the bar to position
     * over the player's duration; e.g. 4500 of 9000 ms gives 50. Once the position reaches the
     * selected clip's endAtMs, the player is paused and sought back to startAtMs after 100 ms, and
     * the row's timeline is reset.
     */
    override fun updateProgress() {
        val progress = playController?.currentPosition() ?: 0
        if (playController != null && playController!!.isPlaying) {
            lastTime2 = progress.toLong()
            val splitVideoClip = adapter.data[getSplitVideoClipIndex()]
            // lastTime2 ends up as progress times 1000; the value set two lines above is
            // overwritten.
            lastTime2 = (progress * 1000).toLong()
            mDatabind.tvProgress.text = formatTime(progress.toLong())
            mDatabind.tvTotalTime.text = formatTime(splitVideoClip.originalDurationMs)
            mDatabind.ivPlay.setImageResource(R.mipmap.ic_video_editor_play)
            // Falls back to 1 when the controller is null.
            val duration = playController?.duration() ?: 1
            val endAtMs = splitVideoClip.endAtMs
            LogUtils.debugInfo("视频播放进度===$progress")
            val p = (progress.toDouble() / duration.toDouble() * 100).toInt()
            LogUtils.debugInfo("视频播放进度$p")
            mDatabind.videoProgress.progress = p

            if (progress.toLong() >= endAtMs) {
                val splitVideoClipIndex = getSplitVideoClipIndex()
                val videoClip = adapter.data[splitVideoClipIndex]
                Handler(Looper.myLooper()!!).postDelayed({
                    playController?.videoPause()
                    playController?.seekTo(videoClip.startAtMs.toInt())
                }, 100L)
                mDatabind.ivPlay.setImageResource(R.mipmap.ic_video_editor_pause)
                isPlay = false
                adapter.getViewByPosition(splitVideoClipIndex, R.id.zoomFrameLayout)?.let {
                    (it as ZoomFrameLayout).scrollByTime(-videoClip.getDurationMs())
                }
            }
        }
    }

    override fun onError(what: Int, extra: Int): Boolean {
        // Reports each player error as handled and takes no other action.
        return true
    }

    /**
     * Same reset as reaching endAtMs in updateProgress: pause, seek to the clip's start after 100
     * ms, and scroll its row back.
     */
    override fun onCompleteListener() {
        Log.e("kzg", "*********************onComplete:")
        val splitVideoClipIndex = getSplitVideoClipIndex()
        val videoClip = adapter.data[splitVideoClipIndex]
        playController?.videoPause()
        Handler().postDelayed({
            playController?.seekTo(videoClip.startAtMs.toInt())
        }, 100L)
        mDatabind.ivPlay.setImageResource(R.mipmap.ic_video_editor_pause)
        isPlay = false
        adapter.getViewByPosition(splitVideoClipIndex, R.id.zoomFrameLayout)?.let {
            (it as ZoomFrameLayout).scrollByTime(-videoClip.getDurationMs())
        }
    }

    override fun onPause() {
        playController?.videoPause()
        super.onPause()
    }

    /**
     * On return, seeks to the current position with no other change to playback state.
     */
    override fun onResume() {
        playController?.apply {
            seekTo(currentPosition())
        }
        super.onResume()
    }

    /**
     * Releases the player and drops any pending tick messages before the final player teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        playController?.releasePlayer()
        handler?.removeCallbacksAndMessages(null)
        playController?.playerOnDestroy()
    }


    /**
     * Click handlers bound to the layout and the toolbar through data binding.
     */
    inner class ProxyClick {

        //关闭
        fun clickClose() {
            finish()
            overridePendingTransition(
                R.anim.activity_anim_default,
                R.anim.activity_device_list_exit
            )
        }

        //导出
        fun clickExport() {
            // On confirmation (type "DELETE" from the shared confirm dialog), rebuilds the three
            // export lists from the current clips and starts the chain. Trimming runs first if any
            // clip is trimmed, else speed changes, else joining alone.
            DialogUtil.deleteDialog(
                this@VideoEditorActivity,
                getString(R.string.video_editor_export_video),
                getString(R.string.psw_editor_confirm)
            )
            DialogUtil.setOnDialogConfirmCallBack(object : DialogUtil.OnDialogConfirm {
                override fun onConfirmCallback(content: String, type: String, name: String?) {
                    if ("DELETE" == type) {
                        fileConcatList.clear()
                        updateSpeedVideo.clear()
                        splitVideo.clear()

                        for (i in 0 until adapter.data.size) {
                            val videoClip = adapter.data[i]
                            fileConcatList.add(videoClip.originalFilePath)
                            if (videoClip.currentSpeed != 1f) {
                                updateSpeedVideo.add(
                                    UpdateVideoSpeedBean(
                                        videoClip.originalFilePath,
                                        i,
                                        videoClip.currentSpeed
                                    )
                                )
                            }
                            // A clip counts as trimmed when its start is after 0 or its end is
                            // before the file's full duration.
                            if (videoClip.startAtMs > 0 || videoClip.endAtMs < videoClip.originalDurationMs)  //有切割
                            {
                                splitVideo.add(videoClip)
                            }
                        }
                        showLoading()
                        if (updateSpeedVideo.size == 0 && splitVideo.size == 0)
                            videoConcat()
                        else if (splitVideo.size > 0) //切割数据
                            videoConcatSplit(splitVideo, videoActionListener)
                        else                  //不需要裁剪
                            updateVideoSpeed(updateSpeedVideo, videoActionListener)
                    }
                }
            })
        }

        //播放
        fun clickPlay() {
            playController?.togglePlay()

            // If the toggle leaves the player running, the tick loop is started with an initial
            // obj of 10000.
            if (playController != null && playController!!.isPlaying && handler != null) {
                val message = Message()
                message.what = PLAY_TIME_CHANGE_HANDLER
                message.obj = 10000L      //时间
                handler?.sendMessage(message)
            }
        }

        //上一步
        fun clickBackStep() {
            // Undo restores a deep copy of the previous snapshot so that later edits to the
            // adapter cannot alter the stored one.
            if (currentStep == 0) return
            val lstStep = getLstStep() ?: return
            adapter.data.clear()
            adapter.addData(deepCopy(lstStep))
            currentStep -= 1
            setBackAndNextEnabled()
        }

        //下一步
        fun clickNextStep() {
            // Redo stops at the newest step; keys.last() expects the map to be non-empty.
            if (currentStep == stepMap.keys.last()) return
            val nextStep = getNextStep()
            nextStep ?: return
            adapter.data.clear()
            adapter.addData(deepCopy(nextStep))
            currentStep += 1
            setBackAndNextEnabled()
        }

        fun clickSplit() {
            // A split adds a clip, so it is refused at 9 clips.
            if (adapter.data.size >= 9) {
                ToastUtil.infoToast(getString(R.string.video_editor_video_num))
                mDatabind.tvSplit.isClickable = true
                return
            }
            videoSplit()
        }

        fun clickVariable() {
            playController?.videoPause()
            setVideoSpeed()
        }

        fun clickAdd() {
            if (adapter.data.size >= 9) {
                ToastUtil.infoToast(getString(R.string.video_editor_video_num))
                mDatabind.tvAdd.isClickable = true
                return
            }
            val intent = Intent(this@VideoEditorActivity, VideoSelectActivity::class.java)
            // Passes how many more clips may be chosen: 9 minus the current count.
            intent.putExtra("selectVideoNum", 9 - adapter.data.size)
            startActivity(intent)
        }

        /**
         * Deletes the selected clip after confirmation; the only remaining clip cannot be deleted.
         */
        fun clickDelete() {
            if (adapter.data.size == 1) {
                ToastUtil.infoToast(getString(R.string.video_editor_least_video_num))
                return
            }
            DialogUtil.deleteDialog(
                this@VideoEditorActivity,
                getString(R.string.video_editor_delete_video), null
            )
            DialogUtil.setOnDialogConfirmCallBack(object : DialogUtil.OnDialogConfirm {
                override fun onConfirmCallback(content: String, type: String, name: String?) {
                    if ("DELETE" == type) {
                        val stepList = deepCopy(adapter.data)   //深拷贝一份
                        val splitVideoClipIndex = getSplitVideoClipIndex()

                        //删除后要选中的视频块
                        val position = if (splitVideoClipIndex == 0) 1
                        else if (splitVideoClipIndex == stepList.size - 1) (stepList.size - 2)
                        else (splitVideoClipIndex + 1)

                        // The next selection is the following clip, or the previous one when the
                        // last clip is deleted, and index 0 hands over to 1. E.g. with 4 clips,
                        // deleting index 3 selects 2, and deleting index 1 selects 2, which
                        // becomes index 1 after removal.
                        stepList[splitVideoClipIndex].isSelected = false
                        stepList[position].isSelected = true
                        mDatabind.tvProgress.text = formatTime(stepList[position].currentStartTime)
                        mDatabind.tvTotalTime.text = formatTime(stepList[position].originalDurationMs)
                        adapter.data.clear()
                        adapter.addData(stepList)
                        // After 100 ms the new selection's row is scrolled to its start using its
                        // pre-removal index; then the old clip is removed and the step recorded.
                        Handler().postDelayed({
                            moveItemTo0(position)
                            adapter.removeAt(splitVideoClipIndex)
                            addStepMap()
                        }, 100L)
                    }
                }
            })
        }
    }

    private fun setVideoSpeed() {
        // Opens the speed dialog at the selected clip's saved slider value.
        val index = getSplitVideoClipIndex()
        val videoClip = adapter.data[index]
        DialogUtil.videoEditorSpeedDialog(
            this@VideoEditorActivity,
            videoClip.currentSpeedSeek, object : DialogUtil.OnDialogConfirm {
                override fun onConfirmCallback(content: String, type: String, name: String?) {
                    onConfirmCallback2(content,type,name)
                }
            })
    }

    fun onConfirmCallback2(content: String, type: String, name: String?) {
        // Maps the slider stops 0, 20, 40, 60, 80 and 100 to speeds 0.25, 0.5, 0.75, 1, 2 and 4;
        // any other value gives 1. content must parse as an Int, or toInt throws.
        val speed = when (content.toInt()) {
            0 -> 0.25f
            20 -> 0.5f
            40 -> 0.75f
            60 -> 1f
            80 -> 2f
            100 -> 4f
            else -> 1f
        }
        // Type "all" applies the speed to every clip; otherwise only the selected clip changes.
        // Either way the player takes the new speed at once.
        if ("all" == type) {
            for (data in adapter.data) {
                data.currentSpeed = speed
                data.currentSpeedSeek = content.toInt()
            }
            playController?.setSpeed(speed)
        } else {
            val splitVideoClipIndex = getSplitVideoClipIndex()
            adapter.data[splitVideoClipIndex].currentSpeed = speed
            adapter.data[splitVideoClipIndex].currentSpeedSeek = content.toInt()
            playController?.setSpeed(adapter.data[splitVideoClipIndex].currentSpeed)
        }
        addStepMap()
    }

    override fun createObserver() {

    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
        overridePendingTransition(R.anim.activity_anim_default, R.anim.activity_device_list_exit)
    }


    internal fun addStepMap() {
        // Records the current clip list as a new undo step. Steps after currentStep are dropped
        // first, so an edit made after undo discards the redo branch. E.g. with steps 0 to 3 and
        // currentStep 1, steps 2 and 3 are removed and the new snapshot becomes step 2. The first
        // call on an empty map creates step 0.
        if (currentStep != stepMap.keys.size - 1) {
            for (i in currentStep + 1 until stepMap.keys.size)
                stepMap.remove(i)
        }
        currentStep = if (stepMap.keys.isEmpty()) 0
        else stepMap.keys.last() + 1

        val stepList = deepCopy(adapter.data)   //深拷贝一份
        stepMap[currentStep] = stepList
        setBackAndNextEnabled()
    }

    private fun setBackAndNextEnabled() {
        // Next is enabled unless at the newest step, and back unless at step 0.
        mDatabind.ivNextStep.isEnabled = currentStep != stepMap.keys.last()
        mDatabind.ivBackStep.isEnabled = currentStep != 0
    }

    private fun getLstStep(): List<VideoClip>? {
        return if (currentStep == 0) null
        else stepMap[currentStep - 1]
    }

    private fun getNextStep(): List<VideoClip>? {
        return if (currentStep == stepMap.keys.last()) null
        else stepMap[currentStep + 1]
    }

    internal fun formatTime(milliseconds: Long): String {
        // Formats milliseconds as mm:ss, or as hh:mm:ss from one hour up, with each part padded to
        // two digits; e.g. 65000 gives 01:05 and 3725000 gives 01:02:05.
        val seconds = (milliseconds / 1000) % 60
        val minutes = (milliseconds / 1000 / 60) % 60
        val hours = milliseconds / 1000 / 60 / 60
        val stringBuilder = StringBuilder()
        if (hours > 0) {
            stringBuilder.append(if (hours < 10) "0$hours" else "$hours")
            stringBuilder.append(":")
        }
        stringBuilder.append(if (minutes < 10) "0$minutes" else "$minutes")
        stringBuilder.append(":")
        stringBuilder.append(if (seconds < 10) "0$seconds" else "$seconds")
        return stringBuilder.toString()
    }

    /**
     * Row position where the current drag started, or -1 when no drag is active.
     */
    private var startDragPosition = -1
    /**
     * Tick loop handler, created in initView.
     */
    private var handler: Handler? = null

    /**
     * Used only to log the interval between ticks.
     */
    private var currentTime = 0L
    /**
     * Sum of the obj values of the tick messages handled so far.
     */
    private var playTimeLine = 0L

    override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder, pos: Int) {
        // On drag start, playback pauses, the selected row's timeline is reset, and the dragged
        // row swaps its timeline for the move layout.
        playController?.videoPause()
        moveItemTo0(getSplitVideoClipIndex())
        startDragPosition = pos
        LogUtils.debugInfo("拖拽移动的位置$pos")
        val view = adapter.getViewByPosition(pos, R.id.zoomFrameLayout)
        val view1 = adapter.getViewByPosition(pos, R.id.llMoveEditor)
        if (view != null && view1 != null) {
            view.visibility = View.GONE
            view1.visibility = View.VISIBLE
        }
    }

    override fun onItemDragMoving(
        source: RecyclerView.ViewHolder,
        from: Int, target: RecyclerView.ViewHolder,
        to: Int
    ) {
    }

    override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder, pos: Int) {
        LogUtils.debugInfo("拖拽移动的结束的位置$pos")
        // A drag that ends where it started records no undo step.
        if (startDragPosition != pos)
            addStepMap()
        startDragPosition = -1
        val view = adapter.getViewByPosition(pos, R.id.zoomFrameLayout)
        val view1 = adapter.getViewByPosition(pos, R.id.llMoveEditor)
        if (view != null && view1 != null) {
            view.visibility = View.VISIBLE
            view1.visibility = View.GONE
        }
    }

    internal fun deepCopy(src: List<VideoClip>): MutableList<VideoClip> {
        // Copies the list by Java serialization to bytes and back, so a snapshot shares no
        // VideoClip objects with the adapter. VideoClip and its fields must be serializable; any
        // exception is printed and an empty list is returned.
        try {
            val byteOut = ByteArrayOutputStream()
            val out = ObjectOutputStream(byteOut)
            out.writeObject(src)
            val byteIn = ByteArrayInputStream(byteOut.toByteArray())
            val inStream = ObjectInputStream(byteIn)
            return inStream.readObject() as MutableList<VideoClip>
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return mutableListOf()
    }

    override fun setVideoWidthAndHeight(width: Int, height: Int) {
        LogUtils.debugInfo("视频的宽高$width====$height")
    }

    private fun changeSurfaceViewSize(widht: Int, height: Int) {
        // Fits a video of the given size inside the surface view while keeping its aspect ratio: s
        // is the larger of the two size ratios, and both sides are divided by it and rounded up.
        // E.g. a 1920x1080 video on a portrait 1080x1920 surface gives s of about 1.78, so the
        // view becomes 1080x608. In landscape, the surface's width and height swap places in the
        // ratios.
        val surfaceViewWidth = surfaceView!!.width
        val surfaceViewHeight = surfaceView!!.height
        var s = 1f
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            //竖屏
            s = max(widht / surfaceViewWidth.toFloat(), height / surfaceViewHeight.toFloat())
        } else {
            //横屏
            s = max(widht / surfaceViewHeight.toFloat(), height / surfaceViewWidth.toFloat())
        }
        val w = ceil((widht / s).toDouble()).toInt()
        val h = ceil((height / s).toDouble()).toInt()

        val lp = surfaceView!!.layoutParams
        lp.width = w
        lp.height = h
        surfaceView!!.layoutParams = lp
    }

}
