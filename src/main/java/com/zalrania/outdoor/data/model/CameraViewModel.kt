/*
 * Holds the camera screen's state as LiveData and fills it from a device reached over a TCP
 * socket, and also keeps a local media album in folders on disk and in a LitePal table.
 * getBasicInfo sends /basicInfo, posts a direct playback URL with the cached device IP put in, and
 * then calls getSimpleFun. getSimpleFun sends /getSimpleFun and passes each string field of the
 * reply to a parser, which turns the device's encoded option lists into ColorUseModeBean lists or
 * zoom steps. setSimpleFun sends a command and, when called with type 2, reads the state again
 * through getSimpleFun. On the album side, takeFileSaveDB records one new file and then
 * setSynchronizeLocalAlbum rebuilds the table from the folders on disk, while bitmapToFile writes
 * a PNG and posts its path.
 */
package com.zalrania.outdoor.data.model

import android.content.res.TypedArray
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.text.TextUtils
import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.android.jetpackmvvm.base.appContext
import com.android.jetpackmvvm.base.viewmodel.BaseViewModel
import com.blankj.utilcode.util.GsonUtils
import com.zalrania.outdoor.R
import com.zalrania.outdoor.app.eventViewModel
import com.zalrania.outdoor.app.util.CacheUtil
import com.zalrania.outdoor.app.util.DatetimeUtil
import com.zalrania.outdoor.app.util.FileUtils
import com.zalrania.outdoor.app.util.ToastUtil
import com.zalrania.outdoor.data.model.bean.CameraViewGetSimpleFunResponse
import com.zalrania.outdoor.data.model.bean.ColorUseModeBean
import com.zalrania.outdoor.data.model.bean.DeviceBasicInfoResponse
import com.zalrania.outdoor.data.model.bean.LocalAlbumPlusBean
import com.zalrania.outdoor.ui.socket.BaseTcpSocket
import com.zalrania.outdoor.ui.socket.DeviceDataUtils
import com.zalrania.outdoor.ui.socket.ISocketListener

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.math.BigDecimal
import java.util.Arrays

import org.litepal.LitePal

/**
 * Every observer value is set with postValue, which may be called from any thread and delivers on
 * the main thread, so the socket callbacks write results directly. The plain lists colorModeList,
 * useModeList and listZoom are filled in place by the parsers.
 */
class CameraViewModel : BaseViewModel() {

    /**
     * Starts false. getBasicInfo sets it true only when the reply carries a playback URL with the
     * (ip) marker, and sets it false when the connection fails or closes.
     */
    var isException = MutableLiveData<Boolean>()

    /**设备直传地址*/
    var deviceDirectUrl = MutableLiveData<String>()

    /**保存图片自动回调通知地址*/
    var takePicValueObserver = MutableLiveData<String>()

    /**彩色模式数据适配器*/
    var colorModeListObserver = MutableLiveData<List<ColorUseModeBean>>()
    /**
     * Cleared and refilled by getColorModeCommon on every parse, and this same list instance is
     * what colorModeListObserver receives.
     */
    var colorModeList = mutableListOf<ColorUseModeBean>()

    /**使用模式数据适配器*/
    var useModeListObserver = MutableLiveData<List<ColorUseModeBean>>()
    /**
     * Follows the same pattern as colorModeList: both use-mode parsers clear it, refill it and
     * post this instance to useModeListObserver.
     */
    var useModeList = mutableListOf<ColorUseModeBean>()

    /**快门、夜视*/
    var shutterActionObserver = MutableLiveData<Boolean>()

    /**焦距显示*/
    var currentZoomXValue = MutableLiveData<String>()

    /**焦段 最大值*/
    var zoomMaxValue = MutableLiveData<Float>()

    /**焦段 最小值*/
    var zoomMinValue = MutableLiveData<Float>()

    /**焦段 步长值*/
    var zoomStepValue = MutableLiveData<Int>()

    /**焦段 current值*/
    var zoomCurrentValue = MutableLiveData<Float>()

    /**焦段 数据源列表*/
    val listZoom = mutableListOf<String>()

    /**焦段 数据源列表下标*/
    var listZoomIndex = MutableLiveData<Int>()

    /**画中画开关*/
    var pipSwitchObserver = MutableLiveData<Boolean>()

    /**激光测距开关*/
    var simpleRangingSwitchObserver = MutableLiveData<Boolean>()

    /**激光指示开关*/
    var laserPointSwitchObserver = MutableLiveData<Boolean>()

    /**纬度*/
    var latitudeValue = MutableLiveData<Double>()

    /**经度*/
    var longitudeValue = MutableLiveData<Double>()

    /**是否正在录制视频*/
    var movieNameValue = MutableLiveData<String>()

    /**首页模式*/
    var typeModeValue = MutableLiveData<Int>()

    /**本地相册第一个文件*/
    var localFirstFileObserver = MutableLiveData<String>()

    /**
     * Gives the home mode and the flag a starting value before any socket reply arrives. These use
     * value rather than postValue, so the ViewModel has to be created on the main thread.
     */
    init {
        typeModeValue.value = 0
        isException.value = false
    }

    /**获取本地相册中的图片或者视频的第一个*/
    fun getLocalPhotoVideo() {
        // Reads the top-level folders under the album root. listFiles returns null if the path is
        // not a readable directory, and that case is handled like an empty root by posting an
        // empty string.
        val root = File(FileUtils.getAllFilePath())
        val files = root.listFiles()
        if (files != null && files.isNotEmpty()) {
            // Folders are walked in ascending name order, and every non-empty one posts its
            // highest-named file. The value left on localFirstFileObserver therefore comes from
            // the last non-empty folder, the one whose name sorts highest. If every folder is
            // empty, nothing is posted and the previous value stays.
            Arrays.sort(files) { ob1, ob2 ->
                ob1.name.compareTo(ob2.name)
            }
            for (f in files) {
                val folP = File(f.absolutePath)
                val folPics = folP.listFiles()
                if (folPics != null && folPics.isNotEmpty()) {
                    // The descending sort puts the file with the highest name at index 0. Example:
                    // folders a and b holding a/1, a/2 and b/7 post a/2 and then b/7, which leaves
                    // b/7.
                    Arrays.sort(folPics) { ob1, ob2 ->
                        ob2.name.compareTo(ob1.name)
                    }
                    localFirstFileObserver.postValue(folPics[0].path)
                }
            }
        } else {
            localFirstFileObserver.postValue("")
        }
    }

    /**
     * Sends /basicInfo and handles the reply in recv. On this path the state request,
     * getSimpleFun, goes out only from inside that callback, so it waits until basic info has come
     * back.
     */
    fun getBasicInfo() {
        BaseTcpSocket.getInstance()
            .send(DeviceDataUtils.encodeData("/basicInfo"), object : ISocketListener {
                override fun recv(data: String?, offset: Int, size: Int, bytes: ByteArray?) {
                    try {
                        val deviceBasicInfoResponse =
                            GsonUtils.fromJson(data, DeviceBasicInfoResponse::class.java)
                        // A null parse result skips the URL step but still reaches getSimpleFun
                        // below.
                        deviceBasicInfoResponse?.let {
                            deviceBasicInfoResponse.playback?.let { playback ->
                                val url = playback.url
                                // Only a URL containing the literal (ip) marker is used, with the
                                // marker replaced by CacheUtil.deviceIp. A URL without the marker
                                // posts nothing and leaves isException unchanged.
                                if (url != null && url.contains("(ip)")) {
                                    deviceDirectUrl.postValue(
                                        url.replace(
                                            "(ip)", CacheUtil.deviceIp
                                        )
                                    )
                                    isException.postValue(true)
                                }
                            }
                        }

                        // Runs even when the reply had no usable URL. A parse exception above
                        // jumps to the catch and skips this call.
                        getSimpleFun()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun writeSuccess(data: ByteArray?) {
                    Log.e("UDP1", "tcp发送数据")
                }

                override fun connSuccess() {
                    Log.e("UDP1", "tcp连接成功")
                }

                // Failure and close both post false, so a later close undoes the true that a
                // successful reply set.
                override fun connFaild(t: Throwable?) {
                    ToastUtil.errorToast(R.string.guide_device_connect_fail)
                    isException.postValue(false)
                }

                override fun connClose() {
                    Log.e("UDP1", "tcp连接关闭")
                    isException.postValue(false)

                }

            })
    }

    /**获取设备信息*/
    fun getSimpleFun() {
        BaseTcpSocket.getInstance()
            .send(DeviceDataUtils.encodeData("/getSimpleFun"), object : ISocketListener {
                override fun recv(data: String?, offset: Int, size: Int, bytes: ByteArray?) {
                    Log.e("UDP1", "接收到数据")
                    // Each section of the reply is handled on its own. A missing section posts
                    // null (shutterAction posts nothing), so observers learn that the option is
                    // absent instead of keeping an older value.
                    try {
                        val cameraViewGetSimpleFunResponse =
                            GsonUtils.fromJson(data, CameraViewGetSimpleFunResponse::class.java)

                        cameraViewGetSimpleFunResponse?.let {
                            val simple = cameraViewGetSimpleFunResponse.simple
                            // Nothing is posted unless the reply has a simple block and code 0.
                            // Any other code leaves every observer as it was.
                            if (simple != null && cameraViewGetSimpleFunResponse.code == 0) {
                                Log.e(
                                    "UDP1",
                                    GsonUtils.toJson(simple)
                                )

                                /**彩色模式*/
                                if (!TextUtils.isEmpty(simple.colorMode)) {

                                    // Two formats are accepted: standard=N is rewritten to
                                    // order_0_1_2_3=N, and a string already in order form is
                                    // parsed as is. Any other text posts nothing. An exception in
                                    // getColorModeCommon is not caught here, so it ends the whole
                                    // recv handler and the later sections are skipped.
                                    simple.colorMode?.let {
                                        if (it.contains("standard")) {
                                            getColorModeCommon(
                                                "order_0_1_2_3=" +
                                                        (it.replace("standard=", ""))
                                            )
                                        } else {
                                            if (it.contains("order")) {
                                                getColorModeCommon(it)
                                            }
                                        }
                                    }

                                } else {
                                    colorModeListObserver.postValue(null)
                                }

                                /**快门*/
                                simple.shutterAction?.let {
                                    shutterActionObserver.postValue(it)
                                }

                                /**zoom*/
                                if (!TextUtils.isEmpty(simple.zoomX)) {
                                    simple.zoomX?.let {
                                        currentZoomXValue.postValue(it)
                                        // A refresh (after a use-mode change) parses again, so
                                        // the old steps go first; the index sent is a position in
                                        // this list.
                                        listZoom.clear()
                                        // This try keeps a bad zoom string from stopping the pip,
                                        // ranging and use-mode sections below. Formats are tried
                                        // in order: standard=N becomes zoom_1_4_4=N, then zoom,
                                        // span and power are matched by substring. A string
                                        // matching none of them leaves listZoom empty, with only
                                        // the raw text posted to currentZoomXValue.
                                        try {
                                            if (it.contains("standard")) {
                                                getZoomCommon("zoom_1_4_4=" + it.replace("standard=", ""))
                                            } else {
                                                if (it.contains("zoom")) {
                                                    getZoomCommon(it)
                                                } else if (it.contains("span")) {
                                                    getZoomSpanCommon(it)
                                                } else if (it.contains("power")) {
                                                    getZoomPowerCommon(it)
                                                }
                                            }
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                    }
                                } else {
                                    // Without zoomX, only zoomCurrentValue is cleared. listZoom
                                    // and the min, max and step values keep whatever the last
                                    // parse left.
                                    zoomCurrentValue.postValue(null)
                                }

                                /**画中画开关*/
                                if (simple.pipSwitch != null) {
                                    simple.pipSwitch?.let {
                                        pipSwitchObserver.postValue(it)
                                    }
                                } else {
                                    pipSwitchObserver.postValue(null)
                                }

                                /**激光测距开关*/
                                if (simple.simpleRangingSwitch != null) {
                                    simple.simpleRangingSwitch?.let {
                                        simpleRangingSwitchObserver.postValue(it)
                                    }

                                } else {
                                    simpleRangingSwitchObserver.postValue(null)
                                }

                                /**使用模式*/
                                if (!TextUtils.isEmpty(simple.useMode)) {
                                    simple.useMode?.let {

                                        Log.e(
                                            "tag111",
                                            CacheUtil.deviceInternalModel + "-----" + simple.useMode
                                        )
                                        // Two model strings, compared against
                                        // CacheUtil.deviceInternalModel, use a separate parser
                                        // with its own text and picture arrays. Every other model
                                        // uses getUseModeCommon.
                                        if ((TextUtils.equals(
                                                "MicroRH25",
                                                CacheUtil.deviceInternalModel
                                            )) || TextUtils.equals(
                                                "MicroRL25",
                                                CacheUtil.deviceInternalModel
                                            )
                                        ) {
                                            getUseModeMicroCommon(it)

                                        } else {
                                            getUseModeCommon(it)
                                        }
                                    }
                                } else {
                                    useModeListObserver.postValue(null)
                                }

                            }
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun writeSuccess(data: ByteArray?) {
                    Log.e("UDP1", "tcp发送数据")
                }

                override fun connSuccess() {
                    Log.e("UDP1", "tcp连接成功")
                }

                // Unlike getBasicInfo, a failure here only shows a toast and does not touch
                // isException.
                override fun connFaild(t: Throwable?) {
                    ToastUtil.errorToast(R.string.guide_device_connect_fail)
                }

                override fun connClose() {
                    Log.e("UDP1", "tcp连接关闭")
                }

            })
    }

    private fun getLightChange(lightChange: String) {
    }

    /**使用模式特殊处理方式，用于MicroRH25/MicroRL25*/
    private fun getUseModeMicroCommon(useMode: String) {
        // Input has the form order_<ids>=<checked>, e.g. order_0_2_3=2. After order_ is removed,
        // useTemp is 0_2_3 and checkMode is 2. checkMode is remapped per model before marking and
        // is then compared with the list position, not with the id.
        useMode.replace("order_", "").let {
            val useTemp = it.substring(0, it.indexOf("="))
            var checkMode = it.substring(it.indexOf("=") + 1, it.length).toInt()

            if ((TextUtils.equals("MicroRH25", CacheUtil.deviceInternalModel))) {
                // For the first model, 3 maps to position 0, 2 maps to position 3, and any other
                // value maps to position 1. Example: a reported 3 checks the first entry.
                when (checkMode) {
                    3 -> {
                        checkMode = 0
                    }
                    2 -> {
                        checkMode = 3
                    }
                    else -> {
                        checkMode = 1
                    }
                }

            } else if (TextUtils.equals("MicroRL25", CacheUtil.deviceInternalModel)) {
                // For the second model, 3 and 2 both map to 3, 0 maps to 1, and any other value,
                // such as 1, is kept.
                when (checkMode) {
                    3, 2 -> {
                        checkMode = 3
                    }
                    0 -> {
                        checkMode = 1
                    }
                }
            }

            // Each id serves both as the stored modeId and as the index into the text and picture
            // arrays, so an id beyond an array's length throws.
            val useMode = useTemp.split("_")

            val useModeText = appContext.resources
                .getStringArray(R.array.use_mode_text_array_bd)

            // CacheUtil.isDayNight picks which of two drawable arrays supplies the pictures. The
            // text array is the same either way.
            val useModePicture: TypedArray = if (CacheUtil.isDayNight) {
                appContext.resources
                    .obtainTypedArray(R.array.use_mode_photo_array_bd)
            } else {
                appContext.resources
                    .obtainTypedArray(R.array.use_mode_d_photo_array_bd)
            }

            useModeList.clear()
            // Example: ids 0_2_3 with a remapped checkMode of 1 give three beans with modeIds 0, 2
            // and 3, and only the bean for id 2 is checked. modeType 2 marks these as use-mode
            // beans, while color-mode beans get 1.
            for ((index, _) in useMode.withIndex()) {
                val data = ColorUseModeBean()
                data.modeType = 2
                data.modeId = useMode[index].toInt()
                data.modeCheck = (index == checkMode)
                data.modeText = useModeText[useMode[index].toInt()]
                data.modePicture = useModePicture.getDrawable(useMode[index].toInt())
                useModeList.add(data)
            }

            useModeListObserver.postValue(useModeList)

        }
    }

    /**
     * Parses the same way as getUseModeMicroCommon, but without the model-specific remap and with
     * the default arrays, so checkMode is used as the list position exactly as reported. A string
     * without = makes indexOf return -1 and substring throw, which the outer try in getSimpleFun
     * catches.
     */
    private fun getUseModeCommon(useMode: String) {
        useMode.replace("order_", "").let {
            val useTemp = it.substring(0, it.indexOf("="))
            val checkMode = it.substring(it.indexOf("=") + 1, it.length).toInt()
            val useMode = useTemp.split("_")

            val useModeText = appContext.resources
                .getStringArray(R.array.use_mode_text_array)

            val useModePicture: TypedArray = if (CacheUtil.isDayNight) {
                appContext.resources
                    .obtainTypedArray(R.array.use_mode_photo_array)
            } else {
                appContext.resources
                    .obtainTypedArray(R.array.use_mode_d_photo_array)
            }

            useModeList.clear()
            for ((index, _) in useMode.withIndex()) {
                val data = ColorUseModeBean()
                data.modeType = 2
                data.modeId = useMode[index].toInt()
                data.modeCheck = (index == checkMode)
                data.modeText = useModeText[useMode[index].toInt()]
                data.modePicture = useModePicture.getDrawable(useMode[index].toInt())
                useModeList.add(data)
            }

            useModeListObserver.postValue(useModeList)

        }
    }

    /**
     * Parses the same order_<ids>=<checked> form into modeType 1 beans. Example: standard=1
     * arrives as order_0_1_2_3=1 and gives ids 0 to 3 with the second one checked. Pictures come
     * from a single array, whatever isDayNight is.
     */
    private fun getColorModeCommon(colorMode: String) {
        colorMode.replace("order_", "").let {
            val colorTemp = it.substring(0, it.indexOf("="))
            val checkMode = it.substring(it.indexOf("=") + 1, it.length).toInt()
            val colorMode = colorTemp.split("_")

            val colorModeText = appContext.resources
                .getStringArray(R.array.color_mode_text_array)

            val colorModePicture = appContext.resources
                .obtainTypedArray(R.array.color_mode_photo_array)

            colorModeList.clear()

            for ((index, _) in colorMode.withIndex()) {
                val data = ColorUseModeBean()
                data.modeType = 1
                data.modeId = colorMode[index].toInt()
                data.modeCheck = (index == checkMode)
                data.modeText = colorModeText[colorMode[index].toInt()]
                data.modePicture = colorModePicture.getDrawable(colorMode[index].toInt())
                colorModeList.add(data)
            }

            colorModeListObserver.postValue(colorModeList)

        }
    }

    private fun getZoomPowerCommon(power: String) {

        // start keeps the full key before =, and that key selects the fixed table below. Example:
        // 2power_0_4=2 gives start 2power_0_4; removing 2power_ leaves 0_4=2, and the part after =
        // makes checkIndex 2.
        val start = power.substring(0, power.indexOf("="))
        var temp = power.replace("2power_", "")
        temp = temp.substring(temp.indexOf("=") + 1, temp.length)
        val checkIndex = temp.toInt()
        listZoomIndex.postValue(checkIndex)

        // Unlike getZoomCommon, the numbers in the key are not parsed. min and max are fixed per
        // key, and step is the length of the table. An unknown key posts only listZoomIndex and
        // leaves listZoom empty.
        when (start) {
            "2power_0_4" -> {
                zoomMinValue.postValue(1f)
                zoomMaxValue.postValue(8f)
                val data = appContext.resources.getStringArray(R.array.zoom_1_8_4)
                zoomStepValue.postValue(data.size)
                listZoom.addAll(data)
                // checkIndex has to lie inside the table. Otherwise the index throws, and the zoom
                // try in getSimpleFun catches it after min, max and step have already been posted.
                zoomCurrentValue.postValue(data[checkIndex].toFloat())
            }
            "2power_0_5" -> {
                zoomMinValue.postValue(1f)
                zoomMaxValue.postValue(16f)
                val data = appContext.resources.getStringArray(R.array.power_0_5)
                zoomStepValue.postValue(data.size)
                listZoom.addAll(data)
                zoomCurrentValue.postValue(data[checkIndex].toFloat())
            }

        }

    }

    private fun getZoomSpanCommon(span: String) {

        // Example: span_0.3/0.2_2.5_10.0=3 gives start span_0.3/0.2_2.5_10.0, minMaxStep
        // 0.3/0.2_2.5_10.0 and checkIndex 3.
        val start = span.substring(0, span.indexOf("="))
        var temp = span.replace("span_", "")

        val minMaxStep = temp.substring(0, temp.indexOf("="))

        temp = temp.substring(temp.indexOf("=") + 1, temp.length)
        val checkIndex = temp.toInt()
        val minMaxStepList = minMaxStep.split("_")

        // Here the second and third parts are min and max, so the example posts 2.5 and 10.0. The
        // first part, 0.3/0.2, is only matched as part of the key. Step comes from the size of the
        // chosen table.
        if (minMaxStepList.size == 3) {
            zoomMinValue.postValue(minMaxStepList[1].toFloat())
            zoomMaxValue.postValue(minMaxStepList[2].toFloat())
        }

        listZoomIndex.postValue(checkIndex)

        // A key other than the two below posts min, max and the index, but adds no steps and no
        // current value.
        when (start) {
            "span_0.3/0.2_2.5_10.0" -> {
                val data = appContext.resources.getStringArray(R.array.span_03_02_25_10)
                zoomStepValue.postValue(data.size)
                listZoom.addAll(data)
                zoomCurrentValue.postValue(data[checkIndex].toFloat())
            }
            "span_0.4/0.3_3.5_14.0" -> {
                val data = appContext.resources.getStringArray(R.array.span_04_03_35_14)
                zoomStepValue.postValue(data.size)
                listZoom.addAll(data)
                zoomCurrentValue.postValue(data[checkIndex].toFloat())
            }
        }


    }

    private fun getZoomCommon(zoom: String) {
        // The key has the form zoom_<min>_<max>_<step>=<index>. Example: zoom_1_4_4=2 gives start
        // zoom_1_4_4, minMaxStep 1_4_4 and checkIndex 2, so min 1, max 4 and step 4 are posted.
        val start = zoom.substring(0, zoom.indexOf("="))
        var temp = zoom.replace("zoom_", "")

        val minMaxStep = temp.substring(0, temp.indexOf("="))

        temp = temp.substring(temp.indexOf("=") + 1, temp.length)
        val checkIndex = temp.toInt()
        val minMaxStepList = minMaxStep.split("_")
        val max: Float
        val min: Float
        val step: Int

        // These posts happen for every key with three parts, including keys with fixed tables. The
        // posted step is therefore the number from the key, not the length of the table.
        if (minMaxStepList.size == 3) {
            min = minMaxStepList[0].toFloat()
            max = minMaxStepList[1].toFloat()
            step = minMaxStepList[2].toInt()
            zoomMinValue.postValue(min)
            zoomMaxValue.postValue(max)
            zoomStepValue.postValue(step)
        }

        listZoomIndex.postValue(checkIndex)

        // Known keys use a prepared string array from resources instead of computed steps. A key
        // with a decimal point maps to an array name without it, e.g. zoom_2.5_10_4 to
        // zoom_25_10_4.
        if (TextUtils.equals("zoom_1_4_4", start)) {
            val data = appContext.resources.getStringArray(R.array.zoom_1_4_4)
            listZoom.addAll(data)
            zoomCurrentValue.postValue(data[checkIndex].toFloat())
        } else if (TextUtils.equals("zoom_5_40_4", start)) {
            val data = appContext.resources.getStringArray(R.array.zoom_5_40_4)
            listZoom.addAll(data)
            zoomCurrentValue.postValue(data[checkIndex].toFloat())
        } else if (TextUtils.equals("zoom_4_32_4", start)) {
            val data = appContext.resources.getStringArray(R.array.zoom_4_32_4)
            listZoom.addAll(data)
            zoomCurrentValue.postValue(data[checkIndex].toFloat())
        } else if (TextUtils.equals("zoom_1_4_7", start)) {
            val data = appContext.resources.getStringArray(R.array.zoom_1_4_7)
            listZoom.addAll(data)
            zoomCurrentValue.postValue(data[checkIndex].toFloat())
        } else if (TextUtils.equals("zoom_1_4_3", start)) {
            val data = appContext.resources.getStringArray(R.array.zoom_1_4_3)
            listZoom.addAll(data)
            zoomCurrentValue.postValue(data[checkIndex].toFloat())
        } else if (TextUtils.equals("zoom_1_2_2", start)) {
            val data = appContext.resources.getStringArray(R.array.zoom_1_2_2)
            listZoom.addAll(data)
            zoomCurrentValue.postValue(data[checkIndex].toFloat())
        } else if (TextUtils.equals("zoom_2_8_4", start)) {
            val data = appContext.resources.getStringArray(R.array.zoom_2_8_4)
            listZoom.addAll(data)
            zoomCurrentValue.postValue(data[checkIndex].toFloat())
        } else if (TextUtils.equals("zoom_2_8_7", start)) {
            val data = appContext.resources.getStringArray(R.array.zoom_2_8_7)
            listZoom.addAll(data)
            zoomCurrentValue.postValue(data[checkIndex].toFloat())
        } else if (TextUtils.equals("zoom_4_10_7", start)) {
            val data = appContext.resources.getStringArray(R.array.zoom_4_10_7)
            listZoom.addAll(data)
            zoomCurrentValue.postValue(data[checkIndex].toFloat())
        } else if (TextUtils.equals("zoom_3_9_7", start)) {
            val data = appContext.resources.getStringArray(R.array.zoom_3_9_7)
            listZoom.addAll(data)
            zoomCurrentValue.postValue(data[checkIndex].toFloat())
        } else if (TextUtils.equals("zoom_2.5_10_4", start)) {
            val data = appContext.resources.getStringArray(R.array.zoom_25_10_4)
            listZoom.addAll(data)
            zoomCurrentValue.postValue(data[checkIndex].toFloat())
        } else if (TextUtils.equals("zoom_1_4_31", start)) {
            val data = appContext.resources.getStringArray(R.array.zoom_1_4_31)
            listZoom.addAll(data)
            zoomCurrentValue.postValue(data[checkIndex].toFloat())
        } else if (TextUtils.equals("zoom_4_16_4", start)) {
            val data = appContext.resources.getStringArray(R.array.zoom_4_16_4)
            listZoom.addAll(data)
            zoomCurrentValue.postValue(data[checkIndex].toFloat())
        } else if (TextUtils.equals("zoom_3_12_4", start)) {
            val data = appContext.resources.getStringArray(R.array.zoom_3_12_4)
            listZoom.addAll(data)
            zoomCurrentValue.postValue(data[checkIndex].toFloat())
        } else if (TextUtils.equals("zoom_1_8_4", start)) {
            val data = appContext.resources.getStringArray(R.array.zoom_1_8_4)
            listZoom.addAll(data)
            zoomCurrentValue.postValue(data[checkIndex].toFloat())
        } else if (TextUtils.equals("zoom_3.5_14_4", start)) {
            val data = appContext.resources.getStringArray(R.array.zoom_35_14_4)
            listZoom.addAll(data)
            zoomCurrentValue.postValue(data[checkIndex].toFloat())
        } else if (TextUtils.equals("zoom_3_12_31", start)) {
            val data = appContext.resources.getStringArray(R.array.zoom_3_12_31)
            listZoom.addAll(data)
            zoomCurrentValue.postValue(data[checkIndex].toFloat())
        } else {
            //求步长
            if (minMaxStepList.size == 3) {
                val minTemp = minMaxStepList[0].toFloat()
                val maxTemp = minMaxStepList[1].toFloat()
                val stepTemp = minMaxStepList[2].toInt()

                //求该焦距函数的精度
                val cha = (maxTemp - minTemp) / (stepTemp - 1)

                var start = minTemp
                // Starting one step below min lets the loop add before it records, so the first
                // entry equals min and the last equals max.
                start -= cha
                for (i in 1..stepTemp) {
                    // Each addition goes through BigDecimal values built from the decimal strings
                    // of the Floats, so the sums follow the printed values. For min 1, max 2 and
                    // step 11, the entries read 1.1, 1.2 and so on instead of collecting float
                    // rounding.
                    start =
                        (BigDecimal(start.toString()).add(BigDecimal(cha.toString()))).toFloat()
                    listZoom.add(start.toString())
                }

                Log.e("zoomX匀速数据：", GsonUtils.toJson(listZoom))
                // If checkIndex is past the end of the list, the get throws and the zoom try in
                // getSimpleFun catches it.
                zoomCurrentValue.postValue(listZoom[checkIndex].toFloat())
            }
        }
    }


    /**设置设备信息*/
    fun setSimpleFun(content: String, type: Int? = -1) {
        // Sends content as a raw command. Only type 2 triggers a getSimpleFun refresh once a reply
        // arrives. The default -1, any other value or null sends without refreshing, and the
        // content of the reply is not inspected.
        BaseTcpSocket.getInstance()
            .send(DeviceDataUtils.encodeData(content), object : ISocketListener {
                override fun recv(data: String?, offset: Int, size: Int, bytes: ByteArray?) {
                    if (type == 2) getSimpleFun()
                }

                override fun writeSuccess(data: ByteArray?) {
                    Log.e("UDP1", "tcp发送数据")
                }

                override fun connSuccess() {
                    Log.e("UDP1", "tcp连接成功")
                }

                override fun connFaild(t: Throwable?) {
                    ToastUtil.errorToast(R.string.guide_device_connect_fail)
                }

                override fun connClose() {
                    Log.e("UDP1", "tcp连接关闭")
                }

            })
    }


    /**保存指定文件到DB*/
    fun takeFileSaveDB(filePath: String) {
        // An empty path, or a file that does not exist, does nothing at all, including no resync.
        if (!TextUtils.isEmpty(filePath)) {

            val file = File(filePath)

            if (file.exists()) {
                // The last path segment is the file name and the segment before it is the group.
                // For example, /root/album/a.mp4 gives fileName a.mp4, fileGroup album and
                // fileGroupPath /root/album.
                val fileNameSplit = filePath.split("/")
                if (fileNameSplit.isEmpty()) return

                val fileName = fileNameSplit[fileNameSplit.size - 1]

                val fileGroup = fileNameSplit[fileNameSplit.size - 2]

                val fileGroupPath = filePath.substring(0, filePath.lastIndexOf("/"))

                // A group row is added only when no row has this fileGroup yet. Group rows are
                // built with 0 as the first argument and file rows with 1.
                val dataDirectory =
                    LitePal.where("fileGroup = ? ", fileGroup).find(LocalAlbumPlusBean::class.java)

                if (dataDirectory.isEmpty()) {//无文件组，添加一个
                    //存储到db
                    LocalAlbumPlusBean(
                        0,
                        null,
                        false,
                        fileGroup,
                        null,
                        fileGroup,
                        fileGroupPath,
                        DatetimeUtil.formatDate(File(fileGroupPath).lastModified(), DatetimeUtil.DATE_PATTERN),
                        null,
                        null,
                        false,
                        false,
                    ).save()
                }

                // Only .mp4 names are read for duration. The retriever is released in finally even
                // if setDataSource throws, and that exception is not caught here.
                val videoTime = if (fileName.endsWith(".mp4")) {
                    val retriever = MediaMetadataRetriever() //创建一个 MediaMetadataRetriever 对象
                    try {
                        retriever.setDataSource(filePath)
                        val time = retriever.extractMetadata(
                            MediaMetadataRetriever.METADATA_KEY_DURATION
                        )
                        // The duration metadata is a count of milliseconds as text, and it is
                        // stored as a string.
                        time?.toLong().toString()
                    } finally {
                        retriever.release()
                    }
                } else {
                    ""
                }

                // The second argument is 2 for .mp4 and 1 for anything else, and the current time
                // in milliseconds is passed as text.
                val data = LocalAlbumPlusBean(
                    1,
                    if (fileName.endsWith(".mp4")) {
                        2
                    } else {
                        1
                    },
                    false,
                    fileGroup,
                    System.currentTimeMillis().toString(),
                    fileName,
                    filePath,
                    DatetimeUtil.formatDate(File(filePath).lastModified(), DatetimeUtil.DATE_PATTERN),
                    File(filePath).length(),
                    if (!TextUtils.isEmpty(videoTime)) videoTime else "",
                    false,
                    false,
                )
                data.save()
                Log.e("tag", fileName)
                // setSynchronizeLocalAlbum then deletes every LocalAlbumPlusBean row, rebuilds the
                // table from disk and posts the album-updated event.
                setSynchronizeLocalAlbum()
            }
        }
    }

    /**同步本地相册并添加到DB**/
    private fun setSynchronizeLocalAlbum() {
        // If the album root cannot be listed, the method returns at once. An empty root also
        // changes nothing, so the table is wiped only when at least one entry exists.
        val root = File(FileUtils.getAllFilePath())
        val files: Array<File> = root.listFiles() ?: return
        if (files.isNotEmpty()) {
            // Folders are handled in descending name order. The wipe comes before the loop, so
            // every row saved afterwards comes from this pass.
            Arrays.sort(files) { ob1, ob2 ->
                ob2.name.compareTo(ob1.name)
            }
            //先清除数据库数据再重新存储一遍
            LitePal.deleteAll(LocalAlbumPlusBean::class.java)

            for (f in files) {

                val folP = File(f.absolutePath)
                //获取文件夹下的文件列表
                val folPics = folP.listFiles()
                if (folPics != null && folPics.isNotEmpty()) {
                    //按名称倒序排序
                    Arrays.sort(folPics) { ob1, ob2 ->
                        ob2.name.compareTo(ob1.name)
                    }

                    //判断是否文件夹是否存在，不存在则添加
                    val dataInfo =
                        LitePal.where("fileGroup = ? ", f.name).find(LocalAlbumPlusBean::class.java)

                    if (dataInfo.isEmpty()) {//无文件组，添加一个

                        //存储到db
                        LocalAlbumPlusBean(
                            0,
                            null,
                            false,
                            f.name,
                            null,
                            f.name,
                            f.path,
                            DatetimeUtil.formatDate(f.lastModified(), DatetimeUtil.DATE_PATTERN),
                            null,
                            null,
                            false,
                            false,
                        ).save()
                    }

                    // One retriever serves every .mp4 in this folder and is released once the
                    // folder is done. It is also released if reading a file throws, and that
                    // exception then leaves the method before the update event.
                    val retriever = MediaMetadataRetriever() //创建一个 MediaMetadataRetriever 对象

                    try {
                    for (fi in folPics) {
                        val data =
                            LitePal.where("fileName = ? and fileGroup = ? ", fi.name, f.name).findFirst(LocalAlbumPlusBean::class.java)

                        // After the wipe, a match can only be a row saved earlier in this pass
                        // under the same file name and folder; that row is rewritten to point at
                        // this file.
                        if (data != null) {
                            // A matched row has its duration read only while that field is still
                            // empty. The read uses the row's stored path, before that path is
                            // overwritten with this file's path below.
                            if (TextUtils.isEmpty(data.fileVideoTime) && fi.name.endsWith(".mp4")) {
                                retriever.setDataSource(data.filePath)
                                val time =
                                    retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                                data.fileVideoTime = time?.toLong().toString()
                            }
                            data.type = 1
                            data.fileType = if (fi.name.endsWith(".mp4")) {
                                2
                            } else {
                                1
                            }
                            data.fileTime =
                                DatetimeUtil.formatDate(fi.lastModified(), DatetimeUtil.DATE_PATTERN)
                            data.fileName = fi.name
                            data.filePath = fi.path
                            data.fileSize = fi.length()
                            data.fileGroup = f.name
                            // Every rewritten row gets the current time as text and has all its
                            // selection flags reset to false.
                            data.fileGroupSort = System.currentTimeMillis().toString()
                            data.fileIsCheck = false
                            data.isAllSelect = false
                            data.fileGroupAllSelect = false
                            data.save()
                        } else {
                            // New rows follow the same layout as in takeFileSaveDB: 2 for .mp4, 1
                            // otherwise, and an empty duration for files that are not video.
                            val videoTime = if (fi.name.endsWith(".mp4")) {
                                retriever.setDataSource(fi.path)
                                val time =
                                    retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                                time?.toLong().toString()
                            } else {
                                ""
                            }

                            //存储到db
                            LocalAlbumPlusBean(
                                1,
                                if (fi.name.endsWith(".mp4")) {
                                    2
                                } else {
                                    1
                                },
                                false,
                                f.name,
                                System.currentTimeMillis().toString(),
                                fi.name,
                                fi.path,
                                DatetimeUtil.formatDate(fi.lastModified(), DatetimeUtil.DATE_PATTERN),
                                fi.length(),
                                if (!TextUtils.isEmpty(videoTime)) videoTime else "",
                                false,
                                false,
                            ).save()
                        }
                    }
                    } finally {
                        retriever.release()
                    }
                } else {
                    try {
                        // Folders that list no children are deleted from disk; plain files stay.
                        if (f.isDirectory) f.delete()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            }
            // Posted once, after every folder is processed, so listeners reload the album only
            // after the full rebuild. It is not posted when the root is empty or cannot be listed.
            eventViewModel.editorLocalAlbumUpdate.postValue(true)
            Log.e("tag", "本地相册更新完成")
        }
    }

    /**保存bitmap为png图片至指定文件*/
    fun bitmapToFile(bitmap: Bitmap): Boolean {
        // Writes to the name that FileUtils.getPictureName returns. The file is created if missing
        // and then overwritten by the stream.
        var out: FileOutputStream? = null
        var result = true
        val filePath = FileUtils.getPictureName()

        try {
            val fl = File(filePath)
            // 创建文件
            if (!fl.exists()) {
                fl.createNewFile()
            }
            out = FileOutputStream(fl)

            // PNG is lossless, so the quality argument 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)

        } catch (e: IOException) {
            e.printStackTrace()
            // Only an IOException is caught and turns the result false. Other exceptions
            // propagate, though the finally block below still runs.
            result = false
        } finally {
            // The finally block always runs. It closes the stream, recycles the bitmap so the
            // caller must not use it afterwards, and posts filePath to takePicValueObserver even
            // when writing failed. Only the returned Boolean reports whether the write succeeded.
            if (out != null) {
                try {
                    out.flush()
                    out.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                    result = false
                }
            }
            bitmap.recycle()
            Log.e("tag99999", "保存图片成功")
            takePicValueObserver.postValue(filePath)
        }
        return result
    }

}
