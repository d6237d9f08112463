/*
 * Live-view screen for a directly connected camera. It plays the camera's stream with
 * IjkMediaPlayer on a TextureView that it creates and tears down itself, and it turns taps on the
 * zoom, palette, work mode, picture-in-picture, ranging and shutter controls into command strings
 * passed to CameraViewModel.setSimpleFun. Data flows through the view model's LiveData: initData
 * either posts a fixed stream URL or calls getBasicInfo, the deviceDirectUrl observer builds the
 * player, and the other observers show or hide each control as its value arrives. An orientation
 * detector rotates the controls and switches the video between a portrait fit and a landscape fit;
 * that angle is shared with the zoom panels and the recording clock. Player errors and the end of
 * the stream both go through handleReconnect, which retries a bounded number of times before
 * showing the error panel, while GPS fixes supply the coordinates saved with each captured file.
 */
package com.zalrania.outdoor.ui.activity

import android.Manifest
import android.content.Intent
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.icu.text.DecimalFormat
import android.icu.text.DecimalFormatSymbols
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.MotionEvent
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.android.jetpackmvvm.ext.util.setOnclickNoRepeat
import com.android.jetpackmvvm.ext.view.gone
import com.android.jetpackmvvm.ext.view.visible
import com.blankj.utilcode.util.ThreadUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.zalrania.outdoor.Constants
import com.zalrania.outdoor.R
import com.zalrania.outdoor.app.base.BaseActivity
import com.zalrania.outdoor.app.eventViewModel
import com.zalrania.outdoor.app.ext.init
import com.zalrania.outdoor.app.util.AnimateUtil
import com.zalrania.outdoor.app.util.CacheUtil
import com.zalrania.outdoor.app.util.GPSService
import com.zalrania.outdoor.app.util.GPSUtils
import com.zalrania.outdoor.app.util.GlideUtil
import com.zalrania.outdoor.app.util.IGPSCallback
import com.zalrania.outdoor.app.weight.customview.GlideRoundTransform
import com.zalrania.outdoor.app.weight.video.OrientationDetector
import com.zalrania.outdoor.data.model.CameraViewModel
import com.zalrania.outdoor.data.model.bean.PhotoVideoLitePalInfo
import com.zalrania.outdoor.databinding.ActivityCameraBinding
import com.zalrania.outdoor.ui.adapter.ColorUseModeAdapter
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar
import java.io.File
import java.util.Locale
import tv.danmaku.ijk.media.player.IMediaPlayer
import tv.danmaku.ijk.media.player.IjkMediaPlayer

/**
 * 相机页面  设备直连
 * */
class CameraActivity : BaseActivity<CameraViewModel, ActivityCameraBinding>() {

    /**
     * This is separate from BaseActivity's own view model; every observer and command on this
     * screen goes through this instance.
     */
    internal val cameraViewModel: CameraViewModel by viewModels()
    /**
     * Created and enabled in initListener, then disabled and cleared in onDestroy; while it is
     * null, getScreenDegree reports 0.
     */
    private var orientationListener: OrientationDetector? = null
    /**
     * Last orientation handled, in degrees. The detector callback stores getScreenDegree here,
     * changeScreen flips it between 0 and 90, and quickFunction reads it to choose which zoom
     * panel to open.
     */
    private var mHandRotationAngle = 0
    /**
     * Screen size in pixels, read once in initListener; setScaleType skips resizing while either
     * value is still 0.
     */
    private var mScreenWidth = 0
    private var mScreenHeight = 0
    /**
     * Video fit mode read by onVideoSizeChange: 1 fits the rotated landscape view, 2 fits the
     * portrait width. It starts at 2 to match portrait.
     */
    private var mRatioType = 2
    /**
     * Main-thread handler that runs mRecordTickTask once a second; its callbacks are removed in
     * onDestroy.
     */
    internal val mHandler = Handler()
    /**
     * One adapter serves both the palette grid and the work-mode grid. clickPalette and
     * clickUseMode swap its list, and each item's modeType decides which command a tap sends.
     */
    private val colorModeAdapter: ColorUseModeAdapter by lazy { ColorUseModeAdapter(arrayListOf()) }
    /**
     * Wall-clock start of the current recording in milliseconds; mRecordTickTask measures elapsed
     * time from this value.
     */
    internal var recordBeginTime: Long = 0
    internal var isRecording = false
    /**
     * Set when a work-mode change is sent, so that the next useModeListObserver emission closes
     * the loading dialog; the observer then clears it.
     */
    private var isChangeUseMode=false
    //视频的高度
    private var mHeight:Int =0
    //视频的宽度
    private var mWidth:Int=0
    //播放器
    internal var mPlayer:IjkMediaPlayer? =null
    /**
     * Surface wrapping the current TextureView's SurfaceTexture. It is created when the texture
     * becomes available and released in releasePlayer.
     */
    private var mSurface: Surface?=null
    /**
     * Recreated on every initPlayer call, and removed by removeFaceTrackingView before each
     * reconnect.
     */
    internal var textureView: TextureView? = null
    //父容器
    private lateinit var parentLayout: ViewGroup
    /**
     * Started only after fine location is granted, and stopped in onDestroy.
     */
    private var gpsService:GPSService?=null

    /**
     * Count of consecutive retries. It is reset to 0 when a frame renders and when the user taps
     * retry.
     */
    private var reconnectCount = 0 // 当前重连次数
    private val MAX_RECONNECT_ATTEMPTS = 3 // 3次重连后停止
    private val RECONNECT_DELAY = 1500L // 1.5秒后重试
    /**
     * Guards handleReconnect so that error and completion callbacks arriving together schedule
     * only one retry.
     */
    private var isReconnecting = false

   /**
    * Self-rescheduling tick that shows the elapsed recording time; it keeps reposting itself every
    * second until it is removed from mHandler. Example: 3725 s elapsed gives hour 1, minute 2,
    * second 5, shown as 01:02:05. Hours are not wrapped at 24.
    */
   internal var mRecordTickTask: Runnable=object : Runnable {
        override fun run() {
            val showTime = (System.currentTimeMillis() - recordBeginTime) / 1000
            val second = (showTime % 60).toInt()
            val minute = (showTime / 60 % 60).toInt()
            val hour = (showTime / 3600).toInt()
            //记录更新时间
            recordingTimeShow(hour, minute, second)
            mHandler.postDelayed(this, 1000)
        }
    }

    /**
     * Shows the loading view first so it covers the screen until the first video frame hides it,
     * and keeps the screen awake during live view. It then wires listeners, the mode grid, the
     * location permission and the initial data load, in that order.
     */
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.loadingView.visible()
        mDatabind.click=ProxyClick()
        window.addFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        )
        ImmersionBar.with(this)
            .titleBar(R.id.clTitle)
            .statusBarColor(R.color.statusBarColor)
            .navigationBarColor(R.color.navigationBarColor)
            .statusBarDarkFont(!CacheUtil.isDayNight())
            .init()
        initListener()
        initRecycleView()
        initPermissions()
        initData()
    }


    /**
     * The screen size is read here, and setScaleType cannot resize the video until it has been
     * read.
     */
    private fun initListener() {
        mScreenWidth = resources.displayMetrics.widthPixels
        mScreenHeight = resources.displayMetrics.heightPixels
        // The callback acts only when the detector's current normalized angle differs from the
        // last one handled. Repeated events for the same orientation therefore do not rerun the
        // rotation animations.
        orientationListener = OrientationDetector(this) { orientation ->
            if (mHandRotationAngle != getScreenDegree()) {
                setUiOrientation(orientation)
                mHandRotationAngle = getScreenDegree()
            }
            0
        }.apply {
            // 启用监听
            enable()
        }
        // The plus and minus buttons of both the vertical and the horizontal panel share zoomXAdd
        // and zoomXReduce, throttled to one click per 800 ms.
        setOnclickNoRepeat(mDatabind.ivAddZoomVertical, interval = 800) {
            zoomXAdd()
        }
        setOnclickNoRepeat(mDatabind.ivReduceZoomVertical, interval = 800) {
            zoomXReduce()
        }
        setOnclickNoRepeat(mDatabind.ivAddZoomHorizontal, interval = 800) {
            zoomXAdd()
        }
        setOnclickNoRepeat(mDatabind.ivReduceZoomHorizontal, interval = 800) {
            zoomXReduce()
        }
    }

    /**
     * The grid shows six columns per row.
     */
    private fun initRecycleView() {
        mDatabind.rcColorMode.init(
            GridLayoutManager(
                this,
                6
            ), colorModeAdapter
        )
        // Tapping an item makes it the only checked entry, records its position as modeId and
        // sends that position to the device. For example, tapping the third color entry sends
        // /setSimpleFun/colorMode/2.
        colorModeAdapter.setOnItemClickListener { _, _, position ->
            for (data in colorModeAdapter.data) {
                data.modeCheck = false
            }
            colorModeAdapter.data[position].modeCheck = true
            colorModeAdapter.data[position].modeId = position
            colorModeAdapter.notifyDataSetChanged()

            // Since one adapter serves both menus, the tapped item's modeType selects the command;
            // types other than 1 and 2 send nothing.
            when (colorModeAdapter.data[position].modeType) {
                1 -> {//色彩模式
                    mDatabind.ivPalette.setImageDrawable(colorModeAdapter.data[position].modePicture)
                    cameraViewModel.setSimpleFun("/setSimpleFun/colorMode/$position")
                }

                // The loading dialog stays up until useModeListObserver delivers the new list,
                // because the device answers asynchronously.
                2 -> {//工作模式
                    showLoading()
                    isChangeUseMode=true
                    mDatabind.ivUseMode.setImageDrawable(colorModeAdapter.data[position].modePicture)
                    cameraViewModel.setSimpleFun("/setSimpleFun/useMode/$position", 2)
                }
            }
        }
    }

    /**
     * Each observer maps one LiveData from CameraViewModel onto the controls. A null or empty
     * value hides the matching control, so buttons appear only for features the device reports.
     */
    override fun createObserver() {
        //直连url刷新 重新开启视频
        cameraViewModel.deviceDirectUrl.observe(this) {
            // Each new URL builds a fresh player, so this is where live view actually starts.
            initPlayer()
        }
        //色彩模式
        cameraViewModel.colorModeListObserver.observe(this) {
            // The palette button shows the icon of the checked entry; if several entries are
            // checked, the last one in the list wins.
            if (it != null && it.isNotEmpty()) {
                mDatabind.llPalette.visible()
                for (data in it) {
                    if (data.modeCheck) {
                        mDatabind.ivPalette.setImageDrawable(data.modePicture)
                    }
                }
            } else {
                mDatabind.llPalette.gone()
            }
        }
        //工作模式
        cameraViewModel.useModeListObserver.observe(this) {
            if (it != null && it.isNotEmpty()) {
                mDatabind.llUseMode.visible()
                for (data in it) {
                    if (data.modeCheck) {
                        mDatabind.ivUseMode.setImageDrawable(data.modePicture)
                    }
                }
            } else {
                mDatabind.llUseMode.gone()
            }
            // Only when the change came from the grid does the loading dialog close, 500 ms after
            // the work-mode list arrives.
            if(isChangeUseMode){
                Handler(Looper.getMainLooper()).postDelayed({
                    dismissLoading()
                },500)
                isChangeUseMode=false
            }

        }
        //快门
        cameraViewModel.shutterActionObserver.observe(this) {
            if (it != null) {
                mDatabind.ivShutter.visible()
            } else {
                mDatabind.ivShutter.gone()
            }
        }
        //当前双倍值
        cameraViewModel.zoomCurrentValue.observe(this) { zoom ->
            if (!TextUtils.isEmpty(zoom.toString())) {
                // Both sliders get the device's min and max as their range, one less than
                // zoomStepValue as the step count, and the current zoom as progress, with labels
                // such as 2.0x. A missing step or current value throws at a !!, and the catch then
                // hides the zoom button.
                try {
                    mDatabind.ivDoubling.visible()
                    cameraViewModel.zoomMinValue.value?.let {
                        cameraViewModel.zoomMaxValue.value?.let { it1 ->
                            mDatabind.zoomVerticalSeekbar.setRange(
                                it.toFloat(),
                                it1.toFloat()
                            )
                        }
                    }
                    mDatabind.zoomVerticalSeekbar.setSteps(cameraViewModel.zoomStepValue.value!! - 1)
                    mDatabind.zoomVerticalSeekbar.setProgress(cameraViewModel.zoomCurrentValue.value!!.toFloat())
                    mDatabind.zoomVerticalSeekbar.leftSeekBar.setIndicatorTextDecimalFormat("0.0")
                    mDatabind.zoomVerticalSeekbar.leftSeekBar.setIndicatorTextStringFormat("%sx")

                    mDatabind.zoomHorizontalSeekbar.setRange(
                        cameraViewModel.zoomMinValue.value!!.toFloat(),
                        cameraViewModel.zoomMaxValue.value!!.toFloat()
                    )

                    mDatabind.zoomHorizontalSeekbar.setSteps(cameraViewModel.zoomStepValue.value!! - 1)
                    mDatabind.zoomHorizontalSeekbar.setProgress(cameraViewModel.zoomCurrentValue.value!!.toFloat())
                    mDatabind.zoomHorizontalSeekbar.leftSeekBar.setIndicatorTextDecimalFormat("0.0")
                    mDatabind.zoomHorizontalSeekbar.leftSeekBar.setIndicatorTextStringFormat("%sx")
                } catch (e: Exception) {
                    e.printStackTrace()
                    mDatabind.ivDoubling.gone()
                }
            } else {
                mDatabind.ivDoubling.gone()
            }
        }
        // 画中画
        cameraViewModel.pipSwitchObserver.observe(this) {
            // Null means the device offers no picture-in-picture, so the button is hidden; true
            // and false choose the selected or unselected icon.
            if (it != null) {
                mDatabind.ivPictureIn.visible()
                if (it) {
                    mDatabind.ivPictureIn.setImageResource(R.mipmap.ic_camera_picture_in_select)
                } else {
                    mDatabind.ivPictureIn.setImageResource(R.mipmap.ic_camera_picture_in_unselect)
                }
            } else {
                mDatabind.ivPictureIn.gone()
            }
        }
        // 距离
        cameraViewModel.simpleRangingSwitchObserver.observe(this) {
            // The ranging switch follows the same three-state rule as picture-in-picture.
            if (it != null) {
                mDatabind.ivDistance.visible()
                if (it) {
                    mDatabind.ivDistance.setImageResource(R.mipmap.ic_camera_distance_select)
                } else {
                    mDatabind.ivDistance.setImageResource(R.mipmap.ic_camera_distance_unselect)
                }
            } else {
                mDatabind.ivDistance.gone()
            }
        }
        //监听wifi连接
        eventViewModel.icConnect.observeInActivity(this, Observer {
            // Losing the device connection closes the screen, since the stream and every command
            // depend on that connection.
            if (!it) {
                dismissLoading()
                finish()
            }
        })
        //更新本地最新文件显示
        cameraViewModel.localFirstFileObserver.observe(this, Observer {
            if (!TextUtils.isEmpty(it)) {
                // For .mp4 files Glide decodes a still frame. frame takes microseconds, so 1000000
                // picks the frame one second into the video.
                if (it.endsWith(".mp4")) {
                    Glide.with(this)
                        .load(it)
                        .placeholder(R.drawable.bg_808080_radius_6)
                        .error(R.drawable.bg_808080_radius_6)
                        .transform(
                            MultiTransformation(
                                CenterCrop(),
                                GlideRoundTransform(
                                    this,
                                    6
                                )
                            )
                        )
                        .frame(1000000)
                        .skipMemoryCache(false)
                        .into(mDatabind.ivAlbum)
                } else {
                    Glide.with(this)
                        .load(it)
                        .placeholder(R.drawable.bg_808080_radius_6)
                        .error(R.drawable.bg_808080_radius_6)
                        .transform(
                            MultiTransformation(
                                CenterCrop(),
                                GlideRoundTransform(
                                    this,
                                    6
                                )
                            )
                        )
                        .into(mDatabind.ivAlbum)
                }
            } else {
                // With no local file, the load fails and the error drawable fills the thumbnail.
                Glide.with(this)
                    .load("")
                    .placeholder(R.drawable.bg_808080_radius_6)
                    .error(R.drawable.bg_808080_radius_6)
                    .transform(
                        MultiTransformation(
                            CenterCrop(),
                            GlideRoundTransform(
                                this,
                                6
                            )
                        )
                    )
                    .into(mDatabind.ivAlbum)
            }
        })
        //手动拍照 获取媒体url
        cameraViewModel.takePicValueObserver.observe(this, Observer {
            // A manual capture reports its saved path here, and loadPicture shows and records it.
            loadPicture(it)
        })
    }

    /**
     * Only fine location is requested, and GPS starts only when every requested permission is
     * granted.
     */
    private fun initPermissions() {
        XXPermissions.with(this)
            .permission(
                Manifest.permission.ACCESS_FINE_LOCATION,
            )
            .request(object : OnPermissionCallback {

                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    if (!all) {
                        return
                    }

                    //定位
                    initLocation()
                }
            })
    }

    private fun initLocation() {
        gpsService = GPSService(
            gpsCallback,
            this,
            true
        )
        gpsService!!.start()
    }

    /**
     * Each fix overwrites the view model's coordinates, which loadPicture reads when it saves a
     * record; failures are ignored.
     */
    private var gpsCallback: IGPSCallback = object : IGPSCallback {
        override fun failCallBack(error: String) {
        }

        override fun gpsCallback(location: Location) {
            cameraViewModel.latitudeValue.value = location.latitude
            cameraViewModel.longitudeValue.value = location.longitude
        }
    }

    /**
     * Moves one entry up listZoom unless already at the last entry, sets both sliders to that
     * entry's value and sends its index. Example: with listZoom 1.0, 2.0, 4.0 at index 1, a tap
     * moves to index 2, sets both sliders to 4.0 and sends /setSimpleFun/zoomX/2.
     */
    private fun zoomXAdd() {
        if (cameraViewModel.listZoomIndex.value!! < (cameraViewModel.listZoom.size - 1)) {
            val index = cameraViewModel.listZoomIndex.value!! + 1
            cameraViewModel.listZoomIndex.value = index
            val progress = cameraViewModel.listZoom[index].toFloat()
            mDatabind.zoomVerticalSeekbar.setProgress(progress)
            mDatabind.zoomHorizontalSeekbar.setProgress(progress)
            cameraViewModel.setSimpleFun("/setSimpleFun/zoomX/" + cameraViewModel.listZoomIndex.value)
        }
    }

    /**
     * Mirror of zoomXAdd; index 0 is the lower bound, so a tap there does nothing.
     */
    private fun zoomXReduce() {
        if (cameraViewModel.listZoomIndex.value!! != 0) {
            val index = cameraViewModel.listZoomIndex.value!! - 1
            cameraViewModel.listZoomIndex.value = index
            val progress = cameraViewModel.listZoom[index].toFloat()
            mDatabind.zoomVerticalSeekbar.setProgress(progress)
            mDatabind.zoomHorizontalSeekbar.setProgress(progress)
            cameraViewModel.setSimpleFun("/setSimpleFun/zoomX/" + cameraViewModel.listZoomIndex.value)
        }
    }

    /**
     * MATE and SIMPLE devices hide the function list and post the fixed RTSP URL; other devices
     * show the list and call getBasicInfo. In both cases the player is built only when
     * deviceDirectUrl emits.
     */
    private fun initData() {
        val deviceAgreement = CacheUtil.getDeviceAgreement()
        if (deviceAgreement == "MATE" ||
            deviceAgreement == "SIMPLE"
        ) {
            mDatabind.llFunctionList.gone()
            cameraViewModel.deviceDirectUrl.postValue(Constants.SIMPLE_PROTOCOL_RTSP_URL)
            mDatabind.ivOther.setVisibility(View.GONE)
        } else {
            mDatabind.llFunctionList.visible()
            cameraViewModel.getBasicInfo()
        }

        // This listener formats the thumb value and, for known lens types, rewrites certain slider
        // positions into the zoom value that is shown and later sent. The horizontal slider below
        // repeats the same table.
        mDatabind.zoomVerticalSeekbar.setOnRangeChangedListener(object : OnRangeChangedListener {
            override fun onRangeChanged(
                view: RangeSeekBar?,
                leftValue: Float,
                rightValue: Float,
                isFromUser: Boolean
            ) {
                // English symbols force a dot separator, so the strings compare equal to the table
                // below and parse with toFloat. One decimal place means 3.33 becomes 3.3.
                var decimalFormat = DecimalFormat("##0.0", DecimalFormatSymbols(Locale.ENGLISH))
                currentLeftValue = decimalFormat.format(leftValue)
                // currentZoomXValue identifies the lens. The first branch whose lens substring and
                // formatted value both match replaces the label and the pending value. Example: on
                // a zoom_1_8_4 lens a thumb at 3.3 shows 2.0, and release then looks up 2.0 in
                // listZoom. Values with no rule are shown as formatted.
                val zoomX = cameraViewModel.currentZoomXValue.value
                //首先判断镜头
                when {
                    //老[2.5-->2.0]
                    zoomX?.contains("zoom_1_4_3") == true && currentLeftValue == "2.5" -> {
                        mDatabind.zoomVerticalSeekbar.setIndicatorText("2.0")
                        currentLeftValue = "2.0"
                    }
                    //老[3.3-->2  5.7-->4]
                    zoomX?.contains("zoom_1_8_4") == true && currentLeftValue == "3.3" -> {
                        mDatabind.zoomVerticalSeekbar.setIndicatorText("2.0")
                        currentLeftValue = "2.0"
                    }
                    zoomX?.contains("zoom_1_8_4") == true && currentLeftValue == "5.7" -> {
                        mDatabind.zoomVerticalSeekbar.setIndicatorText("4.0")
                        currentLeftValue = "4.0"
                    }
                    //老[13.3-->8  22.7-->16]
                    zoomX?.contains("zoom_4_32_4") == true && currentLeftValue == "13.3" -> {
                        mDatabind.zoomVerticalSeekbar.setIndicatorText("8.0")
                        currentLeftValue = "8.0"
                    }
                    zoomX?.contains("zoom_4_32_4") == true && currentLeftValue == "22.7" -> {
                        mDatabind.zoomVerticalSeekbar.setIndicatorText("16.0")
                        currentLeftValue = "16.0"
                    }
                    //老[16.7-->10  28.3-->20]
                    zoomX?.contains("zoom_5_40_4") == true && currentLeftValue == "16.7" -> {
                        mDatabind.zoomVerticalSeekbar.setIndicatorText("10.0")
                        currentLeftValue = "10.0"
                    }
                    zoomX?.contains("zoom_5_40_4") == true && currentLeftValue == "28.3" -> {
                        mDatabind.zoomVerticalSeekbar.setIndicatorText("20.0")
                        currentLeftValue = "20.0"
                    }
                    //新2-8----》[3.3-->2  5.7-->4]
                    zoomX?.contains("2power_0_4") == true && currentLeftValue == "3.3" -> {
                        mDatabind.zoomVerticalSeekbar.setIndicatorText("2.0")
                        currentLeftValue = "2.0"
                    }
                    zoomX?.contains("2power_0_4") == true && currentLeftValue == "5.7" -> {
                        mDatabind.zoomVerticalSeekbar.setIndicatorText("4.0")
                        currentLeftValue = "4.0"
                    }
                    //新2-16----》[4.8-->2 8.5-->4 12.2-->8]
                    zoomX?.contains("2power_0_5") == true && currentLeftValue == "4.8" -> {
                        mDatabind.zoomVerticalSeekbar.setIndicatorText("2.0")
                        currentLeftValue = "2.0"
                    }
                    zoomX?.contains("2power_0_5") == true && currentLeftValue == "8.5" -> {
                        mDatabind.zoomVerticalSeekbar.setIndicatorText("4.0")
                        currentLeftValue = "4.0"
                    }
                    zoomX?.contains("2power_0_5") == true && currentLeftValue == "12.2" -> {
                        mDatabind.zoomVerticalSeekbar.setIndicatorText("8.0")
                        currentLeftValue = "8.0"
                    }
                    else -> {
                        mDatabind.zoomVerticalSeekbar.setIndicatorText(currentLeftValue)
                    }
                }

            }

            override fun onStartTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {

            }

            // Holds the last value from onRangeChanged, possibly remapped. Because it starts
            // empty, a release before any change sends nothing.
            var currentLeftValue = ""

            // On release, each listZoom entry whose float value equals the pending value becomes
            // the index and is sent. If nothing matches, the index and the device zoom stay
            // unchanged.
            override fun onStopTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
                if (!TextUtils.isEmpty(currentLeftValue)) {
                    cameraViewModel.listZoom.forEachIndexed { index, s ->
                        if (currentLeftValue.toFloat() == s.toFloat()) {
                            cameraViewModel.listZoomIndex.value = index
                            cameraViewModel.setSimpleFun("/setSimpleFun/zoomX/$index")
                        }
                    }

                }
            }
        })
        // Same logic as the vertical slider, applied to the panel used in landscape.
        mDatabind.zoomHorizontalSeekbar.setOnRangeChangedListener(object : OnRangeChangedListener {
            override fun onRangeChanged(
                view: RangeSeekBar?,
                leftValue: Float,
                rightValue: Float,
                isFromUser: Boolean
            ) {
                var decimalFormat = DecimalFormat("##0.0", DecimalFormatSymbols(Locale.ENGLISH))
                currentLeftValue = decimalFormat.format(leftValue)
                val zoomX = cameraViewModel.currentZoomXValue.value
                //首先判断镜头
                when {
                    //老[2.5-->2.0]
                    zoomX?.contains("zoom_1_4_3") == true && currentLeftValue == "2.5" -> {
                        mDatabind.zoomHorizontalSeekbar.setIndicatorText("2.0")
                        currentLeftValue = "2.0"
                    }
                    //老[3.3-->2  5.7-->4]
                    zoomX?.contains("zoom_1_8_4") == true && currentLeftValue == "3.3" -> {
                        mDatabind.zoomHorizontalSeekbar.setIndicatorText("2.0")
                        currentLeftValue = "2.0"
                    }
                    zoomX?.contains("zoom_1_8_4") == true && currentLeftValue == "5.7" -> {
                        mDatabind.zoomHorizontalSeekbar.setIndicatorText("4.0")
                        currentLeftValue = "4.0"
                    }
                    //老[13.3-->8  22.7-->16]
                    zoomX?.contains("zoom_4_32_4") == true && currentLeftValue == "13.3" -> {
                        mDatabind.zoomHorizontalSeekbar.setIndicatorText("8.0")
                        currentLeftValue = "8.0"
                    }
                    zoomX?.contains("zoom_4_32_4") == true && currentLeftValue == "22.7" -> {
                        mDatabind.zoomHorizontalSeekbar.setIndicatorText("16.0")
                        currentLeftValue = "16.0"
                    }
                    //老[16.7-->10  28.3-->20]
                    zoomX?.contains("zoom_5_40_4") == true && currentLeftValue == "16.7" -> {
                        mDatabind.zoomHorizontalSeekbar.setIndicatorText("10.0")
                        currentLeftValue = "10.0"
                    }
                    zoomX?.contains("zoom_5_40_4") == true && currentLeftValue == "28.3" -> {
                        mDatabind.zoomHorizontalSeekbar.setIndicatorText("20.0")
                        currentLeftValue = "20.0"
                    }
                    //新2-8----》[3.3-->2  5.7-->4]
                    zoomX?.contains("2power_0_4") == true && currentLeftValue == "3.3" -> {
                        mDatabind.zoomHorizontalSeekbar.setIndicatorText("2.0")
                        currentLeftValue = "2.0"
                    }
                    zoomX?.contains("2power_0_4") == true && currentLeftValue == "5.7" -> {
                        mDatabind.zoomHorizontalSeekbar.setIndicatorText("4.0")
                        currentLeftValue = "4.0"
                    }
                    //新2-16----》[4.8-->2 8.5-->4 12.2-->8]
                    zoomX?.contains("2power_0_5") == true && currentLeftValue == "4.8" -> {
                        mDatabind.zoomHorizontalSeekbar.setIndicatorText("2.0")
                        currentLeftValue = "2.0"
                    }
                    zoomX?.contains("2power_0_5") == true && currentLeftValue == "8.5" -> {
                        mDatabind.zoomHorizontalSeekbar.setIndicatorText("4.0")
                        currentLeftValue = "4.0"
                    }
                    zoomX?.contains("2power_0_5") == true && currentLeftValue == "12.2" -> {
                        mDatabind.zoomHorizontalSeekbar.setIndicatorText("8.0")
                        currentLeftValue = "8.0"
                    }
                    else -> {
                        mDatabind.zoomHorizontalSeekbar.setIndicatorText(currentLeftValue)
                    }
                }
            }

            override fun onStartTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {

            }


            var currentLeftValue = ""

            override fun onStopTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
                if (!TextUtils.isEmpty(currentLeftValue)) {
                    cameraViewModel.listZoom.forEachIndexed { index, s ->
                        if (currentLeftValue.toFloat() == s.toFloat()) {
                            cameraViewModel.listZoomIndex.value = index
                            cameraViewModel.setSimpleFun("/setSimpleFun/zoomX/$index")
                        }
                    }

                }
            }
        })
        //获取最新图片 缩略图
        ThreadUtils.getCpuPool().execute {
            // Runs on a CPU pool thread so that reading local media does not block the UI.
            cameraViewModel.getLocalPhotoVideo()
        }
    }


    /**
     * First collapses every pop-out, so a call with no view just closes the grid and both zoom
     * panels. With a view it then opens or toggles that one control. Example: ivDoubling at angle
     * 90 or 270 opens the horizontal zoom panel; any other angle opens the vertical one.
     */
    private fun quickFunction(viewId: ImageView? = null) {
        //先隐藏变倍
        mDatabind.ivDoubling?.setImageResource(R.mipmap.ic_camera_doubling_unselect)
        mDatabind.rcColorMode.gone()
        mDatabind.llZoomVertical.gone()
        mDatabind.llZoomHorizontal.gone()
        when (viewId) {
            mDatabind.ivDoubling -> {
                mDatabind.ivDoubling?.setImageResource(R.mipmap.ic_camera_doubling_select)
                if (mHandRotationAngle == 90) {
                    mDatabind.llZoomVertical.gone()
                    mDatabind.llZoomHorizontal.visible()
                } else if (mHandRotationAngle == 270) {
                    mDatabind.llZoomVertical.gone()
                    mDatabind.llZoomHorizontal.visible()
                } else {
                    mDatabind.llZoomVertical.visible()
                    mDatabind.llZoomHorizontal.gone()
                }
            }
            mDatabind.ivPictureIn -> {
                // Flips the local switch first and then sends the new value, for example
                // /setSimpleFun/pipSwitch/true.
                cameraViewModel.pipSwitchObserver.value =
                    !cameraViewModel.pipSwitchObserver.value!!
                cameraViewModel.setSimpleFun("/setSimpleFun/pipSwitch/" + cameraViewModel.pipSwitchObserver.value)
            }
            mDatabind.ivShutter -> {
                cameraViewModel.setSimpleFun("/setSimpleFun/shutterAction")
            }
            mDatabind.ivDistance -> {
                cameraViewModel.simpleRangingSwitchObserver.value =
                    !cameraViewModel.simpleRangingSwitchObserver.value!!
                cameraViewModel.setSimpleFun("/setSimpleFun/simpleRangingSwitch/" + cameraViewModel.simpleRangingSwitchObserver.value)
            }

            mDatabind.ivOptics -> {//光学 -选中
                // Only the icon changes; no command is sent for optics.
                mDatabind.ivOptics?.setImageResource(R.mipmap.ic_camera_optics_select)
            }
        }

    }


    /**
     * Only 0 and 90 are acted on; 180 and 270 leave the controls as they are. Each control rotates
     * by the angle so its icon stays upright. The texture view rotates too, which is why
     * onVideoSizeChange sizes it against the screen width in landscape.
     */
    private fun setUiOrientation(orientationAngle: Int) {
        // 当屏幕倒转时UI控件旋转的角度校正
        if (orientationAngle != 180 && orientationAngle != 270) {
            val angle = orientationAngle.toFloat()
            mDatabind.llPalette.animate().rotation(angle)
            mDatabind.llUseMode.animate().rotation(angle)
            mDatabind.ivDoubling.animate().rotation(angle)
            mDatabind.ivPictureIn.animate().rotation(angle)
            mDatabind.ivDistance.animate().rotation(angle)
            mDatabind.ivOptics.animate().rotation(angle)
            mDatabind.ivShutter.animate().rotation(angle)
            mDatabind.ivTakePicture.animate().rotation(angle)
            mDatabind.shootButton.animate().rotation(angle)
            mDatabind.ivAlbum.animate().rotation(angle)
            mDatabind.ivBack.animate().rotation(angle)
            mDatabind.ivOther.animate().rotation(angle)
            mDatabind.ivTitleRevolve.animate().rotation(angle)
            mDatabind.tvLandscapeRightVideoTime.animate().rotation(angle)
            mDatabind.tvLandscapeLeftVideoTime.animate().rotation(angle)
            mDatabind.tvVideoViewError.animate().rotation(angle)
            mDatabind.loadingView.animate().rotation(angle)
            textureView?.animate()?.rotation(angle)

            when (orientationAngle) {
                // Landscape: switch to fit mode 1, show the title rotate control, and move an open
                // zoom panel to its horizontal form.
                90 -> {
                    setScaleType(1)
                    mDatabind.ivTitleRevolve.visibility = View.VISIBLE
                    if (mDatabind.llZoomVertical.visibility == View.VISIBLE) {
                        mDatabind.llZoomVertical.gone()
                        mDatabind.llZoomHorizontal.visible()
                    }
                }

                // Portrait: switch to fit mode 2, and move an open horizontal panel back to
                // vertical.
                0 -> {
                    setScaleType(2)
                    if (mDatabind.llZoomHorizontal.visibility == View.VISIBLE) {
                        mDatabind.llZoomVertical.visible()
                        mDatabind.llZoomHorizontal.gone()
                    }
                }
            }
        }
    }

    private fun getScreenDegree(): Int {
        // Falls back to 0 once the detector has been cleared in onDestroy.
        return if (orientationListener != null) orientationListener?.getCurrentNormalizedOrientation()!! else 0
    }

    private fun setScaleType(type: Int) {
        // The mode is stored even before sizes are known, so onVideoSizeChange can apply it once
        // the prepared listener reports the video size.
        mRatioType = type;
        if (mScreenWidth != 0 && mScreenHeight != 0) {
            onVideoSizeChange();
        }
    }

    /**
     * Sizes the texture view from the video's aspect ratio, and does nothing until the prepared
     * listener stores a non-zero size. Example: 1600x800 video on a 1080-pixel-wide screen gives
     * ratio 2.0. Mode 2 yields width 1080 and height 540; mode 1 yields height 1080 and width
     * 2160, which after the 90 degree rotation spans the screen width.
     */
    private fun onVideoSizeChange() {
        if (mWidth != 0 && mHeight != 0) {
            val videoWidth = mWidth * 1.0f / mHeight;
            if (mRatioType == 1) {
                textureView?.layoutParams?.height = mScreenWidth
                textureView?.layoutParams?.width = (mScreenWidth * videoWidth).toInt();
            } else if (mRatioType == 2) {
                textureView?.layoutParams?.height = (mScreenWidth / videoWidth).toInt();
                textureView?.layoutParams?.width = mScreenWidth
            }
            textureView?.requestLayout();
        }
    }

    /**
     * Shows the new file as the album thumbnail with a shake animation. When the path is non-empty
     * it saves a PhotoVideoLitePalInfo with the file name, current coordinates and device model.
     * It then calls takeFileSaveDB off the main thread for any path.
     */
    fun loadPicture(path: String) {
        GlideUtil.roundCornImageUrlNoHolder(this, mDatabind.ivAlbum, path, 6)
        AnimateUtil.tada(mDatabind.ivAlbum, 2f)?.start()
        if (!TextUtils.isEmpty(path)) {
            PhotoVideoLitePalInfo(
                File(path).name,
                cameraViewModel.latitudeValue.value,
                cameraViewModel.longitudeValue.value,
                CacheUtil.getDeviceInternalModel(),
            ).save()
        }
        ThreadUtils.getCpuPool().execute {
            cameraViewModel.takeFileSaveDB(path)
        }
    }

    /**
     * 录像动画状态
     *
     * @param status 录像状态
     */
    fun onRecordState(status: Int) {
        // Status 1 only logs. Any other value hides all three time labels, shakes the album
        // thumbnail, and then, on a CPU pool thread, refreshes local media and stores the
        // movieNameValue file when one is set.
        if (status == 1) {
            Log.e("tag", "开始录像");
        } else {
            Log.e("tag", "结束录像");
            mDatabind.tvVideoTime.setVisibility(View.INVISIBLE)
            mDatabind.tvLandscapeRightVideoTime.setVisibility(View.GONE)
            mDatabind.tvLandscapeLeftVideoTime.setVisibility(View.GONE)
            AnimateUtil.tada(mDatabind.ivAlbum, 2f)?.start()

            ThreadUtils.getCpuPool().execute {
                cameraViewModel.getLocalPhotoVideo()
                //录像存入数据库
                cameraViewModel.movieNameValue.value?.let {
                    cameraViewModel.takeFileSaveDB(it)
                }
            }
        }
    }

    /**
     * 录像时 更新时间显示
     * */
    private fun recordingTimeShow(hour : Int, minute : Int , second: Int) {
        // The label follows the current angle: 0 and 180 use the portrait label rotated to match,
        // 90 uses the right landscape label, and 270 uses the portrait label without rotating it.
        // Any other reading leaves the labels untouched, and the left landscape label is only ever
        // hidden here.
        when (getScreenDegree()) {
            0 -> {
                mDatabind.tvVideoTime.visible()
                mDatabind.tvVideoTime.animate().rotation(getScreenDegree().toFloat())
                mDatabind.tvLandscapeRightVideoTime.gone()
                mDatabind.tvLandscapeLeftVideoTime.gone()
                mDatabind.tvVideoTime.text =
                    String.format("%02d:%02d:%02d", hour, minute,second)

            }

            90 -> {
                mDatabind.tvVideoTime.visibility = View.INVISIBLE
                mDatabind.tvLandscapeRightVideoTime.visible()
                mDatabind.tvLandscapeLeftVideoTime.gone()
                mDatabind.tvLandscapeRightVideoTime.text =
                    String.format("%02d:%02d:%02d", hour, minute,second)
            }
            270 -> {
                mDatabind.tvVideoTime.visible()
                mDatabind.tvLandscapeRightVideoTime.gone()
                mDatabind.tvLandscapeLeftVideoTime.gone()
                mDatabind.tvVideoTime.text =
                    String.format("%02d:%02d:%02d", hour, minute,second)
            }
            180 -> {
                mDatabind.tvVideoTime.visible()
                mDatabind.tvVideoTime.animate().rotation(getScreenDegree().toFloat())
                mDatabind.tvLandscapeRightVideoTime.gone()
                mDatabind.tvLandscapeLeftVideoTime.gone()
                mDatabind.tvVideoTime.text =
                    String.format("%02d:%02d:%02d", hour, minute,second)
            }
        }
    }

    //收起快捷功能
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Only touches that no child consumed reach this method; a touch outside the grid while it
        // is open collapses all pop-outs.
        if (!isClickView(mDatabind.rcColorMode, event!!)) {
            if (mDatabind.rcColorMode.visibility == View.VISIBLE) {
                quickFunction()
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * 判断view 是否在区域范围内点击
     * */
    private fun isClickView(v: View, event: MotionEvent): Boolean {
        val rect = Rect()
        // getHitRect fills the view's bounds in its parent's coordinates, and these are tested
        // against the touch point.
        v.getHitRect(rect)//将按钮的大小封装到Rect对象里面
        return rect.contains(event.x.toInt(), event.y.toInt())
    }

    /**
     * Releases the player and GPS, stops the recording tick and detaches the orientation detector,
     * so none of their callbacks run on the finished activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        releasePlayer()
        gpsService?.stop()
        mHandler.sendEmptyMessage(0)
        mHandler.removeCallbacks(mRecordTickTask)
        orientationListener?.disable()
        orientationListener = null
        dismissLoading()

    }

    private fun initPlayer() {
        // Texture views are added to the parent of videoView rather than to videoView itself.
        parentLayout = mDatabind.videoView.parent as ViewGroup
        // 新建并立即加入
        textureView = TextureView(this).apply {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            ).also {
                it.gravity = Gravity.CENTER // 强制居中
            }
        }
        parentLayout.addView(textureView)



        // These options tune the RTSP stream for low latency: TCP transport, no packet buffering,
        // short stream analysis and a small cached duration, plus 3-second timeouts given in
        // microseconds.
        val ijkPlayer = IjkMediaPlayer().apply {
            setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "rtsp_transport", "tcp")
            setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "analyzemaxduration", 4)
            setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "flush_packets", 1)
            setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "packet-buffering", 0)//是否开启缓冲
            setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "max-fps", 30) //最大fps
            setOption(
                IjkMediaPlayer.OPT_CATEGORY_CODEC,
                "skip_loop_filter",
                0 //跳过环路滤波   0不跳过
            )
            setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "analyzeduration", 2)
            setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "infbuf", 1)  // 无限读
            setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "overlay-format", "fcc-rv32") //使用RV32视频格式
            setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "http-detect-range-support", 0) //关闭http的分段下载查找
            setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "max-buffer-size", 0)  // 最大缓冲大小
            setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "min-frames", 3)  // 最小帧数
            setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "max_cached_duration", 1) //最大缓存时长
            setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "infbuf", 1)  // 无限读
            setOption(
                IjkMediaPlayer.OPT_CATEGORY_FORMAT,
                "fflags",
                "nobuffer"
            )
            setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "probesize", 1000000)  // 解码探测的数据量
            setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "stimeout", 3 * 1000 * 1000)  // 3秒协议超时
            setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "timeout", 3000000)    // 端点模式超时
            setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "buffer_size", 9000000)
            setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "fifo_size", 9000000)

            // The video size is known only once the player is prepared, so the texture view is
            // resized here before playback starts.
            setOnPreparedListener {
                //初始化成功，播放
                Log.e("tag67","setOnPreparedListener")
                mWidth = mPlayer?.videoWidth!!
                mHeight = mPlayer?.videoHeight!!
                onVideoSizeChange()
                start()

            }

            // Every error, whatever its code, is logged and handed to handleReconnect; returning
            // true reports it as handled.
            setOnErrorListener { mp, frameWork, extra ->
                when (extra) {
                    IMediaPlayer.MEDIA_ERROR_SERVER_DIED -> Log.e("tag67", "媒体服务器进程崩溃")
                    IMediaPlayer.MEDIA_ERROR_UNSUPPORTED -> Log.e("tag67", "不支持的媒体格式")
                    IMediaPlayer.MEDIA_ERROR_MALFORMED -> Log.e("tag67", "无效的媒体文件格式 - 处理输入时发现格式不正确的数据")
                    IMediaPlayer.MEDIA_ERROR_IO -> Log.e("tag67"," - 输入/输出错误 IO错误发生")
                    IMediaPlayer.MEDIA_ERROR_TIMED_OUT -> Log.e("tag67", "网络连接超时 - TCP读取超时发生")
                    IMediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK ->
                        Log.e("tag67", "媒体不适合进行渐进式播放")

                    else -> Log.e("tag67", "发生未知错误: $extra")
                }
                handleReconnect()
                true
            }
            // An ending live stream is treated like a failure and triggers a reconnect.
            setOnCompletionListener {
                Log.e("tag67","setOnCompletionListener")
                handleReconnect() }
            setOnInfoListener { _, what, _ ->
                Log.e("tag67", "setOnInfoListener--》$what")
                when(what) {
                    // The first rendered frame hides the loading and error views and clears the
                    // retry count, so later drops get a fresh set of attempts.
                    IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START -> {
                        //关闭加载框
                        mDatabind.loadingView.gone()
                        mDatabind.llVideoViewError.gone()
                        reconnectCount = 0
                        Log.e("tag67", "MEDIA_INFO_VIDEO_RENDERING_START")
                    }
                    IMediaPlayer.MEDIA_INFO_BUFFERING_START -> {
                        Log.d("tag67", "开始缓冲（可能网络不稳定）")
                    }
                    IMediaPlayer.MEDIA_INFO_BUFFERING_END -> {
                        Log.d("tag67", "缓冲结束（网络恢复）")
                    }
                }
                true
            }
        }
        mPlayer = ijkPlayer
        // The player needs a Surface, so the surface, the current deviceDirectUrl and prepareAsync
        // are applied only once the new texture is available.
        textureView?.surfaceTextureListener=object :TextureView.SurfaceTextureListener{
            override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                mPlayer?.run {
                    mSurface = Surface(textureView?.surfaceTexture)
                    setSurface(mSurface)
                    setDataSource(cameraViewModel.deviceDirectUrl.value)
                    prepareAsync()
                }
            }

            override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
                Log.e("tag67","onSurfaceTextureSizeChanged")
            }

            // Returning true lets the TextureView release the SurfaceTexture itself after the
            // player has let go of it.
            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                Log.e("tag67","onSurfaceTextureDestroyed")
                releasePlayer()

                return true
            }

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
            }
        }
    }

    private fun removeFaceTrackingView() {
        // parentLayout is assigned in initPlayer before textureView is, so it is set whenever
        // textureView is non-null.
        if (textureView != null) {
            parentLayout.removeView(textureView)
            textureView = null // 释放引用
        }
    }

    /**
     * 释放资源的方法
     */
    private fun releasePlayer() {
        // Detaches the surface before stopping, resetting and releasing the native player. mPlayer
        // is then cleared so the next initPlayer starts from nothing.
        mPlayer?.let {
            it.setSurface(null)
            it.stop()
            it.reset()
            it.release()  // 释放native资源
        }
        mPlayer = null
        mSurface?.release()
        mSurface=null
        textureView?.surfaceTextureListener=null
        IjkMediaPlayer.native_profileEnd()
    }


    /**
     * The loading view appears on every call, but only the first call in a burst schedules work.
     * The view and player are torn down now; after 1.5 s a new player is built if fewer than 3
     * retries have run, otherwise the error panel replaces the loading view. Example: a first
     * failure and two further failed retries give retries 1, 2 and 3, and a fourth failure shows
     * the error panel.
     */
    private fun handleReconnect() {
        mDatabind.loadingView.visible()

        if (isReconnecting) return
        isReconnecting = true

        removeFaceTrackingView()
        releasePlayer()
        Handler(Looper.getMainLooper()).postDelayed({
            // Skips everything if the activity was destroyed during the delay.
            if (isDestroyed) return@postDelayed
            if (reconnectCount < MAX_RECONNECT_ATTEMPTS) {
                reconnectCount++
                Log.d("tag67", "尝试第 $reconnectCount 次重连")
                initPlayer()
            } else {
                Log.e("tag67", "重连失败，达到最大尝试次数（$MAX_RECONNECT_ATTEMPTS 次）")
                mDatabind.loadingView.gone()
                mDatabind.llVideoViewError.visible()
            }
            isReconnecting = false
        }, RECONNECT_DELAY)
    }

    /**
     * Click targets for the layout, bound through mDatabind.click; most handlers also close open
     * pop-outs by calling quickFunction.
     */
    inner class ProxyClick {
        //打开视频
        fun takeVideo() {
            // Capture requires the location service to be on; otherwise the system settings open
            // and nothing else happens.
            if (!GPSUtils.isLocServiceEnable(this@CameraActivity)) {
                GPSUtils.openPhoneSetting(this@CameraActivity)
                return
            }
            // Media and storage permissions are requested together and the rest is left to
            // TakeVideoCallback. The pop-outs collapse right away, without waiting for the result.
            val permissionList = ArrayList<String>();
            permissionList.add(Manifest.permission.READ_MEDIA_IMAGES)
            permissionList.add(Manifest.permission.READ_MEDIA_VIDEO)
            permissionList.add(Manifest.permission.READ_MEDIA_AUDIO)
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            permissionList.add(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)

            // 一次性申请多个权限
            XXPermissions.with(this@CameraActivity)
                .permission(permissionList)
                .request(
                    TakeVideoCallback(
                        this@CameraActivity
                    )
                )
            quickFunction()
        }

        //打开相册
        fun takeAlbum() {
            startActivity(Intent(this@CameraActivity, LocalAlbumPlusActivity::class.java))
            quickFunction()
        }

        //拍照
        fun takePicture() {
            if (!GPSUtils.isLocServiceEnable(this@CameraActivity)) {
                GPSUtils.openPhoneSetting(this@CameraActivity)
                return
            }
            // Same location gate and permission set as takeVideo, handing off to
            // TakePictureCallback.
            val permissionList = ArrayList<String>();
            permissionList.add(Manifest.permission.READ_MEDIA_IMAGES)
            permissionList.add(Manifest.permission.READ_MEDIA_VIDEO)
            permissionList.add(Manifest.permission.READ_MEDIA_AUDIO)
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            permissionList.add(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)

            // 一次性申请多个权限
            XXPermissions.with(this@CameraActivity)
                .permission(permissionList)
                .request(
                    TakePictureCallback(
                        this@CameraActivity
                    )
                )
            quickFunction()

        }

        fun changeScreen() {//在横竖屏之间切换  修改UI  切换显示比例
            // Toggles only between 0 and 90; from any other angle it just collapses the pop-outs.
            if (mHandRotationAngle == 0) {
                setUiOrientation(90)
                mHandRotationAngle = 90
            } else if (mHandRotationAngle == 90) {
                setUiOrientation(0)
                mHandRotationAngle = 0
            }
            quickFunction()

        }

        fun clickDoubling() {
            // Works as a toggle: an open zoom panel closes, otherwise quickFunction opens the
            // panel suited to the current angle.
            if (mDatabind.llZoomHorizontal.visibility == View.VISIBLE || mDatabind.llZoomVertical.visibility == View.VISIBLE) {
                mDatabind.llZoomHorizontal.gone()
                mDatabind.llZoomVertical.gone()
                quickFunction()
            } else {
                quickFunction(mDatabind.ivDoubling)
            }
        }

        fun clickPalette() {
            //调色盘
            mDatabind.rcColorMode.visible()
            // Clearing and then setting the list makes the grid show only palette entries; their
            // modeType makes a tap send colorMode.
            colorModeAdapter.data.clear()
            colorModeAdapter.setList(cameraViewModel.colorModeList)
        }

        fun clickUseMode() {
            //工作模式
            mDatabind.rcColorMode.visible()
            // Same grid filled with work-mode entries, whose modeType makes a tap send useMode and
            // wait with the loading dialog.
            colorModeAdapter.data.clear()
            colorModeAdapter.setList(cameraViewModel.useModeList)
        }

        fun clickPictureIn() {
            // The first call flips picture-in-picture; the second finds nothing to open and only
            // collapses again.
            quickFunction(mDatabind.ivPictureIn)
            quickFunction()
        }

        fun clickShutter() {
            quickFunction(mDatabind.ivShutter)
        }

        fun clickDistance() {
            quickFunction(mDatabind.ivDistance)
        }

        fun clickOptics() {
            quickFunction(mDatabind.ivOptics)
        }

        fun clickBack() {
            finish()
        }

        fun clickSettingParameter() {
            startActivity(Intent(this@CameraActivity, PreferencesActivity::class.java))
            quickFunction()
        }

        fun retryVideo() {
            // Resets the retry budget and builds a new player directly, without the delay used by
            // handleReconnect.
            reconnectCount=0
            mDatabind.loadingView.visible()
            mDatabind.llVideoViewError.gone()
            initPlayer()
        }
    }


}
