/*
 * Backs a screen for editing a custom reticle. It keeps the reticle shape as a comma-separated
 * string, splits it into per-part slider values, and turns those values into size bounds and unit
 * readouts for the current distance and unit. getRangeMaxValue posts the bounds, and getUnitValue
 * reads them back, so it must run first. initAllValue refreshes the parts and the animal outline
 * size from currentAllValueObserver. Device traffic goes through BaseTcpSocket as one request per
 * call, and saving chains ping, getComplicatedFun, an optional unlock, set, then save, ending in
 * isSuccessSaveObserver.
 */
package com.zalrania.outdoor.data.model

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.android.jetpackmvvm.base.viewmodel.BaseViewModel
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.JsonSyntaxException
import com.zalrania.outdoor.R
import com.zalrania.outdoor.app.eventViewModel
import com.zalrania.outdoor.app.util.CacheUtil
import com.zalrania.outdoor.app.util.ReticuleApplicationUtil
import com.zalrania.outdoor.app.util.ToastUtil
import com.zalrania.outdoor.data.model.bean.ComplicatedFunResponse
import com.zalrania.outdoor.data.model.bean.CustomReticuleAreaResponse
import com.zalrania.outdoor.data.model.bean.CustomReticuleResponse
import com.zalrania.outdoor.data.model.bean.CustomReticuleSaveLocalDataBase
import com.zalrania.outdoor.data.model.bean.DeviceBaseResponse
import com.zalrania.outdoor.data.model.bean.DevicePingResponse
import com.zalrania.outdoor.data.model.bean.ReticuleCustomOpenBean
import com.zalrania.outdoor.ui.socket.BaseTcpSocket
import com.zalrania.outdoor.ui.socket.DeviceDataUtils
import com.zalrania.outdoor.ui.socket.ISocketListener
import java.math.BigDecimal
import java.math.RoundingMode
import org.litepal.LitePal

/**
 * Methods here mix .value, which takes effect at once, with postValue, which lands later on the
 * main thread. A read of .value right after a post can therefore still see the old value.
 */
class CustomReticulePlusModel : BaseViewModel() {
    var isDeviceOnLineObserver: MutableLiveData<Boolean> = MutableLiveData()
    var isSuccessSetObserver: MutableLiveData<Boolean> = MutableLiveData()
    var isSuccessSaveObserver: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Filled by getLocalCustomReticuleData with the saved reticles that match the current
     * connection state, sorted by name.
     */
    var reticuleLitObserver: MutableLiveData<List<CustomReticuleSaveLocalDataBase>> = MutableLiveData()
    /**
     * Display area reported by the device, or 1024 by 768 when the info request cannot connect.
     */
    var areaObserver: MutableLiveData<CustomReticuleAreaResponse> = MutableLiveData()

    //保存的准星绘制数据
    var currentAllValueObserver: MutableLiveData<String> = MutableLiveData()

    //设置的准星绘制数据
    var currentDeviceValueObserver: MutableLiveData<String> = MutableLiveData()

    //保存的准星索引
    var currentIndexValue: MutableLiveData<Int> = MutableLiveData()

    //保存的自定义准星数据
    var saveCustomObserver: MutableLiveData<String> = MutableLiveData()

    /**
     * Picks the length getAnimalDistance scales: 1 is sheep, 2 is pig, 3 is rabbit, and any other
     * value posts nothing.
     */
    var currentAnimalType: MutableLiveData<Int> = MutableLiveData()

    //动物的长度
    val sheepDecimalCMValue = BigDecimal("170")
    val pigDecimalCMValue = BigDecimal("90")
    val rabbitDecimalCMValue = BigDecimal("20")

    //默认预置距离
    val defaultDistance = BigDecimal("100")

    //判断当前A的图形 1-圆形 其他-十字
    var currentShape: MutableLiveData<Int> = MutableLiveData()
    /**
     * Count of A elements, read from the second field of the shape string by initAllValue.
     */
    var currentANum: MutableLiveData<Int> = MutableLiveData()

    /**
     * Base sizes for getRangeMaxValue: 25 bounds A for shapes other than 1, 100 bounds A for shape
     * 1 and the B/D parts, 70 bounds C, and 120 bounds E.
     */
    val maxACircularValue = BigDecimal("25")
    val maxABDValue = BigDecimal("100")
    val maxEValue = BigDecimal("120")
    val maxCValue = BigDecimal("70")
    /**
     * Multiplies range and progress values by one hundredth before they are scaled by a distance
     * in getUnitValue and valueChange.
     */
    val convertValue = BigDecimal("0.01")
    /**
     * Multiplier setDistance applies to a yard figure, so 100yd becomes 91.4400.
     */
    val ydDefaultValue = BigDecimal("0.9144")
    /**
     * Divisors for the in, moa and mil readouts; the cm readout uses the scaled product unchanged.
     */
    val inValue = BigDecimal("2.54")
    val moaValue = BigDecimal("2.9")
    val milValue = BigDecimal("10")

    /**
     * Animal outline size from getAnimalDistance, as a Float with one decimal.
     */
    var currentAnimalDistanceObserver: MutableLiveData<Float> = MutableLiveData()

    /**
     * Distance as a plain decimal string written by setDistance. Every conversion parses it, and
     * getAnimalDistance divides by it, so it must be a nonzero number.
     */
    var currentDistanceValue: MutableLiveData<String> = MutableLiveData()
    /**
     * Device scale with any cm suffix removed. getRangeMaxValue divides by it, so zero or a
     * non-number throws there.
     */
    var pixelToDistanceValue: MutableLiveData<String> = MutableLiveData()
    /**
     * Unit key for the readouts; only in, cm, moa and mil are handled.
     */
    var currentUnit: MutableLiveData<String> = MutableLiveData()
    /**
     * Upper bounds for each part's slider, posted by getRangeMaxValue as decimal strings and read
     * back by getUnitValue.
     */
    var aRangeMaxValueObserver: MutableLiveData<String> = MutableLiveData()
    var cRangeMaxValueObserver: MutableLiveData<String> = MutableLiveData()
    var bdRangeMaxValueObserver: MutableLiveData<String> = MutableLiveData()
    var eRangeMaxValueObserver: MutableLiveData<String> = MutableLiveData()

    /**
     * Per-part upper bounds expressed in the current unit, posted by getUnitValue.
     */
    var aApproximationObserver: MutableLiveData<String> = MutableLiveData()
    var cApproximationObserver: MutableLiveData<String> = MutableLiveData()
    var bdApproximationObserver: MutableLiveData<String> = MutableLiveData()
    var eApproximationObserver: MutableLiveData<String> = MutableLiveData()

    /**
     * Per-part slider values split out of the shape string by initAllValue; C keeps its raw
     * #-joined field.
     */
    var aProgressValue: MutableLiveData<String> = MutableLiveData()
    var bProgressValue: MutableLiveData<String> = MutableLiveData()
    var cProgressValue: MutableLiveData<String> = MutableLiveData()
    var dOneProgressValue: MutableLiveData<String> = MutableLiveData()
    var dTwoProgressValue: MutableLiveData<String> = MutableLiveData()
    var eOneProgressValue: MutableLiveData<String> = MutableLiveData()
    var eTwoProgressValue: MutableLiveData<String> = MutableLiveData()

    var currentListPosition: MutableLiveData<Int> = MutableLiveData()
    /**
     * Name of the reticle last opened by findLocalCustomReticuleData; the list load marks the row
     * with this name as checked.
     */
    var changeData: MutableLiveData<String> = MutableLiveData()
    /**
     * Sets the defaults with .value so they can be read at once. setDistance runs last and leaves
     * currentDistanceValue at 91.4400. The range bounds stay empty until getRangeMaxValue runs.
     */
    init {
        currentAnimalType.value = 1
        currentShape.value = 1
        currentANum.value = 1

        pixelToDistanceValue.value = "1.0"
        currentUnit.value = "in"

        // Field order as initAllValue reads it: A value, A count, shape, B, C, D one, E one, D
        // two, E two. Here C gets 15.0#15.0#15.0#15.0#15.0#15.0, and the four trailing fields are
        // 25.0.
        currentAllValueObserver.value = "10.0,5,1,15.0,15.0#15.0#15.0#15.0#15.0#15.0,25.0,25.0,25.0,25.0"
        // Copy of the last shape the device reported, which deviceReticuleData restores.
        currentDeviceValueObserver.value = "10.0,5,1,15.0,15.0#15.0#15.0#15.0#15.0#15.0,25.0,25.0,25.0,25.0"

        setDistance("100yd")
    }

    /**
     * Stores the number without its unit. Any string containing m just loses the m, so 50m gives
     * 50. Otherwise yd is converted, so 100yd gives 100 × 0.9144 = 91.4400. A string with neither
     * leaves the old value, and a leftover that is not a number throws NumberFormatException.
     */
    fun setDistance(distance: String) {
        if (distance.contains("m")) {
            currentDistanceValue.value = distance.replace("m", "")
        } else {
            if (distance.contains("yd")) {
                val decimal = BigDecimal(distance.replace("yd", "")).multiply(ydDefaultValue)
                currentDistanceValue.value = decimal.toString()
            }
        }
    }

    /**
     * Sends /ping, and a reply with code 0 and a non-empty path goes on to getComplicatedFun. A
     * failed connection, any other reply or unparsable JSON posts false to isDeviceOnLineObserver.
     */
    fun getDevicePing() {
        BaseTcpSocket.getInstance().send(DeviceDataUtils.encodeData("/ping"),
            object: ISocketListener {
                override fun connClose() {
                    Log.e("UDP1", "tcp连接关闭")
                }

                override fun connFaild(t: Throwable?) {
                    isDeviceOnLineObserver.postValue(false)
                }

                override fun connSuccess() {
                    Log.e("UDP1", "tcp连接成功")
                }

                override fun recv(data: String?, offset: Int, size: Int, bytes: ByteArray) {
                    Log.e("UDP1", "接收到数据$data")
                    try {
                        val response = GsonUtils.fromJson(data, DevicePingResponse::class.java)
                        if (response != null && response.code == 0 && !TextUtils.isEmpty(response.path)) {
                            getComplicatedFun()
                        } else {
                            isDeviceOnLineObserver.postValue(false)
                        }
                    } catch (e: JsonSyntaxException) {
                        e.printStackTrace()
                        isDeviceOnLineObserver.postValue(false)
                    }
                }

                override fun writeSuccess(data: ByteArray) {
                    Log.e("UDP1", "tcp发送数据")
                }
            })
    }

    /**
     * Re-splits the current shape string, then recomputes the unit readouts. The range bounds must
     * already hold values from getRangeMaxValue.
     */
    fun setResetting() {
        initAllValue()
        getUnitValue()
    }

    /**
     * Lists saved reticles for the current connection state. When connected, only rows whose
     * pnCode equals the device PN code are kept. When disconnected, only rows with an empty pnCode
     * are kept. When icConnect holds null, no rows are kept. Each kept row gets isCheck set when
     * its name equals changeData.
     */
    fun getLocalCustomReticuleData() {
        val litePalData = LitePal.findAll(CustomReticuleSaveLocalDataBase::class.java)
        val liteData: MutableList<CustomReticuleSaveLocalDataBase> = mutableListOf()
        if (litePalData.isNotEmpty()) {
            litePalData.forEach {
                if (eventViewModel.icConnect.value == true && TextUtils.equals(it.pnCode, CacheUtil.getDevicePNCode())) {
                    it.isCheck = TextUtils.equals(it.reticuleName, changeData.value)
                    liteData.add(it)
                } else if (eventViewModel.icConnect.value == false && TextUtils.isEmpty(it.pnCode)) {
                    it.isCheck = TextUtils.equals(it.reticuleName, changeData.value)
                    liteData.add(it)
                }
            }
        }

        if (liteData.isNotEmpty()) {
            // Sorts by name in ascending order; a kept row with a null reticuleName throws here.
            liteData.sortWith { o1, o2 -> o1.reticuleName!!.compareTo(o2.reticuleName!!) }
        }
        // An empty list is posted too, so observers see the list cleared.
        reticuleLitObserver.postValue(liteData)
    }

    /**
     * Deletes every row with this name, whatever its pnCode. The list is not reloaded here, so
     * getLocalCustomReticuleData has to be called afterwards to refresh it.
     */
    fun deleteLocalCustomReticuleData(reticuleName: String) {
        LitePal.deleteAll(CustomReticuleSaveLocalDataBase::class.java, "reticuleName = ?", reticuleName)
    }

    /**
     * Marks the name as selected even when no row matches. On a match, the first row's data
     * becomes the current shape, and the bounds are recomputed before the parts are re-split.
     */
    fun findLocalCustomReticuleData(reticuleName: String) {
        changeData.value = reticuleName
        val litePalData = LitePal.where("reticuleName = ? ", reticuleName).find(CustomReticuleSaveLocalDataBase::class.java)
        if (litePalData.isNotEmpty()) {
            currentAllValueObserver.value = litePalData[0].reticuleData
            getRangeMaxValue()
            initAllValue()
        }
    }

    /**
     * Restores the last shape read from the device, then recomputes the bounds and re-splits the
     * parts.
     */
    fun deviceReticuleData() {
        currentAllValueObserver.value = currentDeviceValueObserver.value
        getRangeMaxValue()
        initAllValue()
    }

    /**
     * Asks the device for its reticle info, and a failed connection falls back to defaultData. A
     * reply sets the area, takes index and shape from the last customs entry, and stores
     * pixelToDistance without cm. Bounds and parts are recomputed only when pixelToDistance is
     * present, and any exception is logged and dropped.
     */
    fun getReticuleCustomInfo() {
        BaseTcpSocket.getInstance().send(DeviceDataUtils.encodeData("/reticleCustom/getInfo"),
            object: ISocketListener {
                override fun connClose() {
                    Log.e("UDP1", "tcp连接关闭")
                }

                override fun connFaild(t: Throwable?) {
                    Log.e("UDP1", "tcp连接失败")
                    defaultData()
                }

                override fun connSuccess() {
                    Log.e("UDP1", "tcp连接成功")
                }

                override fun recv(data: String?, offset: Int, size: Int, bytes: ByteArray) {
                    Log.e("UDP1", "接收到数据$data")
                    try {
                        val response = GsonUtils.fromJson(data, CustomReticuleResponse::class.java)
                        if (response != null) {
                            areaObserver.postValue(response.area)
                            if (response.customs.isNotEmpty()) {
                                // Only the last customs entry counts; its index becomes the slot
                                // that setReticuleCustomInfo writes to. An empty customs list
                                // leaves index and shape unchanged.
                                currentIndexValue.postValue(response.customs[response.customs.size - 1].index)
                                // An empty shape keeps the current shape strings.
                                if (!TextUtils.isEmpty(response.customs[response.customs.size - 1].shape)) {
                                    currentAllValueObserver.postValue(response.customs[response.customs.size - 1].shape)
                                    currentDeviceValueObserver.postValue(response.customs[response.customs.size - 1].shape)
                                }
                            }
                            if (!TextUtils.isEmpty(response.pixelToDistance)) {
                                pixelToDistanceValue.postValue(if (response.pixelToDistance.contains("cm")) response.pixelToDistance.replace("cm", "") else response.pixelToDistance)
                                // The 300 ms main-looper delay places this after the posts above,
                                // whose values getRangeMaxValue and initAllValue read through
                                // .value.
                                Handler(Looper.getMainLooper()).postDelayed({
                                    getRangeMaxValue()
                                    initAllValue()
                                }, 300)
                            }
                            Log.e("tag000","加载了设备数据" + currentAllValueObserver.value)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Log.e("tag", "异常了")
                    }
                }

                override fun writeSuccess(data: ByteArray) {
                    Log.e("UDP1", "tcp发送数据")
                }
            })
    }

    /**
     * Used when the info request cannot connect: posts a 1024 by 768 area, then derives bounds and
     * parts from whatever shape and scale are current, which at first are the init defaults.
     */
    private fun defaultData() {
        Log.e("tag000","加载了本地默认数据")
        areaObserver.postValue(CustomReticuleAreaResponse(1024, 768))
        getRangeMaxValue()
        initAllValue()
    }

    /**
     * Splits currentAllValueObserver on commas and posts each part. A shape with fewer than nine
     * fields throws IndexOutOfBoundsException, and the second and third fields must be integers.
     * An empty string skips the split but still updates the animal size.
     */
    private fun initAllValue() {
        if (!TextUtils.isEmpty(currentAllValueObserver.value)) {
            val allList = currentAllValueObserver.value!!.split(",")
            aProgressValue.postValue(allList[0])
            currentANum.postValue(allList[1].toInt())
            Log.e("tagA数量1", currentANum.value.toString())
            currentShape.postValue(allList[2].toInt())
            bProgressValue.postValue(allList[3])
            // Fields are read out of order: D one from index 5, E one from 6, D two from 7, E two
            // from 8, and C from 4.
            dOneProgressValue.postValue(allList[5])
            dTwoProgressValue.postValue(allList[7])
            eOneProgressValue.postValue(allList[6])
            eTwoProgressValue.postValue(allList[8])
            cProgressValue.postValue(allList[4])
        }
        getAnimalDistance()
    }

    /**
     * Each bound is the next multiple of the scale above a base size. divide with an int second
     * argument treats it as the rounding mode (1 is ROUND_DOWN) and keeps the base's scale of 0,
     * so the quotient is cut to a whole number. With scale 1.0: 100 / 1.0 = 100, plus 1 gives 101,
     * times 1.0 gives 101.0. With scale 0.3: 100 / 0.3 = 333, plus 1 gives 334, times 0.3 gives
     * 100.2.
     */
    fun getRangeMaxValue() {
        val decimalA = (maxABDValue.divide(BigDecimal(pixelToDistanceValue.value),1).add(BigDecimal("1"))).multiply(BigDecimal(pixelToDistanceValue.value))
        val decimalC = (maxACircularValue.divide(BigDecimal(pixelToDistanceValue.value),1).add(BigDecimal("1"))).multiply(BigDecimal(pixelToDistanceValue.value))
        val decimalD = (maxABDValue.divide(BigDecimal(pixelToDistanceValue.value),1).add(BigDecimal("1"))).multiply(BigDecimal(pixelToDistanceValue.value))
        val decimalB = (maxCValue.divide(BigDecimal(pixelToDistanceValue.value),1).add(BigDecimal("1"))).multiply(BigDecimal(pixelToDistanceValue.value))
        val decimalE = (maxEValue.divide(BigDecimal(pixelToDistanceValue.value),1).add(BigDecimal("1"))).multiply(BigDecimal(pixelToDistanceValue.value))

        Log.e("tag000","A圆形最大值：" + decimalA + "A十字最大值：" + decimalC + "BD最大值：" + decimalD + "C最大值：" + decimalB + "E最大值：" + decimalE)
        // Shape 1 takes the bound built from 100, and any other shape takes the one built from 25;
        // a null shape throws.
        if (currentShape.value!! == 1) {
            aRangeMaxValueObserver.postValue(decimalA.toString())
        } else {
            aRangeMaxValueObserver.postValue(decimalC.toString())
        }
        bdRangeMaxValueObserver.postValue(decimalD.toString())
        cRangeMaxValueObserver.postValue(decimalB.toString())
        eRangeMaxValueObserver.postValue(decimalE.toString())

    }

    /**
     * Converts each bound into the current unit. For in and cm the bound is scaled by the current
     * distance: 101.0 × 0.01 × 91.4400 = 92.3544, cut to 92.3. The cm readout shows 92.3 as it is,
     * and the in readout divides it by 2.54 to get 36.3. For moa and mil the fixed distance 100 is
     * used instead: 101.0 × 0.01 × 100 = 101.0, giving 34.8 moa or 10.1 mil. An unknown unit posts
     * nothing.
     */
    fun getUnitValue() {
        Log.e("tag", aRangeMaxValueObserver.value + "-------" + bdRangeMaxValueObserver.value + "-------" + cRangeMaxValueObserver.value +"-------" + eRangeMaxValueObserver.value +"-------" +currentDistanceValue.value +"-------" + convertValue)
        // A bound that is still null makes the BigDecimal constructor throw, so getRangeMaxValue's
        // posts must have landed before this runs.
        val decimalA = BigDecimal(aRangeMaxValueObserver.value).multiply(convertValue).multiply(BigDecimal(currentDistanceValue.value)).setScale(1, RoundingMode.DOWN)
        val decimalD = BigDecimal(bdRangeMaxValueObserver.value).multiply(convertValue).multiply(BigDecimal(currentDistanceValue.value)).setScale(1, RoundingMode.DOWN)
        val decimalB = BigDecimal(cRangeMaxValueObserver.value).multiply(convertValue).multiply(BigDecimal(currentDistanceValue.value)).setScale(1, RoundingMode.DOWN)
        val decimalE = BigDecimal(eRangeMaxValueObserver.value).multiply(convertValue).multiply(BigDecimal(currentDistanceValue.value)).setScale(1, RoundingMode.DOWN)

        val defaultValueA = BigDecimal(aRangeMaxValueObserver.value).multiply(convertValue).multiply(defaultDistance).setScale(1, RoundingMode.DOWN)
        val defaultValueD = BigDecimal(bdRangeMaxValueObserver.value).multiply(convertValue).multiply(defaultDistance).setScale(1, RoundingMode.DOWN)
        val defaultValueB = BigDecimal(cRangeMaxValueObserver.value).multiply(convertValue).multiply(defaultDistance).setScale(1, RoundingMode.DOWN)
        val defaultValueE = BigDecimal(eRangeMaxValueObserver.value).multiply(convertValue).multiply(defaultDistance).setScale(1, RoundingMode.DOWN)


        when(currentUnit.value) {
            "in" -> {
                aApproximationObserver.postValue(BigDecimal(decimalA.toString()).divide(inValue, 1, RoundingMode.DOWN).toString())
                bdApproximationObserver.postValue(BigDecimal(decimalD.toString()).divide(inValue, 1, RoundingMode.DOWN).toString())
                eApproximationObserver.postValue(BigDecimal(decimalE.toString()).divide(inValue, 1, RoundingMode.DOWN).toString())
                cApproximationObserver.postValue(BigDecimal(decimalB.toString()).divide(inValue, 1, RoundingMode.DOWN).toString())
            }
            "cm" -> {
                aApproximationObserver.postValue(decimalA.toString())
                bdApproximationObserver.postValue(decimalD.toString())
                eApproximationObserver.postValue(decimalE.toString())
                cApproximationObserver.postValue(decimalB.toString())
            }
            "moa" -> {
                aApproximationObserver.postValue(BigDecimal(defaultValueA.toString()).divide(moaValue, 1, RoundingMode.DOWN).toString())
                bdApproximationObserver.postValue(BigDecimal(defaultValueD.toString()).divide(moaValue, 1, RoundingMode.DOWN).toString())
                eApproximationObserver.postValue(BigDecimal(defaultValueE.toString()).divide(moaValue, 1, RoundingMode.DOWN).toString())
                cApproximationObserver.postValue(BigDecimal(defaultValueB.toString()).divide(moaValue, 1, RoundingMode.DOWN).toString())
            }
            "mil" -> {
                aApproximationObserver.postValue(BigDecimal(defaultValueA.toString()).divide(milValue, 1, RoundingMode.DOWN).toString())
                bdApproximationObserver.postValue(BigDecimal(defaultValueD.toString()).divide(milValue, 1, RoundingMode.DOWN).toString())
                eApproximationObserver.postValue(BigDecimal(defaultValueE.toString()).divide(milValue, 1, RoundingMode.DOWN).toString())
                cApproximationObserver.postValue(BigDecimal(defaultValueB.toString()).divide(milValue, 1, RoundingMode.DOWN).toString())
            }
        }
    }

    /**
     * Converts one slider value the same way getUnitValue converts a bound. With progress 15.0 at
     * 91.4400, the product 13.716 is cut to 13.7, which gives 13.7 cm or 5.3 in. moa and mil use
     * distance 100 instead, so 15.0 becomes 5.1 moa or 1.5 mil. An unknown unit returns 0.0, and a
     * non-numeric progress throws.
     */
    fun valueChange(progress: String): String {

        val decimal = BigDecimal(currentDistanceValue.value).multiply(convertValue).multiply(BigDecimal(progress)).setScale(1, RoundingMode.DOWN)
        val baseValueEquip = defaultDistance.multiply(convertValue).multiply(BigDecimal(progress)).setScale(1, RoundingMode.DOWN)
        when(currentUnit.value) {
            "in" -> {
                return decimal.divide(inValue, 1, RoundingMode.DOWN).toString()
            }
            "cm" -> {
                return decimal.setScale(1, RoundingMode.DOWN).toString()
            }
            "moa" -> {
                return baseValueEquip.divide(moaValue, 1 , RoundingMode.DOWN).toString()
            }
            "mil" -> {
                return baseValueEquip.divide(milValue, 1, RoundingMode.DOWN).toString()
            }
        }
        return "0.0"
    }

    /**
     * Scales the chosen animal's length to the current distance and posts it; initAllValue calls
     * it at its end. A distance of zero throws ArithmeticException in the first divide.
     */
    fun getAnimalDistance() {
        // Ratio of 100 to the current distance, cut to one decimal. At 91.44 it is 1.0, so a sheep
        // is 170.0. At 300 it is 0.3, so a sheep is 566.6. Past 1000 the ratio becomes 0.0 and
        // nothing is posted.
        val distanceChange = defaultDistance.divide(BigDecimal(currentDistanceValue.value), 1, RoundingMode.DOWN)
        if (distanceChange.signum() == 0) return
        when (currentAnimalType.value) {
            1 -> {
                val value = sheepDecimalCMValue.divide(distanceChange,1, RoundingMode.DOWN).toFloat()
                currentAnimalDistanceObserver.postValue(value)
            }
            2 -> {
                val value = pigDecimalCMValue.divide(distanceChange,1, RoundingMode.DOWN).toFloat()
                currentAnimalDistanceObserver.postValue(value)
            }
            3 -> {
                val value = rabbitDecimalCMValue.divide(distanceChange,1, RoundingMode.DOWN).toFloat()
                currentAnimalDistanceObserver.postValue(value)
            }
        }
    }

    /**
     * Asks which paid functions the device has. If chargeFun lists reticleCustom, it signs
     * reticleCustom@@ plus complicated.reticleCustom with the device PN and SN codes and sends the
     * unlock through setReticuleCustomOpen. Otherwise it goes straight to setReticuleCustomInfo. A
     * nonzero code, an empty path or a parse error ends the chain without posting anything.
     */
    fun getComplicatedFun() {
        BaseTcpSocket.getInstance().send(DeviceDataUtils.encodeData("/getComplicatedFun"),
            object: ISocketListener {
                override fun connClose() {
                    Log.e("UDP1", "tcp连接关闭")
                }

                override fun connFaild(t: Throwable?) {
                    ToastUtil.errorToast(R.string.guide_device_connect_fail)
                }

                override fun connSuccess() {
                    Log.e("UDP1", "tcp连接成功")
                }

                override fun recv(data: String?, offset: Int, size: Int, bytes: ByteArray) {
                    Log.e("UDP1", "接收到数据：：：$data")
                    try {
                        val response = GsonUtils.fromJson(data, ComplicatedFunResponse::class.java)
                        if (response != null && response.code == 0 && !TextUtils.isEmpty(response.path)) {
                            if (response.chargeFun.isNotEmpty()) {
                                var reticuleCustom = false
                                // Each matching entry sends its own unlock request; the flag only
                                // decides whether the direct set is skipped.
                                response.chargeFun.forEach {
                                    if (TextUtils.equals(it, "reticleCustom")) {
                                        reticuleCustom = true
                                        val addCount = it + "@@" + response.complicated.reticleCustom
                                        val openReticuleCustomSign = ReticuleApplicationUtil.createSecretKey("standard", addCount, CacheUtil.getDevicePNCode(), CacheUtil.getDeviceSNCode())
                                        setReticuleCustomOpen(ReticuleCustomOpenBean("/tools/payFun/open", addCount, openReticuleCustomSign))
                                    }
                                }
                                if (!reticuleCustom) {
                                    setReticuleCustomInfo()
                                }
                            } else {
                                setReticuleCustomInfo()
                            }

                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun writeSuccess(data: ByteArray) {
                    Log.e("UDP1", "tcp发送数据")
                }
            })
    }

    /**
     * Sends the unlock bean as JSON. Code 0 continues to setReticuleCustomInfo, any other code
     * posts a failed save, and a parse error is only logged.
     */
    fun setReticuleCustomOpen(bean: ReticuleCustomOpenBean) {
        BaseTcpSocket.getInstance().send(DeviceDataUtils.encodeData(GsonUtils.toJson(bean)),
            object: ISocketListener {
                override fun connClose() {
                    Log.e("UDP1", "tcp连接关闭")
                }

                override fun connFaild(t: Throwable?) {
                    ToastUtil.errorToast(R.string.guide_device_connect_fail)
                }

                override fun connSuccess() {
                    Log.e("UDP1", "tcp连接成功")
                }

                override fun recv(data: String?, offset: Int, size: Int, bytes: ByteArray) {
                    Log.e("UDP1", "接收到数据$data")
                    try {
                        val response = GsonUtils.fromJson(data, DeviceBaseResponse::class.java)
                        if (response != null && response.code == 0) {
                            setReticuleCustomInfo()
                        } else {
                            isSuccessSaveObserver.postValue(false)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun writeSuccess(data: ByteArray) {
                    Log.e("UDP1", "tcp发送数据")
                }
            })
    }
    
    /**
     * Writes the shape string to the device slot given by currentIndexValue. Both
     * currentIndexValue and saveCustomObserver need values first, because Kotlin writes a null one
     * into the path as the text null.
     */
    fun setReticuleCustomInfo() {
        Log.e("tag", "/reticleCustom/set/" + currentIndexValue.value.toString() + "/" + saveCustomObserver.value)
        BaseTcpSocket.getInstance().send(DeviceDataUtils.encodeData("/reticleCustom/set/" + currentIndexValue.value.toString() + "/" + saveCustomObserver.value),
            object: ISocketListener {
                override fun connClose() {
                    Log.e("UDP1", "tcp连接关闭")
                }

                // A failed connection only shows the toast; isSuccessSaveObserver is not posted.
                override fun connFaild(t: Throwable?) {
                    ToastUtil.errorToast(R.string.guide_device_connect_fail)
                }

                override fun connSuccess() {
                    Log.e("UDP1", "tcp连接成功")
                }

                override fun recv(data: String?, offset: Int, size: Int, bytes: ByteArray) {
                    Log.e("UDP1", "接收到数据$data")
                    // Only code 0 moves on to save. Anything else reports the save as failed.
                    try {
                        val response = GsonUtils.fromJson(data, DeviceBaseResponse::class.java)
                        if (response != null && response.code == 0) {
                            saveReticuleCustomInfo()
                        } else {
                            isSuccessSaveObserver.postValue(false)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        isSuccessSaveObserver.postValue(false)
                    }
                }

                override fun writeSuccess(data: ByteArray) {
                    Log.e("UDP1", "tcp发送数据$data")
                }
            })
    }

    /**
     * Last step of the save chain: code 0 posts true to isSuccessSaveObserver, any other code
     * posts false, and a parse error or failed connection posts nothing.
     */
    fun saveReticuleCustomInfo() {
        BaseTcpSocket.getInstance().send(DeviceDataUtils.encodeData("/reticleCustom/save"),
            object: ISocketListener {
                override fun connClose() {
                    Log.e("UDP1", "tcp连接关闭")
                }

                override fun connFaild(t: Throwable?) {
                    ToastUtil.errorToast(R.string.guide_device_connect_fail)
                }

                override fun connSuccess() {
                    Log.e("UDP1", "tcp连接成功")
                }

                override fun recv(data: String?, offset: Int, size: Int, bytes: ByteArray) {
                    Log.e("UDP1", "接收到数据$data")
                    try {
                        val response = GsonUtils.fromJson(data, DeviceBaseResponse::class.java)
                        if (response != null && response.code == 0) {
                            isSuccessSaveObserver.postValue(true)
                        } else {
                            isSuccessSaveObserver.postValue(false)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun writeSuccess(data: ByteArray) {
                    Log.e("UDP1", "tcp发送数据")
                }
            })
    }
}
