/*
 * Manages ballistic profiles and ballistic-table upload for a device reached over a TCP socket,
 * and reports each outcome to the UI through LiveData. Profiles travel as '#'-separated strings. A
 * count request resets the shared cursor and list. A chained detail walk then reads each profile,
 * fills the list and stores names not yet in the LitePal database. Add, set and delete each send
 * one command and post a Boolean outcome. The table path runs connectTcp, then gun, then a
 * sync-mode frame, the table frame in sendData and the end frame in sendDataAfter, and each step
 * starts only when the previous reply has 0x01 in byte 4.
 */
package com.zalrania.outdoor.data.model

import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.android.jetpackmvvm.base.viewmodel.BaseViewModel
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.JsonSyntaxException
import com.zalrania.outdoor.BALLISTICS_INPUT_DATA
import com.zalrania.outdoor.Constants
import com.zalrania.outdoor.R
import com.zalrania.outdoor.XECM
import com.zalrania.outdoor.app.network.stateCallback.ListDataUiState
import com.zalrania.outdoor.app.util.DataUtil
import com.zalrania.outdoor.app.util.ToastUtil
import com.zalrania.outdoor.data.model.bean.BallisticCalculationBean
import com.zalrania.outdoor.data.model.bean.BallisticCalculationCountBean
import com.zalrania.outdoor.data.model.bean.BallisticCalculationUploadBean
import com.zalrania.outdoor.ui.socket.BaseTcpSocket
import com.zalrania.outdoor.ui.socket.DeviceDataUtils
import com.zalrania.outdoor.ui.socket.ISocketListener
import java.math.BigDecimal
import java.math.RoundingMode
import org.litepal.LitePal

/**
 * Asynchronous socket callbacks read and write two pieces of mutable state: the cursor index and
 * the accumulating bcListValue. Any count reply resets both, wherever a detail walk stands. The
 * remaining fields are LiveData inputs and outputs for screens.
 */
class BallisticCalculationViewModel : BaseViewModel() {

    /**
     * Position of the next profile the detail walk requests. Each count reply resets it to 0 and
     * each parsed detail reply advances it by one, so between replies it also equals how many
     * profiles have been read.
     */
    private var index=0

    //点击当前项的位置
    var clickCurrentPosition = MutableLiveData<Int>()

    //弹道列表
    var bcListDataState = MutableLiveData<ListDataUiState<BallisticCalculationBean>>()

    //设备是否连接上
    var connectStateObserver = MutableLiveData<Boolean>()

    //弹道列表个数
    var bcCountValueObserver = MutableLiveData<Int>()

    //弹道参数个数
    var bcParamsCountValue = MutableLiveData<Int>()

    //弹道列表
    var bcListValue = arrayListOf<BallisticCalculationBean>()

    //弹序号
    var bcNumValue = MutableLiveData<Int>()

    //当前查询弹道的下标
    var bcIndexValue = MutableLiveData<Int>()

    //单条弹道详情全部数据
    var bcDetailValue = MutableLiveData<String>()

    //即将要删除弹道的名字
    var bcDeleteNameValue = MutableLiveData<String>()

    //设置弹道详情是否成功
    var setDetailResultObserver = MutableLiveData<Boolean>()

    //删除弹道是否成功
    var bcDeleteResultObserver = MutableLiveData<Boolean>()

    //添加弹道是否成功
    var bcAddResultObserver = MutableLiveData<Boolean>()

    // 输入的弹道名字
    var bcProfileValue = MutableLiveData<String>()

    // 输入的弹道名字之前的
    var bcProfileOldValue = MutableLiveData<String>()

    // add和set传给固件的数据
    var resultValue = MutableLiveData<String>()

    // 输入的弹序号
    var gNumValue = MutableLiveData<Int>()

    // 输入的弹序号
    var gIndexValue = MutableLiveData<Int>()

    // 输入的弹道系数
    var bcCoefficientValue = MutableLiveData<String>()

    // 输入的子弹重量
    var bcWeightValue = MutableLiveData<String>()

    // 输入的子弹重量单位
    var bcWeightUnitValue = MutableLiveData<String>()

    // 输入的枪口速度
    var bcMuzzleVelocityValue = MutableLiveData<String>()

    // 输入的枪口速度单位
    var bcMuzzleVelocityUnitValue = MutableLiveData<String>()

    // 输入的瞄准镜高度
    var bcScopeHeightValue = MutableLiveData<String>()

    // 输入的瞄准镜高度
    var bcScopeHeightUnitValue = MutableLiveData<String>()

    // 输入的归零距离
    var bcZeroRangeValue = MutableLiveData<String>()

    // 输入的归零距离
    var bcZeroRangeUnitValue = MutableLiveData<String>()

    // 输入的枪管扭曲
    var bcBarrelTwistValue = MutableLiveData<String>()

    // 输入的枪管扭曲
    var bcBarrelTwistUnitValue = MutableLiveData<String>()

    // 输入的枪管扭曲的方向
    var bcTwistDirectionValue = MutableLiveData<String>()

    // 输入的温度
    var bcTemperatureValue = MutableLiveData<String>()

    // 输入的温度
    var bcTemperatureUnitValue = MutableLiveData<String>()

    // 输入的海拔
    var bcAltitudeValue = MutableLiveData<String>()

    // 输入的海拔
    var bcAltitudeUnitValue = MutableLiveData<String>()

    // 输入的气压
    var bcBarometricPressureValue = MutableLiveData<String>()

    // 输入的气压
    var bcBarometricPressureUnitValue = MutableLiveData<String>()

    // 输入的湿度
    var bcRelativeHumidityValue = MutableLiveData<String>()

    // 输入的是否旋转漂移状态
    var bcSpinDriftStatusValue = MutableLiveData<String>()

    // 输入的子弹重量默认单位
    var bcWeightDefaultUnitValue = MutableLiveData<String>()

    // 输入的枪口速度默认单位
    var bcMuzzleVelocityDefaultUnitValue = MutableLiveData<String>()

    // 输入的瞄准镜高度默认单位
    var bcScopeHeightDefaultUnitValue = MutableLiveData<String>()

    // 输入的归零距离默认单位
    var bcZeroRangeDefaultUnitValue = MutableLiveData<String>()

    // 输入的枪管扭曲默认单位
    var bcBarrelTwistDefaultUnitValue = MutableLiveData<String>()

    // 输入的温度默认单位
    var bcTemperatureDefaultUnitValue = MutableLiveData<String>()

    // 输入的海拔默认单位
    var bcAltitudeDefaultUnitValue = MutableLiveData<String>()

    // 输入的气压默认单位
    var bcBarometricPressureDefaultUnitValue = MutableLiveData<String>()

    // 输入的湿度默认单位
    var bcRelativeHumidityDefaultUnitValue = MutableLiveData<String>()

    // 初始直接传给固件的值
    var bcDefaultValue = MutableLiveData<String>()

    // 弹序号
    var gunIndexValue = MutableLiveData<Int>()

    // 是否发送成功
    var gunResultObserver = MutableLiveData<Boolean>()

    /**
     * Seeds the default unit for each value/unit pair and a default profile string. That string
     * shows the 22-field layout that add, setBCDetail and gun index into: 0 profile number, 1
     * name, 2 coefficient, 3 an integer read into df, then value/unit pairs at 4/5 weight, 6/7
     * muzzle velocity, 8/9 scope height, 10/11 zero range, 12/13 barrel twist, 14/15 temperature,
     * 16/17 altitude, 18/19 pressure and 20/21 humidity.
     */
    init {
        bcWeightDefaultUnitValue.value = "gr"
        bcMuzzleVelocityDefaultUnitValue.value = "ft/s"
        bcScopeHeightDefaultUnitValue.value = "inch"
        bcZeroRangeDefaultUnitValue.value = "yard"
        bcBarrelTwistDefaultUnitValue.value = "inch"
        bcTemperatureDefaultUnitValue.value = "F"
        bcAltitudeDefaultUnitValue.value = "ft"
        bcBarometricPressureDefaultUnitValue.value = "inHg"
        // When the device reports 22 or fewer parameters, add and setBCDetail write these units
        // into the odd slots 5 through 21.
        bcRelativeHumidityDefaultUnitValue.value = "rh"


        //默认的初始化的弹道数据
        bcDefaultValue.value = "7#Profile 1#0.229#1#50#gr#3116#ft/s#1.96#inch#100#yard#12#inch#77#F#1700#ft#29.92#inHg#0.5#rh"
        gNumValue.value=7
        gIndexValue.value=1
    }

    /**
     * 查询设备弹道列表
     */
    fun getBallisticCalculation(isRefresh: Boolean) {
        // Only asks the device for its profile count and fetches no profile itself. A valid reply
        // starts a new read cycle by resetting the cursor and list, and it records the parameter
        // count. isRefresh is used only in the empty state posted when the reply is not valid
        // JSON.
        BaseTcpSocket.getInstance()
            .send(DeviceDataUtils.encodeData("/ballisticsEdit0/getCount"),
                object : ISocketListener {
                    override fun writeSuccess(data: ByteArray) {
                        Log.e("UDP1","tcp发送数据")
                    }

                    override fun recv(s: String, offset: Int, size: Int, bytes: ByteArray) {
                        //接收到数据
                        try {
                            val result =
                                GsonUtils.fromJson(
                                    s,
                                    BallisticCalculationCountBean::class.java
                                )
                            Log.e("tag", "获取弹道列表数量" + GsonUtils.toJson(result))

                            // A reply without a count leaves the cursor and list as they are, so
                            // it does not restart a walk in progress.
                            if (result.value!=null){
                                //重新开始逐条查询
                                index = 0
                                bcListValue.clear()
                                // postValue hands the count to the main thread later.
                                // getBallisticCalculationDetail reads bcCountValueObserver.value
                                // directly, so it must not run before this value has arrived.
                                bcCountValueObserver.postValue(result.value!!)
                            }
                            if (result.parasCount!=null){
                                // This count later decides whether add and setBCDetail keep the
                                // entered units (more than 22) or overwrite them with the
                                // defaults.
                                bcParamsCountValue.postValue(result.parasCount!!)
                            }
                        } catch (e: JsonSyntaxException) {
                            e.printStackTrace()
                            // A reply that is not JSON is treated as no device: an empty,
                            // successful first-load state is posted and the connection flag is set
                            // to false.
                            val collectUiState =
                                ListDataUiState(
                                    isSuccess = true,
                                    isRefresh = isRefresh,
                                    isEmpty = true,
                                    hasMore = false,
                                    isFirstEmpty = true,
                                    listData = arrayListOf<BallisticCalculationBean>()
                                )

                            bcListDataState.postValue(collectUiState)
                            connectStateObserver.postValue(false)
                        }
                    }

                    override fun connFaild(e: Throwable) {
                        // Only shows a toast; neither the list nor the connection flag changes
                        // when the connection fails.
                        ToastUtil.errorToast(R.string.guide_device_connect_fail)
                    }

                    override fun connClose() {
                        Log.e("UDP1","tcp连接关闭")
                    }

                    override fun connSuccess() {
                        Log.e("UDP1","tcp连接成功")
                    }
                }
            )


    }


    /**
     * 查询设备所有弹道详情
     */
    fun getBallisticCalculationDetail() {
        // Reads one profile per round trip. Each parsed reply stores the profile, advances index
        // and calls this method again, so the requests are strictly sequential and stop once index
        // reaches the count. With a count of 3 it sends getDetail/0, /1 and /2, and the fourth
        // call posts the list. The non-null assertion needs a count to have been delivered first.
        if (index<bcCountValueObserver.value!!){
            BaseTcpSocket.getInstance()
                .send(DeviceDataUtils.encodeData("/ballisticsEdit0/getDetail/$index"),
                    object : ISocketListener {
                        override fun writeSuccess(data: ByteArray) {
                            Log.e("UDP1","tcp发送数据$data")
                        }

                        override fun recv(s: String, offset: Int, size: Int, bytes: ByteArray) {
                            //接收到数据
                            try {
                                val result =
                                    GsonUtils.fromJson(
                                        s,
                                        BallisticCalculationBean::class.java
                                    )

                                //这条数据的下标，用于后面的查询详情
                                result.index=index

                                    // The profile name is the second '#' field. A null value
                                    // leaves the name unset. result.index holds the same cursor
                                    // value that was sent in the request path.
                                    val splitStr = result.value?.split("#")
                                    if (!splitStr.isNullOrEmpty()) {
                                        //弹道名
                                        val name = splitStr[1]
                                        result.name = name
                                    }
                                // Every parsed profile joins the in-memory list. The database is
                                // looked up by name only, so a profile whose name is already
                                // stored is listed but not saved again, and a stored row is never
                                // updated from the device.
                                bcListValue.add(result)
                                    //查询当前数据库是否存在数据
                                    val find: List<BallisticCalculationBean> =LitePal.where("name=?", result.name).find(BallisticCalculationBean::class.java)
                                    //若不存在保存
                                    if (find.isEmpty()) {
                                        //向数据库中保存
                                        val save: Boolean = result.save()
                                        // The save result only goes to the log; a failed save does
                                        // not stop the walk.
                                        if (save) {
                                            Log.e("tag99", "保存成功")
                                        }else{
                                            Log.e("tag99", "保存失败")
                                        }
                                    }

                                // Must advance before the recursive call, because that call reads
                                // index both for its bounds check and for its request path.
                                index++

                                getBallisticCalculationDetail()
                            } catch (e: JsonSyntaxException) {
                                e.printStackTrace()
                                // A malformed reply ends the walk early, posts the profiles
                                // gathered so far and leaves index where it stopped.
                                postBcList()
                            }
                        }

                        override fun connFaild(e: Throwable) {
                            // On a failed connection the walk stops and the list is not posted on
                            // this path.
                            ToastUtil.errorToast(R.string.guide_device_connect_fail)
                        }

                        override fun connClose() {
                            Log.e("UDP1","tcp连接关闭")
                        }

                        override fun connSuccess() {
                            Log.e("UDP1","tcp连接成功")
                        }
                    }
                )
        }else{
            // Reached when the cursor has caught up with the count. A count of 0 lands here at
            // once and posts an empty list.
            postBcList()
        }
    }

    /** Posts the profiles read so far as the whole list. */
    private fun postBcList() {
        // The list is always posted as a refresh with no further pages. isEmpty comes from the
        // list itself, so a count of 0 gives isEmpty = true.
        val collectUiState =
            ListDataUiState(
                isSuccess = true,
                isRefresh = true,
                isEmpty = bcListValue.isEmpty(),
                hasMore = false,
                isFirstEmpty = false,
                listData = bcListValue
            )

        bcListDataState.postValue(collectUiState)
    }



    /**
     * 查询设备单条弹道详情
     */
    fun getBallisticCalculationSingleDetail() {
            // Reads the profile at position bcIndexValue and posts only its raw '#' string to
            // bcDetailValue. Nothing is added to the list or the database.
            BaseTcpSocket.getInstance()
                .send(DeviceDataUtils.encodeData("/ballisticsEdit0/getDetail/${bcIndexValue.value}"),
                    object : ISocketListener {
                        override fun writeSuccess(data: ByteArray) {
                            Log.e("UDP1","tcp发送数据$data")
                        }

                        override fun recv(s: String, offset: Int, size: Int, bytes: ByteArray) {
                            //接收到数据
                            Log.e("UDP1","接收到数据${s}$index")
                            // A malformed reply is only logged, so bcDetailValue keeps its
                            // previous value.
                            try {
                                val result =
                                    GsonUtils.fromJson(
                                        s,
                                        BallisticCalculationBean::class.java
                                    )

                                //这条数据的下标，用于后面的查询详情
                                result.index=index
                                //保存单条数据
                                bcDetailValue.postValue(result.value)

                            } catch (e: JsonSyntaxException) {
                                e.printStackTrace()
                            }
                        }

                        override fun connFaild(e: Throwable) {
                            // Unlike the other requests, a failed connection here posts an empty
                            // detail string instead of showing a toast.
                            bcDetailValue.postValue("")
                        }

                        override fun connClose() {
                            Log.e("UDP1","tcp连接关闭")
                        }

                        override fun connSuccess() {
                            Log.e("UDP1","tcp连接成功")
                        }
                    }
                )

    }


    /**
     * 添加弹道
     */
    fun addBallisticCalculation() {

        val ss: String
        val value: String?
        val paramsCount = bcParamsCountValue.value

        // With more than 22 parameters the resultValue string goes out unchanged. With 22 or
        // fewer, or a null count, the unit slots are overwritten with the defaults while the
        // entered values stay: '7#P#0.229#1#50#g#...' is sent with 'gr' in slot 5, 'ft/s' in slot
        // 7 and so on. This branch needs at least 22 fields, or the index assignments throw.
        if (paramsCount != null && paramsCount > 22) {
            //设置单条弹道无默认参数，直接赋值即可
            ss = "/ballisticsEdit0/add/${bcNumValue.value}"
            value = resultValue.value
        } else {
            //然后把所有的单位这里默认赋值
            val s = resultValue.value.toString()

            // 等号左边固定是list
            val split = s.split("#").toMutableList()
            split[5] = bcWeightDefaultUnitValue.value.toString()
            split[7] = bcMuzzleVelocityDefaultUnitValue.value.toString()
            split[9] = bcScopeHeightDefaultUnitValue.value.toString()
            split[11] = bcZeroRangeDefaultUnitValue.value.toString()
            split[13] = bcBarrelTwistDefaultUnitValue.value.toString()
            split[15] = bcTemperatureDefaultUnitValue.value.toString()
            split[17] = bcAltitudeDefaultUnitValue.value.toString()
            split[19] = bcBarometricPressureDefaultUnitValue.value.toString()
            split[21] = bcRelativeHumidityDefaultUnitValue.value.toString()

            // Rejoining with '#' keeps the field count and order unchanged.
            val updateBCResult = split.joinToString("#")
            ss = "/ballisticsEdit0/add/${bcNumValue.value}"
            value = updateBCResult
        }

        // The path and profile string are wrapped in BallisticCalculationUploadBean and sent as
        // JSON, unlike the read requests, which send a plain path.
        BaseTcpSocket.getInstance()
            .send(DeviceDataUtils.encodeData(GsonUtils.toJson(BallisticCalculationUploadBean(ss,value))),
                object : ISocketListener {
                    override fun writeSuccess(data: ByteArray) {
                        Log.e("UDP1","tcp发送数据")
                    }

                    override fun recv(s: String, offset: Int, size: Int, bytes: ByteArray) {
                        Log.e("UDP1","接收到数据")
                        // Any reply counts as success; its content is not inspected.
                        bcAddResultObserver.postValue(true)
                    }

                    override fun connFaild(e: Throwable) {
                        ToastUtil.errorToast(R.string.guide_device_connect_fail)
                    }

                    override fun connClose() {
                        Log.e("UDP1","tcp连接关闭")
                        // A closed connection is the only failure this request posts; a failed
                        // connection only shows a toast.
                        bcAddResultObserver.postValue(false)
                    }

                    override fun connSuccess() {
                        Log.e("UDP1","tcp连接成功")
                    }
                }
            )


    }

    /**
     * 删除弹道
     */
    fun deleteBallisticCalculation() {


        // Deletes the profile at device position bcIndexValue. The local database row saved by the
        // detail walk is not touched.
        BaseTcpSocket.getInstance()
            .send(DeviceDataUtils.encodeData("/ballisticsEdit0/delete/${bcIndexValue.value}"),
                object : ISocketListener {
                    override fun writeSuccess(data: ByteArray) {
                        Log.e("UDP1","tcp发送数据")
                    }

                    override fun recv(s: String, offset: Int, size: Int, bytes: ByteArray) {
                        Log.e("UDP1","接收到数据")
                        // Any reply counts as a successful delete.
                        bcDeleteResultObserver.postValue(true)
                    }

                    override fun connFaild(e: Throwable) {
                        ToastUtil.errorToast(R.string.guide_device_connect_fail)
                    }

                    override fun connClose() {
                        Log.e("UDP1","tcp连接关闭")
                        bcDeleteResultObserver.postValue(false)
                    }

                    override fun connSuccess() {
                        Log.e("UDP1","tcp连接成功")
                    }
                }
            )
    }

    /**
     * 设置弹道详情
     */
    fun setBCDetail() {

        val ss: String
        val value: String?
        val paramsCount = bcParamsCountValue.value

        // Uses the same unit handling as addBallisticCalculation. The path carries bcIndexValue,
        // so an existing position is overwritten instead of a new profile numbered bcNumValue
        // being added.
        if (paramsCount != null && paramsCount > 22) {
            //设置单条弹道无默认参数，直接赋值即可
            ss = "/ballisticsEdit0/setDetail/${bcIndexValue.value}"
            value = resultValue.value
        } else {
            //然后把所有的单位这里默认赋值
            val s = resultValue.value.toString()

            // 等号左边固定是list
            val split = s.split("#").toMutableList()
            split[5] = bcWeightDefaultUnitValue.value.toString()
            split[7] = bcMuzzleVelocityDefaultUnitValue.value.toString()
            split[9] = bcScopeHeightDefaultUnitValue.value.toString()
            split[11] = bcZeroRangeDefaultUnitValue.value.toString()
            split[13] = bcBarrelTwistDefaultUnitValue.value.toString()
            split[15] = bcTemperatureDefaultUnitValue.value.toString()
            split[17] = bcAltitudeDefaultUnitValue.value.toString()
            split[19] = bcBarometricPressureDefaultUnitValue.value.toString()
            split[21] = bcRelativeHumidityDefaultUnitValue.value.toString()

            val updateBCResult = split.joinToString("#")
            ss = "/ballisticsEdit0/setDetail/${bcIndexValue.value}"
            value = updateBCResult
        }
        BaseTcpSocket.getInstance()
            .send(DeviceDataUtils.encodeData(GsonUtils.toJson(BallisticCalculationUploadBean(ss,value))),
                object : ISocketListener {
                    override fun writeSuccess(data: ByteArray) {
                        Log.e("UDP1","tcp发送数据")
                    }

                    override fun recv(s: String, offset: Int, size: Int, bytes: ByteArray) {
                        // Any reply counts as success, and its content is ignored.
                        setDetailResultObserver.postValue(true)
                    }

                    override fun connFaild(e: Throwable) {
                        ToastUtil.errorToast(R.string.guide_device_connect_fail)
                    }

                    override fun connClose() {
                        Log.e("UDP1","tcp连接关闭")
                        setDetailResultObserver.postValue(false)
                    }

                    override fun connSuccess() {
                        Log.e("UDP1","tcp连接成功")
                    }
                }
            )
    }


    /**
     * tcp连接
     */
    fun connectTcp(){
        //设置tcp连接
        BaseTcpSocket.getInstance().setData(Constants.WIFI_IP, 2001, object : ISocketListener {
            //连接成功
            override fun connSuccess() {
                // The shared socket is configured for Constants.WIFI_IP on port 2001, and gun runs
                // on every successful connection, including the reconnect that gun itself
                // triggers.
                gun()
            }
            override fun writeSuccess(data: ByteArray) {
            }
            override fun recv(data: String, offset: Int, size: Int, bytes: ByteArray) {
            }
            //关闭接口
            override fun connClose() {

            }

            //连接失败
            override fun connFaild(t: Throwable) {

            }
        })
    }


    /**
     * 计算弹道表并发送给设备
     */
    fun gun(){
        // 等号左边固定是list
        val resLast = resultValue.value!!
        val list = resLast.split("#")
        if (!list.isNullOrEmpty()){


            val ballistics_input_data = BALLISTICS_INPUT_DATA()
            ballistics_input_data.bc = list[2].toDouble()
            ballistics_input_data.df = list[3].toInt()
            ballistics_input_data.bullet_weight = list[4].toDouble()
            // Bullet diameter, bullet length, clicks and vitals diameter are constants here, not
            // profile fields.
            ballistics_input_data.bullet_diameter = 0.308
            ballistics_input_data.bullet_length = 1.215
            ballistics_input_data.muzzle_velocity = list[6].toDouble()
            ballistics_input_data.sight_height = list[8].toDouble()
            ballistics_input_data.clicks = 4.0
            ballistics_input_data.twist_dis = list[12].toDouble()
            ballistics_input_data.vitals_diameter = 5.0
            // All angles and the wind are zero, so the table is computed without wind or angle
            // input.
            ballistics_input_data.shooting_angle = 0.0
            ballistics_input_data.cant_angle = 0.0
            ballistics_input_data.azimuth_angle = 0.0
            ballistics_input_data.wind_velocity = 0.0
            ballistics_input_data.wind_angle = 0.0

            ballistics_input_data.powder_temperature = list[14].toDouble()
            ballistics_input_data.latitude = 0.0
            ballistics_input_data.zero_pitch_angle = 0.0
            ballistics_input_data.zero_altitude = 0.0
            // The zero-condition atmosphere and powder temperatures are fixed and do not follow
            // the profile's temperature, pressure or humidity fields.
            ballistics_input_data.zero_temperature = 59.0
            ballistics_input_data.zero_barometric_pressure = 29.92
            ballistics_input_data.zero_relative_humidity = 0.5
            ballistics_input_data.zero_powder_temperature = 59.0
            ballistics_input_data.muzzle_velocity_powder_temperature = 59.0
            ballistics_input_data.temperature_coeff = 0.0


            ballistics_input_data.zero_range = list[10].toDouble()
            ballistics_input_data.temperature = list[14].toDouble()
            ballistics_input_data.altitude = list[16].toDouble()
            ballistics_input_data.barometric_pressure = list[18].toDouble()
            ballistics_input_data.relative_humidity = list[20].toDouble()

            XECM().ballistics_calculator_create1(ballistics_input_data)

            val sb = StringBuilder()
            // The range 50..1000 is inclusive, so 951 distances each add a GetMOA1 value and a
            // GetWindageMOA1 value, giving 1902 comma-terminated numbers.
            for (i in 50..1000){
                val GetMOA1 = XECM().GetMOA1(i)
                val GetWindageMOA1 = XECM().GetWindageMOA1(i)
                sb.append(GetMOA1 .toString()).append(",").append(GetWindageMOA1.toString()).append(",")
            }

            //提取出所有的数
            val arrays = sb.toString().split(",")
            // 要发送的数据
            val sb1 = StringBuilder()
            // Splitting leaves one empty string after the trailing comma, and the isEmpty check
            // skips it.
            for (i in arrays){
                if (!TextUtils.isEmpty(i)){
                    val intvalues = BigDecimal(i)
                    // Scales each value to hundredths and rounds half up. For example, 1.2345
                    // becomes 123.45 and then 123, and -0.125 becomes -12.5 and then -13, because
                    // HALF_UP rounds ties away from zero.
                    val multiply = intvalues.multiply(BigDecimal("100")).setScale(0, RoundingMode.HALF_UP)
                    val intValue = multiply.toInt()
                    // Each integer is appended as little-endian hex text; the frames below count
                    // two characters per byte.
                    sb1.append(DataUtil.intToLittleEndianString(intValue))
                }
            }

            /**
             * 开启同步模式命令
             */
            val dataLen1_0: Int = sb1.toString().length/2
            // This frame announces the table's byte count plus 12 but carries none of the table
            // itself. The table goes out in sendData after the device answers.
            val sendDataLen1_0 = DataUtil.intToLittleEndianString((dataLen1_0+12))
            //应用协议总长:高+低
            val appData1_0 = sendDataLen1_0
            //命令ID:开启同步模式命令
            val commId1_0 = DataUtil.intToLittleEndianString(0x2000)
            //Bit7-Bit0: 0x01——开启同步模式
            val commdDate1_0 = DataUtil.intToLittleEndianString(1)
            //校验码
            val checkString1_0 = "AA11018F0400" + appData1_0 + commId1_0 + commdDate1_0
                // The check value is derived from all of the text before it and sits between that
                // text and the fixed trailer.
                val checkString1_0s = DataUtil.convertToTwoCharStringArray(checkString1_0)
            val sendString1_0 = checkString1_0+checkString1_0s+"EBAA"
            val sendDataString1_0 = sendString1_0

            val data1_0 = DataUtil.hexStringToUnsignedByteArray(sendDataString1_0)

            //发送获取命令
            BaseTcpSocket.getInstance().send(data1_0, object : ISocketListener {
                override fun connSuccess() {
                    Log.e("UDP1","tcp连接成功")
                }

                override fun connFaild(t: Throwable?) {
                    ToastUtil.errorToast(R.string.guide_device_connect_fail)
                }

                override fun connClose() {
                    Log.e("UDP1","tcp连接关闭")
                }

                override fun recv(
                    response: String?,
                    offset: Int,
                    size: Int,
                    responseBytes: ByteArray?
                ) {
                    //接收到返回----------------------------------------------------------------------------
                    if(TextUtils.isEmpty(response)|| responseBytes == null || responseBytes.isEmpty()) {
                        // An empty reply ends the flow without posting anything to
                        // gunResultObserver.
                        return
                    }
                    // Byte 4 of the reply is the status. 0x01 sends the table frame built from the
                    // same sb1 text. Any other value reconnects, and the connect callback runs gun
                    // again, which recomputes the table.
                    if(responseBytes[4] == 0x01.toByte() ) {
                        /**
                         * 更新弹道表
                         */
                        sendData(sb1.toString())
                    }
                    else{
                        connectTcp()
                    }
                }

                override fun writeSuccess(data: ByteArray?) {

                }

            })
        }
    }



    /**
     * sendData
     */
    private fun sendData(dat: String){
        // Builds the table frame as hex text: a zero length field, command 0x64, the byte length
        // of the gunIndexValue prefix plus the table, then that data. The result is padded with
        // '0' to 16384 characters and closed by a little-endian sum. gunIndexValue must be set, or
        // the assertion throws.
        val sendDataLen1_3 = DataUtil.intToLittleEndianString(0)
        val sdcommId1_3 = DataUtil.intToLittleEndianString(0x64)
        val sendData111111 = DataUtil.intToLittleEndianString(gunIndexValue.value!!)
        val dddData = sendData111111+dat
        // The length is in bytes, at two hex characters per byte, and is taken before padding, so
        // the padding zeros are not counted.
        val sendDataddddd = DataUtil.intToLittleEndianString(dddData.length/2)
        // padEnd only extends, so a body longer than 16384 characters is sent at its full length.
        val someString = (sdcommId1_3+sendDataddddd+dddData)
            .padEnd(1024*16, '0') // 补齐到 16384 个字符

        val sendString1_3 = sendDataLen1_3+someString
        // The sum covers the zero length field, the body and its padding, and is appended after
        // them.
        val verData = DataUtil.sumLittleEndianBytesFromString(sendString1_3)
        val intBytes = DataUtil.intToLittleEndianString(verData)
        val sendDataString1_3 = sendDataLen1_3+someString+intBytes

        val data1_3 = DataUtil.hexStringToUnsignedByteArray(sendDataString1_3)

        //发送获取命令
        BaseTcpSocket.getInstance().send(data1_3, object : ISocketListener {
            override fun connSuccess() {
                Log.e("UDP1","tcp连接成功")
            }

            override fun connFaild(t: Throwable?) {
                ToastUtil.errorToast(R.string.guide_device_connect_fail)

            }

            override fun connClose() {
                Log.e("UDP1","tcp连接关闭")
            }

            override fun recv(
                response: String?,
                offset: Int,
                size: Int,
                responseBytes: ByteArray?
            ) {
                //接收到返回----------------------------------------------------------------------------
                if(TextUtils.isEmpty(response)|| responseBytes == null || responseBytes.isEmpty()) {
                    return
                }
                // Only a 0x01 status moves on to the end frame; any other reply stops the upload
                // with nothing posted.
                if(responseBytes[4] == 0x01.toByte() ) {
                    /**
                     * 发送数据的包结束命令
                     */
                    sendDataAfter()

                }

            }

            override fun writeSuccess(data: ByteArray?) {
                Log.e("writeSuccess8989898","发送成功")

            }
        })
    }


    /**
     * 发送数据的包结束命令
     */
    private fun sendDataAfter(){
        /**
         * 发送数据的包结束命令
         */
        val sendDataString1_4 = "AA05018F040144EBAA"

        // A fixed end-of-data frame. Its reply alone decides what gunResultObserver receives for
        // the whole upload.
        val data1_4 = DataUtil.hexStringToUnsignedByteArray(sendDataString1_4)

        //发送获取命令
        BaseTcpSocket.getInstance().send(data1_4, object : ISocketListener {
            override fun connSuccess() {
                Log.e("UDP1","tcp连接成功")
            }

            override fun connFaild(t: Throwable?) {
                ToastUtil.errorToast(R.string.guide_device_connect_fail)

            }

            override fun connClose() {
                Log.e("UDP1","tcp连接关闭")

            }

            override fun recv(
                response: String?,
                offset: Int,
                size: Int,
                responseBytes: ByteArray?
            ) {
                //接收到返回----------------------------------------------------------------------------
                if(TextUtils.isEmpty(response)|| responseBytes == null || responseBytes.isEmpty()) {
                    // An empty reply posts false.
                    gunResultObserver.postValue(false)
                    return
                }
                // A status other than 0x01 posts nothing, so observers get no result in that case.
                if(responseBytes[4] == 0x01.toByte() ) {
                    gunResultObserver.postValue(true)

                }

            }

            override fun writeSuccess(data: ByteArray?) {
                Log.e("writeSuccess8989898","发送成功")
            }
        })
    }



}
