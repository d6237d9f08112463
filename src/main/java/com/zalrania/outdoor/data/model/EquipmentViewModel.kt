/*
 * Manages one connected outdoor device: finding and downloading update packages, pushing a package
 * to the device over FTP, reading device details into the local LitePal table, and detecting which
 * protocol the device speaks. Update checks start in queryDeviceUpdate or checkLocalDeviceUpgrade
 * and report through deviceUpdateStatusObserver. The upgrade path runs getUpgradePath_2, then
 * getComplicatedFun(1) to log in over FTP, then deviceUpgrade, and on completion
 * noticeUpgradeStart. Device details come from a chain in which each TCP reply triggers the next
 * request: getComplicatedFun(2), saveMyDevice, getOtherFun, getOtherFunStorage, getBasicInfo,
 * syncTime. MATE devices are read with getMateDeviceInfoHeadData and then getMateDeviceInfo, which
 * share the packet LiveData and the index counter.
 */
package com.zalrania.outdoor.data.model

import android.content.Context
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.android.jetpackmvvm.base.appContext
import com.android.jetpackmvvm.base.viewmodel.BaseViewModel
import com.android.jetpackmvvm.ext.request
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ThreadUtils
import com.google.gson.JsonSyntaxException
import com.zalrania.outdoor.Constants
import com.zalrania.outdoor.R
import com.zalrania.outdoor.app.eventViewModel
import com.zalrania.outdoor.app.network.apiService
import com.zalrania.outdoor.app.util.CacheUtil
import com.zalrania.outdoor.app.util.DataUtil
import com.zalrania.outdoor.app.util.DatetimeUtil
import com.zalrania.outdoor.app.util.DownloadUtils
import com.zalrania.outdoor.app.util.FileUtils
import com.zalrania.outdoor.app.util.ToastUtil
import com.zalrania.outdoor.data.model.bean.AddMyDeviceBean
import com.zalrania.outdoor.data.model.bean.DeviceBasicInfoResponse
import com.zalrania.outdoor.data.model.bean.DeviceComplicationFunResponse
import com.zalrania.outdoor.data.model.bean.DeviceFunctionBean
import com.zalrania.outdoor.data.model.bean.DeviceToolsUpgradeBeforeResponse
import com.zalrania.outdoor.data.model.bean.DeviceUpgradeBean
import com.zalrania.outdoor.data.model.bean.GetOtherFunStorageResponse
import com.zalrania.outdoor.data.model.bean.MyDeviceResponseBean
import com.zalrania.outdoor.data.model.bean.OtherFunWIFISSIDResponse
import com.zalrania.outdoor.data.model.bean.PnBean
import com.zalrania.outdoor.data.model.bean.SetOtherFunSyncTime
import com.zalrania.outdoor.data.model.bean.SimpleProtocolResponse
import com.zalrania.outdoor.ui.ftp.ClientBean
import com.zalrania.outdoor.ui.ftp.FtpClientManager
import com.zalrania.outdoor.ui.ftp.FtpClientUtil
import com.zalrania.outdoor.ui.socket.BaseTcpSocket
import com.zalrania.outdoor.ui.socket.DeviceDataUtils
import com.zalrania.outdoor.ui.socket.ISocketListener
import com.zalrania.outdoor.ui.socket.UdpUtils
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.StringCallback
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import okhttp3.Call
import org.litepal.LitePal

class EquipmentViewModel : BaseViewModel() {

    var ftpName: String = "root"                                                    //FTP用户名
    var ftpPsw: String = ""                                                         //FTP密码
    /**
     * Posted from the FTP connect callback in getComplicatedFun(1): true on a successful login,
     * false otherwise.
     */
    var ftpConnectObserver = MutableLiveData<Boolean>()                             //登录设备的ftp服务返回结果观察

    /**
     * Filled from the /tools/upgrade/before reply. It is the remote folder that deviceUpgrade
     * uploads into, and noticeUpgradeStart builds the device-side file path from it.
     */
    var upgradePath = MutableLiveData<String>()                                     //设备要升级的目录
    /**
     * Set by checkLocalDeviceUpgrade to the update folder plus the full pn#version#name file name.
     * deviceUpgrade opens this file and deletes it once the upload completes.
     */
    var upgradeLocalFilePath = MutableLiveData<String>()                            //需要升级的本地升级文件地址缓存
    var upgradeLocalFileName = MutableLiveData<String>()                            //需要升级的本地文件名称
    var upgradeLocalVersion = MutableLiveData<String>()                             //需要升级的本地升级包版本缓存
    var upgradeLocalPnCode = MutableLiveData<String>()                              //需要升级的本地pn缓存
    var upgradeLocalModelName = MutableLiveData<String>()                           //需要升级的本地升级包型号缓存
    /**
     * Download and upload code in this class posts these upgradeStatus values: 1 when work starts
     * (or on each speed report), 2 while progress arrives, 3 on success and 4 on failure.
     */
    var upgradeProgress = MutableLiveData<Int>()                                    //升级进度(观察)
    var upgradeStatus = MutableLiveData<Int>()                                      //升级状态(观察)
    var upgradeResult = MutableLiveData<Boolean>()                                  //是否升级成功的结果(观察)
    /**
     * Set in getBasicInfo and sent as the upgrade type in noticeUpgradeStart.
     */
    var upgradeTypeValue = MutableLiveData<String>()                                //升级类型：all、compVersion

    /**
     * Starts false in init. Only the syncTime reply sets it true, and syncTime is the last step of
     * the device-info chain, so true means the whole chain got replies.
     */
    var isLoadDeviceInfo = MutableLiveData<Boolean>()                               //是否加载设备信息
    var noticeDeviceUpdateObserver = MutableLiveData<Boolean>()                     //通知是否成功
    /**
     * Posted by getComplicatedFun(2) and getMateDeviceInfo, and only when at least one function
     * was found, so observers never receive an empty list.
     */
    var functionLitObserver = MutableLiveData<List<DeviceFunctionBean>>()           //设备的其他功能(弹道演算、定制分画等)

    //设备接口协议信息处理
    var simpleProtocolStatus = MutableLiveData<Int>()                            //设备协议状态观察 -1 未开始 , 0 设备接口版本号接口请求失败，设备断开   , 1接口版本号接口请求成功，设备连接成功
    var deviceSingleUpdateValue = MutableLiveData<MyDeviceResponseBean>()           //单个升级版本
    /**
     * queryDeviceUpdate posts -1, 1, 2 and 3; checkLocalDeviceUpgrade posts 4 and 5.
     */
    var deviceUpdateStatusObserver = MutableLiveData<Int>()                         //设备升级状态获取结果通知 -1 预置未获取到 ， 1 存在升级包并未下载，2 多个升级包并未下载，3存在升级包并已经下载,4存在本地升级包，5不存在本地升级包
    /**
     * Total size that FileUtils.getAllServerFileLength reports for the URLs chosen in
     * queryDeviceUpdate.
     */
    var deviceUpdateFileSizeValue = MutableLiveData<Long>()                         //设备升级文件大小
    var isLocalHaveDownloadFileValue = MutableLiveData<Boolean>()                   //本地升级包是否已经有下载
    /**
     * Full download URL, made of a fixed prefix plus the item's upgradePath. deviceUpdateNameValue
     * holds the upgradePath alone, and deviceDownloadSingleFile uses it as the last part of the
     * saved file name.
     */
    var deviceUpdatePathValue = MutableLiveData<String>()                           //下载路径
    var deviceUpdatePnValue = MutableLiveData<String>()                             //下载pn号
    var deviceUpdateNameValue = MutableLiveData<String>()                           //下载名称
    var deviceUpdateVersionValue = MutableLiveData<String>()                        //下载版本号


    /**
     * Sets the starting state that observers see before any request runs: protocol "not started"
     * (-1) and device info not loaded.
     */
    init {
        simpleProtocolStatus.value = -1
        isLoadDeviceInfo.value = false
    }

    /**
     * 设备升级：获取可以升级的文件列表；
     *         1 如果不存在可升级文件，直接提示不存在可升级文件
     *          2 如果存在可升级文件，根据版本号检查本地是否存在没有下载的升级包
     *          3 如果存在可升级文件，根据版本号检查本地是否已经下载存在，已经下载了的，通知已下载状态
     */
    fun queryDeviceUpdate() {
        // Every device row saved locally is read, but only rows with both a PN code and a software
        // version are sent. If no row qualifies, no request is made and no status is posted.
        val deviceList = LitePal.findAll(MyDeviceResponseBean::class.java)
        if (deviceList.isNotEmpty()) {
            val deviceUpdateList = ArrayList<AddMyDeviceBean>()
            for (findBean in deviceList) {
                if (!TextUtils.isEmpty(findBean.pnCode) && !TextUtils.isEmpty(findBean.softwareVersion)) {
                    deviceUpdateList.add(
                        AddMyDeviceBean(
                            findBean.modelName,
                            findBean.snCode,
                            findBean.pnCode,
                            findBean.capacity,
                            findBean.available,
                            findBean.softwareVersion,
                            findBean.hardwareVersion,
                            findBean.ssid
                        )
                    )
                }
            }
            if (deviceUpdateList.isNotEmpty()) {
                // The qualifying devices go to the server as one JSON array. A failed request
                // posts -1, and so does a reply with an empty list.
                request({
                    apiService.queryDeviceUpdate(GsonUtils.toJson(deviceUpdateList))
                }, {
                    // Each item whose updateFlag is exactly "1" is counted and its URL added, and
                    // index ends on the last such item. Example: flags "0","1","1" give
                    // updateNumber 2, index 2 and two URLs.
                    if (it.isNotEmpty()) {
                        val urlList = ArrayList<String>()
                        var updateNumber = 0
                        var index = -1
                        for ((i, myDeviceResponseBean) in it.withIndex()) {
                            if (TextUtils.equals(myDeviceResponseBean.updateFlag, "1")) {
                                updateNumber += 1
                                index = i
                                urlList.add("https://update-files.example/" + myDeviceResponseBean.upgradePath)
                            }
                        }
                        when (updateNumber) {
                            // No item needs an update, so -1 is posted and the return leaves
                            // before the local folder is listed.
                            0 -> {
                                deviceUpdateStatusObserver.postValue(-1)
                                return@request
                            }
                        }
                        // File.listFiles returns null when the folder is missing or cannot be
                        // read, which is why both branches check for null.
                        val allFiles = File(FileUtils.getDeviceUpdatePath()).listFiles()
                        when (updateNumber) {
                            1 -> {
                                // With exactly one update, its URL, PN, name, version and bean are
                                // published at once, before the background check.
                                // deviceDownloadSingleFile builds its save path from these values.
                                deviceUpdatePathValue.postValue("https://update-files.example/" + it[index].upgradePath)
                                deviceUpdatePnValue.postValue(it[index].pnCode)
                                deviceUpdateNameValue.postValue(it[index].upgradePath)
                                deviceUpdateVersionValue.postValue(it[index].version)
                                deviceSingleUpdateValue.postValue(it[index])

                                // The file check and size lookup run on ThreadUtils' CPU pool, so
                                // every result goes out through postValue.
                                ThreadUtils.getCpuPool().execute {
                                    var isHaveDownload = false
                                    if (allFiles != null && allFiles.isNotEmpty()) {
                                        for (allFile in allFiles) {
                                            // A local file counts as already downloaded when its
                                            // name contains both the PN code and the version as
                                            // substrings. This matches the pn#version#name names
                                            // written by deviceDownloadSingleFile. Example: PN
                                            // "A1" and version "2.0" match "A1#2.0#pkg.bin".
                                            if (allFile.name.contains("${it[index].pnCode}") && allFile.name.contains(
                                                    "${it[index].version}"
                                                )
                                            ) {
                                                isHaveDownload = true
                                            }
                                        }
                                        // Found locally gives status 3; not found gives 1. Either
                                        // way the reported size is the total of urlList, which
                                        // here holds the single URL.
                                        if (isHaveDownload) {
                                            isLocalHaveDownloadFileValue.postValue(true)
                                            //获取统计升级文件打下
                                            deviceUpdateFileSizeValue.postValue(
                                                FileUtils.getAllServerFileLength(
                                                    urlList
                                                )
                                            )
                                            deviceUpdateStatusObserver.postValue(3)
                                        } else {
                                            isLocalHaveDownloadFileValue.postValue(false)
                                            //获取统计升级文件打下
                                            deviceUpdateFileSizeValue.postValue(
                                                FileUtils.getAllServerFileLength(
                                                    urlList
                                                )
                                            )
                                            deviceUpdateStatusObserver.postValue(1)
                                        }
                                    } else {
                                        // An empty or missing update folder means nothing is
                                        // downloaded yet, so status 1 is posted.
                                        isLocalHaveDownloadFileValue.postValue(false)
                                        //获取统计升级文件打下
                                        deviceUpdateFileSizeValue.postValue(
                                            FileUtils.getAllServerFileLength(
                                                urlList
                                            )
                                        )
                                        deviceUpdateStatusObserver.postValue(1)
                                    }
                                }
                            }
                            else -> {
                                // With several updates, each flagged item is checked against the
                                // local files. noDownloadNumber counts the missing ones and index1
                                // ends on the last missing one.
                                ThreadUtils.getCpuPool().execute {
                                    if (allFiles != null && allFiles.isNotEmpty()) {
                                        var noDownloadNumber = 0
                                        var index1 = -1
                                        for ((i, myDeviceResponseBean) in it.withIndex()) {
                                            if (TextUtils.equals(myDeviceResponseBean.updateFlag, "1")) {
                                                var isHaveDownload = false
                                                for (allFile in allFiles) {
                                                    if (allFile.name.contains("${myDeviceResponseBean.pnCode}") && allFile.name.contains(
                                                            "${myDeviceResponseBean.version}"
                                                        )
                                                    ) {
                                                        isHaveDownload = true
                                                    }
                                                }
                                                if (!isHaveDownload) {
                                                    index1 = i
                                                    noDownloadNumber += 1
                                                }
                                            }
                                        }
                                        // 0 missing gives status 3. Exactly 1 missing is handled
                                        // like a single update for that item. More than 1 gives
                                        // status 2, with the size summed over all flagged URLs.
                                        when (noDownloadNumber) {
                                            0 -> {
                                                isLocalHaveDownloadFileValue.postValue(true)
                                                //获取统计升级文件打下
                                                deviceUpdateFileSizeValue.postValue(
                                                    FileUtils.getAllServerFileLength(
                                                        urlList
                                                    )
                                                )
                                                deviceUpdateStatusObserver.postValue(3)
                                            }
                                            1 -> {
                                                deviceUpdatePathValue.postValue("https://update-files.example/" + it[index1].upgradePath)
                                                deviceUpdatePnValue.postValue(it[index1].pnCode)
                                                deviceUpdateNameValue.postValue(it[index1].upgradePath)
                                                deviceUpdateVersionValue.postValue(it[index1].version)
                                                deviceSingleUpdateValue.postValue(it[index1])
                                                // urlList is narrowed to the one missing package, so
                                                // the posted size covers only what still has to be
                                                // downloaded.
                                                urlList.clear()
                                                urlList.add("https://update-files.example/" + it[index1].upgradePath)
                                                isLocalHaveDownloadFileValue.postValue(false)
                                                //获取统计升级文件打下
                                                deviceUpdateFileSizeValue.postValue(
                                                    FileUtils.getAllServerFileLength(
                                                        urlList
                                                    )
                                                )
                                                deviceUpdateStatusObserver.postValue(1)
                                            }
                                            else -> {
                                                //获取统计升级文件打下
                                                deviceUpdateFileSizeValue.postValue(
                                                    FileUtils.getAllServerFileLength(
                                                        urlList
                                                    )
                                                )
                                                deviceUpdateStatusObserver.postValue(2)
                                            }
                                        }
                                    } else {
                                        //获取统计升级文件打下
                                        deviceUpdateFileSizeValue.postValue(
                                            FileUtils.getAllServerFileLength(
                                                urlList
                                            )
                                        )
                                        deviceUpdateStatusObserver.postValue(2)
                                    }
                                }
                            }
                        }
                    } else {
                        deviceUpdateStatusObserver.postValue(-1)
                    }
                }, {
                    deviceUpdateStatusObserver.postValue(-1)
                })
            }
        }
    }

    //设备单个文件下载
    fun deviceDownloadSingleFile() {
        // Progress is reset and status 1 posted before the name check, so a rejected name shows as
        // 1 followed by 4.
        upgradeProgress.postValue(0)
        upgradeStatus.postValue(1)
        val saveDir = FileUtils.getDeviceUpdatePath()
        // Builds the pn#version#name file name. checkLocalDeviceUpgrade and
        // getLocalDeviceUpdatePnName later split on "#" and expect exactly three parts, for
        // example "A1#2.0#pkg.bin".
        val saveName =
            deviceUpdatePnValue.value + "#" + deviceUpdateVersionValue.value + "#" + deviceUpdateNameValue.value
        // The download only starts when the built name resolves to a path inside the update
        // folder; otherwise status 4 is posted and nothing is fetched.
        if (!isInsideFolder(saveDir, saveName)) {
            upgradeStatus.postValue(4)
            return
        }
        // Downloads from the URL published by queryDeviceUpdate into the update folder. The
        // listener posts progress with status 2, status 3 on success and status 4 on failure.
        DownloadUtils.get().download(
            deviceUpdatePathValue.value, saveDir,
            saveName,
            object : DownloadUtils.OnDownloadListener {
                override fun onDownloadSuccess(file: File?) {
                    upgradeStatus.postValue(3)
                }

                override fun onDownloading(progress: Int) {
                    Log.e("tag", "onDownloading$progress")
                    upgradeProgress.postValue(progress)
                    upgradeStatus.postValue(2)
                }

                override fun onDownloadFailed(e: Exception?) {
                    Log.e("tag", "onDownloadFailed${e?.printStackTrace()}")
                    upgradeStatus.postValue(4)
                }
            })
    }

    /**
     * Resolves the folder and the folder-plus-name to canonical paths and requires the target to
     * start with the folder path plus a separator. Example: folder "/d/up" with name "../a"
     * resolves to "/d/a" and gives false. A name that resolves to the folder itself also fails.
     * Any exception during resolution gives false.
     */
    private fun isInsideFolder(folder: String, fileName: String): Boolean {
        return try {
            val base = File(folder).canonicalFile
            val target = File(base, fileName).canonicalFile
            target.path.startsWith(base.path + File.separator)
        } catch (e: Exception) {
            false
        }
    }

    //获取本地升级包设备名字
    fun getLocalDeviceUpdatePnName(): String {
        // Only file names that split on "#" into exactly three parts are used. The first part is
        // looked up as a pn in PnBean, and each model found is appended with a trailing "/".
        val allFiles = File(FileUtils.getDeviceUpdatePath()).listFiles()
        if (allFiles != null && allFiles.isNotEmpty()) {
            val builder = StringBuilder()
            for (allFile in allFiles) {
                if (allFile.name.contains("#")) {
                    val arr = allFile.name.split("#")
                    if (arr.size == 3) {
                        val findFirst =
                            LitePal.where("pn = ? ", arr[0]).findFirst(PnBean::class.java)
                        if (findFirst != null) {
                            builder.append(findFirst.model).append("/")
                        }
                    }
                }
            }
            // The last "/" is cut off, so models "M1" and "M2" give "M1/M2". With no folder, no
            // files or no matches the result is "".
            return if (builder.isNotEmpty()) {
                val substring = builder.substring(0, builder.length - 1)
                substring
            } else {
                ""
            }
        }
        return ""
    }

    //检查本地升级包
    fun checkLocalDeviceUpgrade() {
        // Files are considered only while eventViewModel.icConnect is true, and only if the name
        // has "#" and contains the cached PN code. Each match posts 4 and overwrites the
        // upgradeLocal fields, so the last match in listing order is the package that gets used.
        val allFiles = File(FileUtils.getDeviceUpdatePath()).listFiles()
        if (allFiles != null && allFiles.isNotEmpty()) {
            var number = 0
            for (allFile in allFiles) {
                if (eventViewModel.icConnect.value == true) {
                    if (allFile.name.contains("#") && allFile.name.contains(
                            CacheUtil.getDevicePNCode()
                        )
                    ) {
                        try {
                            val arr = allFile.name.split("#")
                            if (arr.size == 3) {
                                // These fields are written with setValue, so LiveData requires
                                // this method to run on the main thread.
                                upgradeLocalPnCode.value = arr[0]
                                upgradeLocalVersion.value = arr[1]
                                upgradeLocalFilePath.value =
                                    FileUtils.getDeviceUpdatePath() + allFile.name
                                upgradeLocalFileName.value = arr[2]
                                val findFirst = LitePal.where(
                                    "pn = ? ",
                                    upgradeLocalPnCode.value
                                )
                                    .findFirst(PnBean::class.java)
                                if (findFirst != null) {
                                    upgradeLocalModelName.value = findFirst.model
                                }
                            }
                            // A match is counted and status 4 posted even when its name does not
                            // split into three parts; in that case the upgradeLocal fields keep
                            // their earlier values.
                            number += 1
                            deviceUpdateStatusObserver.postValue(4)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
            // Status 5 means no local package for the connected device: no match, or an empty or
            // missing folder.
            if (number == 0) {
                deviceUpdateStatusObserver.postValue(5)
            }
        } else {
            deviceUpdateStatusObserver.postValue(5)
        }
    }

    //1.请求FTP端口， 2 请求其他两项 type = 1 走ftp  2 走其他
    fun getComplicatedFun(type: Int) {
        Log.e("tag120", "收到了通知---------------》进入getComplicatedFun")
        // Sends /getComplicatedFun on the shared TCP socket. The reply is JSON, and only code 0 is
        // handled; a parse error or any other exception in recv is printed and nothing else
        // happens.
        BaseTcpSocket.getInstance().send(
            DeviceDataUtils.encodeData("/getComplicatedFun"),
            object : ISocketListener {
                override fun connFaild(t: Throwable) {
                    ToastUtil.errorToast(R.string.guide_device_connect_fail)
                }

                override fun recv(data: String, offset: Int, size: Int, bytes: ByteArray?) {
                    try {
                        val ftpResponse =
                            GsonUtils.fromJson(data, DeviceComplicationFunResponse::class.java)
                        if (ftpResponse != null && ftpResponse.code == 0) {
                            if (ftpResponse.complicated != null) {
                                if (!TextUtils.isEmpty(ftpResponse.complicated!!.fileManage)) {
                                    if (ftpResponse.complicated!!.fileManage.contains("ftp://")) {
                                        val str = ftpResponse.complicated!!.fileManage
                                            .replace("ftp://", "")
                                        val array = str.split(":")
                                        ftpName = array[0].ifEmpty {
                                            ""
                                        }
                                        ftpPsw = array[1].ifEmpty {
                                            ""
                                        }
                                    }
                                }
                            }
                            CacheUtil.setDeviceFtpName(ftpName)
                            CacheUtil.setDeviceFtpPsw(ftpPsw)

                            // type 1 logs in over FTP and type 2 builds the function list and
                            // starts the device-info chain. Any other type only caches the
                            // credentials.
                            when (type) {
                                1 -> {
                                    // The client targets the cached device IP on port 21. The
                                    // manager keeps one slot: it is saved when the list is empty
                                    // and replaced at slot 0 otherwise, whether or not the login
                                    // succeeds. deviceUpgrade always uploads through slot 0.
                                    val clientBean = ClientBean()
                                    clientBean.host = CacheUtil.getDeviceIp()
                                    clientBean.port = 21
                                    clientBean._id = 1
                                    clientBean.userName = ftpName
                                    clientBean.password = ftpPsw
                                    clientBean.connectTimeout = 10
                                    clientBean.connect { isSuccess, iOException ->
                                        if (FtpClientManager.getInstance().clientBeanSize == 0) {
                                            FtpClientManager.getInstance().saveClientBean(clientBean)
                                        } else {
                                            FtpClientManager.getInstance()
                                                .updateClientBean(0, clientBean)
                                        }
                                        if (isSuccess) {
                                            ftpConnectObserver.postValue(true)
                                        } else {
                                            ftpConnectObserver.postValue(false)
                                        }
                                    }
                                }
                                2 -> {
                                    val functionList = mutableListOf<DeviceFunctionBean>()
                                    if (ftpResponse.complicated != null) {
                                        // Custom reticle (id 1) is offered when reticleCustom is
                                        // non-empty and the cached internal model is not exactly
                                        // "TD50l".
                                        if (!TextUtils.isEmpty(ftpResponse.complicated!!.reticleCustom) && !TextUtils.equals(
                                                CacheUtil.getDeviceInternalModel(), "TD50l"
                                            )
                                        ) {
                                            //定制分划
                                            functionList.add(
                                                DeviceFunctionBean(
                                                    1,
                                                    appContext.getString(R.string.custom_reticle),
                                                    R.mipmap.ic_customized_zoning,
                                                )
                                            )
                                        }
                                        // Ballistics (id 2) is offered only when the value equals
                                        // "ballisticsEdit0" exactly.
                                        if (!TextUtils.isEmpty(ftpResponse.complicated!!.ballisticsCalculation) && TextUtils.equals(
                                                ftpResponse.complicated!!.ballisticsCalculation,
                                                "ballisticsEdit0"
                                            )
                                        ) {
                                            //弹道计算
                                            functionList.add(
                                                DeviceFunctionBean(
                                                    2,
                                                    appContext.getString(R.string.ballistic_trajectory),
                                                    R.mipmap.ic_ballistic_calculation,
                                                )
                                            )
                                        }
                                    }
                                    if (functionList.isNotEmpty()) {
                                        functionLitObserver.postValue(functionList)
                                    }
                                    // The device-info chain starts even when no function was
                                    // found.
                                    saveMyDevice()
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun writeSuccess(data: ByteArray) {
                    Log.e("UDP1", "tcp发送数据")
                }

                override fun connClose() {
                    Log.e("UDP1", "tcp连接关闭")
                }

                override fun connSuccess() {
                    Log.e("UDP1", "tcp连接成功")
                }
            })
    }


    // 1 请求可以升级目录 ， 2 获取设备ftp用户信息 3 连接ftp
    fun getUpgradePath_2() {
        // Asks the device for its upgrade folder, posts it as upgradePath and then calls
        // getComplicatedFun(1), so the FTP login only starts after the path is known. Only a
        // JsonSyntaxException is caught here.
        BaseTcpSocket.getInstance().send(
            DeviceDataUtils.encodeData("/tools/upgrade/before"),
            object : ISocketListener {
                override fun connFaild(t: Throwable) {
                    ToastUtil.errorToast(R.string.guide_device_connect_fail)
                }

                override fun recv(data: String, offset: Int, size: Int, bytes: ByteArray?) {
                    try {
                        val response =
                            GsonUtils.fromJson(data, DeviceToolsUpgradeBeforeResponse::class.java)
                        upgradePath.postValue(response.value)
                        getComplicatedFun(1)
                    } catch (e: JsonSyntaxException) {
                        e.printStackTrace()
                    }
                }

                override fun writeSuccess(data: ByteArray) {
                    Log.e("UDP1", "tcp发送数据")
                }

                override fun connClose() {
                    Log.e("UDP1", "tcp连接关闭")
                }

                override fun connSuccess() {
                    Log.e("UDP1", "tcp连接成功")
                }
            })
    }

    //ftp升级设备
    fun deviceUpgrade(context: Context) {
        // Needs a saved FTP client and a local package path and name from checkLocalDeviceUpgrade;
        // otherwise the method does nothing and posts no status. The FileInputStream is opened on
        // the calling thread, so a missing file throws FileNotFoundException out of this method.
        val mClients = FtpClientManager.getInstance().clientList
        if (mClients.isNotEmpty() && !TextUtils.isEmpty(upgradeLocalFilePath.value) && !TextUtils.isEmpty(
                upgradeLocalFileName.value
            )
        ) {
            //本地升级包的命名规则：pn#版本#名字
            val fileNameList = ArrayList<String>()
            val fileInputStream = ArrayList<FileInputStream>()
            val value = File(upgradeLocalFilePath.value!!)
            fileNameList.add(upgradeLocalFileName.value!!)
            fileInputStream.add(FileInputStream(value))
            // The upload task is started on the UI thread and writes the single package into
            // upgradePath on the device through the first saved client.
            ThreadUtils.runOnUiThread {
                FtpClientUtil.obtainAndStartUploadFilesTask(
                    context,
                    mClients[0].client,
                    "${upgradePath.value}",
                    fileNameList,
                    fileInputStream,
                    object :
                        FtpClientUtil.UploadCallback {
                        override fun onFileUploading(fullPath: String) {
                            Log.e("发送数据：", "onFileProgress$fullPath")
                        }

                        override fun onProgress(progress: Long, total: Long) {
                            Log.e(
                                "发送数据：",
                                "progress:" + progress + "total:" + total
                            )
                            // Percent is progress / total * 100, truncated. Example: 512 of 2048
                            // gives 25. A total of 0 gives NaN or Infinity, which toInt turns into
                            // 0 or Int.MAX_VALUE.
                            upgradeProgress.postValue((progress / total.toFloat() * 100).toInt())
                            upgradeStatus.postValue(2)
                        }

                        override fun onSpeed(speed: Long) {
                            // Every speed report resets progress to 0 and status to 1.
                            upgradeProgress.postValue(0)
                            upgradeStatus.postValue(1)
                            Log.e("发送数据：", "onSpeed")
                        }

                        override fun onComplete(completedInfo: String) {
                            Log.e("发送数据：", "onCompleted")
                            // On completion, status 3 is posted, the local package is deleted, and
                            // only then is the device told to start upgrading. On error the file
                            // is kept.
                            upgradeStatus.postValue(3)
                            if (File(upgradeLocalFilePath.value!!).exists()) {
                                File(upgradeLocalFilePath.value!!).delete()
                            }
                            //通知设备开始升级
                            noticeUpgradeStart()
                        }

                        override fun onError(e: Exception) {
                            upgradeStatus.postValue(4)
                            Log.e("发送数据：", "onError$e")
                        }
                    })
            }
        }
    }

    //App发起软件升级开始API   /tools/upgrade/start
    fun noticeUpgradeStart() {
        // The device-side file is upgradePath + "/" + file name; for example "/tmp" and "pkg.bin"
        // give "/tmp/pkg.bin". The type comes from getBasicInfo.
        val deviceUpgradeBean = DeviceUpgradeBean(
            "/tools/upgrade/start",
            upgradePath.value + "/" + upgradeLocalFileName.value,
            upgradeTypeValue.value
        )
        BaseTcpSocket.getInstance().send(
            DeviceDataUtils.encodeData(GsonUtils.toJson(deviceUpgradeBean)),
            object : ISocketListener {
                override fun connFaild(t: Throwable) {
                    ToastUtil.errorToast(R.string.guide_device_connect_fail)
                }

                // Any reply, whatever it contains, stops the UDP socket, closes the TCP socket and
                // reports success, so later TCP requests need a new connection.
                override fun recv(data: String, offset: Int, size: Int, bytes: ByteArray?) {
                    try {
                        UdpUtils.getInstance().stopUdpSocket()
                        BaseTcpSocket.getInstance().close()
                        noticeDeviceUpdateObserver.postValue(true)
                    } catch (e: JsonSyntaxException) {
                        e.printStackTrace()
                    }
                }

                override fun writeSuccess(data: ByteArray) {
                    Log.e("UDP1", "tcp发送数据")
                }

                override fun connClose() {
                    Log.e("UDP1", "tcp连接关闭")
                }

                override fun connSuccess() {
                    Log.e("UDP1", "tcp连接成功")
                }
            })
    }

    //获取设备详情并保存  /ping
    fun saveMyDevice() {
        // Sends /ping and ignores the reply text. The reply is the signal to update or insert the
        // device row keyed by the cached PN code, using the cached SN and model. The chain then
        // moves to getOtherFun. A connection failure ends the chain with no notice.
        BaseTcpSocket.getInstance().send(
            DeviceDataUtils.encodeData("/ping"),
            object : ISocketListener {
                override fun connFaild(t: Throwable) {

                }

                override fun recv(data: String, offset: Int, size: Int, bytes: ByteArray?) {
                    try {
                        val findFirst = LitePal.where("pnCode = ? ", CacheUtil.getDevicePNCode())
                            .findFirst(MyDeviceResponseBean::class.java)
                        if (findFirst != null) {
                            findFirst.pnCode = CacheUtil.getDevicePNCode()
                            findFirst.snCode = CacheUtil.getDeviceSNCode()
                            findFirst.modelName = CacheUtil.getDeviceInternalModel()
                            findFirst.save()
                        } else {

                            MyDeviceResponseBean(
                                modelName = CacheUtil.getDeviceInternalModel(),
                                pnCode = CacheUtil.getDevicePNCode(),
                                snCode = CacheUtil.getDeviceSNCode()
                            ).save()
                        }
                        // Each step calls the next from its recv, so the requests go over the
                        // socket one after another: getOtherFun, getOtherFunStorage, getBasicInfo,
                        // syncTime.
                        getOtherFun()
                    } catch (e: JsonSyntaxException) {
                        e.printStackTrace()
                    }
                }

                override fun writeSuccess(data: ByteArray) {
                    Log.e("UDP1", "tcp发送数据")
                }

                override fun connClose() {
                    Log.e("UDP1", "tcp连接关闭")
                }

                override fun connSuccess() {
                    Log.e("UDP1", "tcp连接成功")
                }
            })
    }

    fun getOtherFun() {
        BaseTcpSocket.getInstance().send(
            DeviceDataUtils.encodeData("/getOtherFun/WiFiSSID"),
            object : ISocketListener {
                override fun connFaild(t: Throwable) {

                }

                // The SSID is cached and written to the row keyed by the cached PN code. An
                // exception in this block skips getOtherFunStorage and ends the chain.
                override fun recv(data: String, offset: Int, size: Int, bytes: ByteArray?) {
                    try {
                        val response =
                            GsonUtils.fromJson(
                                data,
                                OtherFunWIFISSIDResponse::class.java
                            )
                        if (response != null) {
                            // The string template stores the text "null" when value is null.
                            CacheUtil.setDeviceSSID("${response.value}")
                            val findFirst = LitePal.where("pnCode = ? ", CacheUtil.getDevicePNCode())
                                .findFirst(MyDeviceResponseBean::class.java)
                            findFirst.ssid = response.value
                            findFirst.save()
                        }
                        getOtherFunStorage()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun writeSuccess(data: ByteArray) {
                    Log.e("UDP1", "tcp发送数据")
                }

                override fun connClose() {
                    Log.e("UDP1", "tcp连接关闭")
                }

                override fun connSuccess() {
                    Log.e("UDP1", "tcp连接成功")
                }
            })
    }

    fun getOtherFunStorage() {
        BaseTcpSocket.getInstance().send(
            DeviceDataUtils.encodeData("/getOtherFun/storage"),
            object : ISocketListener {
                override fun connFaild(t: Throwable) {

                }

                // Capacity and available space are stored only when code is 0, but the chain
                // continues to getBasicInfo either way unless an exception occurs.
                override fun recv(data: String, offset: Int, size: Int, bytes: ByteArray?) {
                    try {
                        val response =
                            GsonUtils.fromJson(
                                data,
                                GetOtherFunStorageResponse::class.java
                            )
                        if (response != null && response.code == 0) {
                            CacheUtil.setDeviceCapacity("${response.capacity}")
                            CacheUtil.setDeviceAvailable("${response.available}")
                            val findFirst = LitePal.where("pnCode = ? ", CacheUtil.getDevicePNCode())
                                .findFirst(MyDeviceResponseBean::class.java)
                            findFirst.capacity = response.capacity
                            findFirst.available = response.available
                            findFirst.save()
                        }
                        getBasicInfo()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun writeSuccess(data: ByteArray) {
                    Log.e("UDP1", "tcp发送数据")
                }

                override fun connClose() {
                    Log.e("UDP1", "tcp连接关闭")
                }

                override fun connSuccess() {
                    Log.e("UDP1", "tcp连接成功")
                }
            })
    }

    fun getBasicInfo() {
        BaseTcpSocket.getInstance().send(
            DeviceDataUtils.encodeData("/basicInfo"),
            object : ISocketListener {
                override fun connFaild(t: Throwable) {

                }

                override fun recv(data: String, offset: Int, size: Int, bytes: ByteArray?) {
                    try {
                        val response = GsonUtils.fromJson(data, DeviceBasicInfoResponse::class.java)
                        if (response != null) {
                            //获取到软件版本号
                            if (TextUtils.equals(response.path, "/basicInfo")) {
                                val findFirst =
                                    LitePal.where("pnCode = ? ", CacheUtil.getDevicePNCode())
                                        .findFirst(MyDeviceResponseBean::class.java)
                                // Both version fields are written to the row even when null.
                                findFirst.softwareVersion = response.upgradeAll?.compVersion
                                findFirst.hardwareVersion = response.upgradeAll?.softHardId
                                findFirst.save()

                                // When compVersion and version are both present, "all" is posted
                                // after "compVersion", so upgradeTypeValue ends up as "all".
                                if (response.upgradeAll?.compVersion != null) {
                                    CacheUtil.setDeviceSoftVersion(response.upgradeAll?.compVersion!!)
                                    upgradeTypeValue.postValue("compVersion")
                                }
                                if (response.upgradeAll?.softHardId != null) {
                                    CacheUtil.setDeviceHardVersion(response.upgradeAll?.softHardId!!)
                                }
                                if (response.upgradeAll?.version != null) {
                                    upgradeTypeValue.postValue("all")
                                }
                                syncTime()
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun writeSuccess(data: ByteArray) {
                    Log.e("UDP1", "tcp发送数据")
                }

                override fun connClose() {
                    Log.e("UDP1", "tcp连接关闭")
                }

                override fun connSuccess() {
                    Log.e("UDP1", "tcp连接成功")
                }
            })
    }

    fun syncTime() {
        // Sends the current local time in the DATE_PATTERN_SS format together with the zone offset
        // hours. Any reply marks device info as loaded; a failure leaves isLoadDeviceInfo
        // unchanged.
        BaseTcpSocket.getInstance().send(
            DeviceDataUtils.encodeData(GsonUtils.toJson(
                SetOtherFunSyncTime(
                    path = "/setOtherFun/syncTime",
                    value = DatetimeUtil.formatDate(DatetimeUtil.DATE_PATTERN_SS),
                    zoneOffsetHour = DatetimeUtil.getZoneOffsetHour()
                )
            )),
            object : ISocketListener {
                override fun connFaild(t: Throwable) {

                }

                override fun recv(data: String, offset: Int, size: Int, bytes: ByteArray?) {
                    isLoadDeviceInfo.postValue(true)
                }

                override fun writeSuccess(data: ByteArray) {
                    Log.e("UDP1", "tcp发送数据")
                }

                override fun connClose() {
                    Log.e("UDP1", "tcp连接关闭")
                }

                override fun connSuccess() {
                    Log.e("UDP1", "tcp连接成功")
                }
            })
    }

//设备接口协议信息处理  通过接口请求来先确定设备的协议类型：是否为MATE
    /**
     * 走OKHTTP发起请求
     */
    fun requestSimpleProtocol() {
        // The HTTP check uses a connect timeout of 1500. A request error posts 0 without changing
        // icConnect or the cached agreement.
        OkHttpUtils.get()
            .url(Constants.SIMPLE_PROTOCOL_CHECK)
            .build().connTimeOut(1500)
            .execute(object : StringCallback() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    e.printStackTrace()
                    Log.e("tag", "onError${call}===============${id}")
                    simpleProtocolStatus.postValue(0)
                }

                override fun onResponse(result: String, id: Int) {
                    Log.e("tag", "onError${result}===============${id}")
                    // The JSON sits between "<body>" and "</body>", and 6 is the length of
                    // "<body>". Example: "<html><body>{\"code\":0}</body></html>" yields
                    // "{\"code\":0}".
                    if (result.contains("<body>") && result.contains("</body>")) {
                        try {
                            val resultJson =
                                result.substring(result.indexOf("<body>") + 6, result.indexOf("</body>"))
                            val response = GsonUtils.fromJson(resultJson, SimpleProtocolResponse::class.java)
                            // Code 0 posts 1 and caches "SIMPLE", and a rootfs containing "lc321B"
                            // goes on to the MATE TCP check. Any other code, a parse error or a
                            // missing body posts 0, sets icConnect false and clears the agreement.
                            if (response.code == 0) {
                                simpleProtocolStatus.postValue(1)
                                CacheUtil.setDeviceAgreement("SIMPLE")
                                if (!TextUtils.isEmpty(response.rootfs) && response.rootfs.contains(
                                        "lc321B"
                                    )
                                ) {
                                    connectDeviceMate()
                                }
                            } else {
                                simpleProtocolStatus.postValue(0)
                                eventViewModel.icConnect.postValue(false)
                                CacheUtil.setDeviceAgreement("")
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            simpleProtocolStatus.postValue(0)
                            eventViewModel.icConnect.postValue(false)
                            CacheUtil.setDeviceAgreement("")
                        }
                    } else {
                        simpleProtocolStatus.postValue(0)
                        eventViewModel.icConnect.postValue(false)
                        CacheUtil.setDeviceAgreement("")
                    }
                }
            })
    }

    //SIMPLE走TCP去判断连接
    fun connectDeviceMate() {
        // Opens TCP to WIFI_IP on port 2001. On connect it caches the IP, replaces the "SIMPLE"
        // agreement with "MATE" and posts true. A failure is only logged, so
        // mateTcpConnectObserver is never posted false.
        BaseTcpSocket.getInstance().setData(
            Constants.WIFI_IP,
            2001,
            object : ISocketListener {
                override fun connSuccess() {
                    Log.d("MATE-TCP 链接：", "tcp连接成功")

                    CacheUtil.setDeviceIp(Constants.WIFI_IP)
                    CacheUtil.setDeviceAgreement("MATE")
                    mateTcpConnectObserver.postValue(true)
                }

                override fun connFaild(t: Throwable) {
                    Log.d("MATE-TCP 链接：", "tcp连接失败")
                }

                override fun connClose() {
                    Log.d("MATE-TCP 链接：", "tcp连接关闭")
                }

                override fun recv(data: String, offset: Int, size: Int, bytes: ByteArray?) {
                    Log.d("MATE-TCP 链接：", "tcp接收到返回数据")
                }

                override fun writeSuccess(data: ByteArray) {
                    Log.d("MATE-TCP 链接：", "tcp发送数据$data")
                }
            })
    }

//MATE获取设备信息相关操作
    var matePacketLengthValue = MutableLiveData<Int>()                                 //包长度
    /**
     * Byte count expected for each packet reply: the size field from the header plus 8.
     */
    var matePacketSizeValue = MutableLiveData<Int>()                                   //包大小
    /**
     * Posted true once a full packet yields a PN code.
     */
    var mateHomeStatusValue = MutableLiveData<Boolean>()                               //首页状态
    var mateTcpConnectObserver = MutableLiveData<Boolean>()                            //MATE的TCP连接结果

    //获取数据
    fun getMateDeviceInfoHeadData() {
        // Resets the sequence counter so that getMateDeviceInfo starts from the first packet. The
        // request is a fixed byte sequence.
        index = 0
        val sendMsg = byteArrayOf(
            0xaa.toByte(),
            0x09,
            0x01,
            0xe8.toByte(),
            0x05,
            0x00,
            0x03,
            0x00,
            0x00,
            0x00,
            0xa4.toByte(),
            0xeb.toByte(),
            0xaa.toByte()
        )
        BaseTcpSocket.getInstance().send(sendMsg, object : ISocketListener {
            override fun connFaild(t: Throwable) {

            }

            override fun recv(data: String, offset: Int, size: Int, bytes: ByteArray?) {
                // Gson writes the byte array as text such as "[-86,9,1,...]", with each byte as a
                // signed decimal. The substring drops the leading "[" and ends just after the
                // last "-86", three characters long. Each value is then turned back into two hex
                // digits: 5 gives "5", padded to "05"; -24 gives "ffffffe8", of which only "e8" is
                // kept.
                val dataString = GsonUtils.toJson(bytes)
                if (dataString != null) {
                    // Only replies whose text contains all four values are parsed; any other reply
                    // leaves both packet LiveData unchanged.
                    if (dataString.contains("85") && dataString.contains("-21") && dataString.contains(
                            "-24"
                        ) && dataString.contains(
                            "-86"
                        )
                    ) {
                        val subEvenStr = dataString.substring(1, (dataString.lastIndexOf("-86") + 3))
                        val strArr = subEvenStr.split(",")
                        val receiveSb = StringBuilder()
                        for (str in strArr) {
                            val hexStr = Integer.toHexString(str.toInt())
                            if (hexStr.length == 2) {
                                receiveSb.append(hexStr)
                            } else if (hexStr.length == 1) {
                                receiveSb.append("0$hexStr")
                            } else if (hexStr.length > 2) {
                                receiveSb.append(
                                    hexStr.substring(
                                        hexStr.length - 2,
                                        hexStr.length
                                    )
                                )
                            }
                        }
                        // receiveSb holds two hex characters per byte, so characters 16 to 24 are
                        // bytes 8 to 11 and characters 24 to 32 are bytes 12 to 15. Each field is
                        // decoded with DataUtil.hexStringToLittleEndianInt.
                        val size =
                            DataUtil.hexStringToLittleEndianInt(
                                receiveSb.substring(
                                    16,
                                    24
                                )
                            )
                        matePacketLengthValue.postValue(
                            DataUtil.hexStringToLittleEndianInt(
                                receiveSb.substring(24, 32)
                            )
                        )
                        // 8 is added to the decoded size field; for a field of 100 the expected
                        // reply is 108 bytes.
                        matePacketSizeValue.postValue(8 + size)
                    }
                }
            }

            override fun writeSuccess(data: ByteArray) {
            }

            override fun connSuccess() {
                Log.e("MATE-TCP", "tcp连接成功")
            }

            override fun connClose() {
                Log.e("MATE-TCP", "tcp连接关闭")
            }
        })
    }

    //获取所有的包数据
    private var index = 0

    /**
     * The header reply must have been parsed first, because matePacketLengthValue.value!! throws
     * while it is null. Requests stop once index reaches the packet count. The request is a fixed
     * prefix, the sequence string, a check string from DataUtil and a fixed suffix.
     */
    fun getMateDeviceInfo() {
        //逐个序号请求包数据，直到达到包长度
        if (index < (matePacketLengthValue.value!!.toInt())) {
            val sequence = DataUtil.intToLittleEndianString(index)
            val crcString = DataUtil.convertToTwoCharStringArray("AA0901E80501$sequence")
            val sendMsg = DataUtil.hexStringToUnsignedByteArray(
                "AA0901E80501$sequence$crcString" + "EBAA"
            )
            // Each call has its own counter and buffer, so one packet's bytes build up across
            // several recv callbacks.
            var receiveLength = 0
            val stream = ByteArrayOutputStream()
            BaseTcpSocket.getInstance().send(sendMsg, object : ISocketListener {
                override fun recv(
                    data: String,
                    offset: Int,
                    size: Int,
                    bytes: ByteArray?
                ) {
                    // Chunks are added until the total reaches the expected size. Example: an
                    // expected 108 bytes arriving as 60 then 48 is parsed on the second chunk.
                    receiveLength += size
                    val subEvenStr = bytes!!.copyOfRange(0, size)
                    stream.write(subEvenStr)
                    if (matePacketSizeValue.value != null) {
                        // Parsing happens only when the total equals the expected size exactly; a
                        // total past it skips parsing but still moves on to the next sequence.
                        if (receiveLength == matePacketSizeValue.value!!.toInt()) {
                            //最后组装全部数据
                            val dataString = stream.toString()
                            println("包数据 ： $dataString")
                            // Each "key=(.*)" takes the rest of the line after the first match,
                            // since "." does not match a line break. Example: "pn=A1\nsn=S9" gives
                            // pn "A1" and sn "S9".
                            val pnPartString = "pn=(.*)"
                            val regexMatch_pn = (pnPartString.toRegex()).find(dataString)
                            if (regexMatch_pn != null) {
                                regexMatch_pn.groups[1]?.let {
                                    CacheUtil.setDevicePNCode(it.value)
                                    //设备首页刷新接口
                                    mateHomeStatusValue.postValue(true)
                                }
                            }
                            val snPartString = "sn=(.*)"
                            val regexMatch_sn = (snPartString.toRegex()).find(dataString)
                            if (regexMatch_sn != null) {
                                regexMatch_sn.groups[1]?.let {
                                    CacheUtil.setDeviceSNCode(it.value)
                                }
                            }
                            val modelPartString = "internalModel=(.*)"
                            val regexMatch_model =
                                (modelPartString.toRegex()).find(dataString)
                            if (regexMatch_model != null) {
                                regexMatch_model.groups[1]?.let {
                                    CacheUtil.setDeviceInternalModel(it.value)
                                }
                            }
                            val versionPartString = "compVersion=(.*)"
                            // Versions default to "", so the saved row gets empty strings when the
                            // packet has no such key.
                            var version = ""
                            val regexMatch_version =
                                (versionPartString.toRegex()).find(dataString)
                            regexMatch_version?.groups?.get(1)?.let {
                                version = it.value
                                CacheUtil.setCompVersion(it.value)
                            }
                            val hardwareVersionPartString = "hardwareVersion=(.*)"
                            var hardwareVersion = ""
                            val regexMatch_hardwareVersion =
                                (hardwareVersionPartString.toRegex()).find(dataString)
                            regexMatch_hardwareVersion?.groups?.get(1)?.let {
                                hardwareVersion = it.value
                                CacheUtil.setHardwareVersion(it.value)
                            }
                            //获取的设备版本信息保存
                            val findFirst =
                                LitePal.where("pnCode = ? ", CacheUtil.getDevicePNCode())
                                    .findFirst(
                                        MyDeviceResponseBean::class.java
                                    )
                            // Updates or inserts the row keyed by the PN code cached just above,
                            // so every packet that parses writes the row again.
                            if (findFirst != null) {
                                findFirst.pnCode = CacheUtil.getDevicePNCode()
                                findFirst.snCode = CacheUtil.getDeviceSNCode()
                                findFirst.modelName = CacheUtil.getDeviceInternalModel()
                                findFirst.softwareVersion = version
                                findFirst.hardwareVersion = hardwareVersion
                                findFirst.save()
                            } else {
                                MyDeviceResponseBean(
                                    modelName = CacheUtil.getDeviceInternalModel(),
                                    pnCode = CacheUtil.getDevicePNCode(),
                                    snCode = CacheUtil.getDeviceSNCode(),
                                    softwareVersion = version,
                                    hardwareVersion = hardwareVersion
                                ).save()
                            }
                            //设备显示 拼接
                            val functionBeans = mutableListOf<DeviceFunctionBean>()
                            //弹道计算：数据中包含 "ballisticVersion1" 时才显示
                            if (dataString.contains("ballisticVersion1")) {
                                functionBeans.add(
                                    DeviceFunctionBean(
                                        2, appContext.getString(
                                            R.string.ballistic_trajectory
                                        ), R.mipmap.ic_ballistic_calculation,
                                    )
                                )
                            }
                            // Only the ballistics entry can be built from MATE data, and the list
                            // is posted only when it is present.
                            if (functionBeans.isNotEmpty()) {
                                functionLitObserver.postValue(functionBeans)
                            }
                        }
                    }
                    // Once the whole packet has arrived the index moves on and the next sequence
                    // number is requested. This continues until index reaches the packet count.
                    if (receiveLength >= (matePacketSizeValue.value ?: 0)) {
                        index += 1
                        getMateDeviceInfo()
                    }
                }

                override fun writeSuccess(data: ByteArray) {
                }

                override fun connSuccess() {
                    Log.e("UDP1", "tcp连接成功")
                }

                override fun connFaild(t: Throwable) {
                    // On failure the index does not advance and no further packet is requested.
                    ToastUtil.errorToast(R.string.guide_device_connect_fail)
                }

                override fun connClose() {
                    Log.e("UDP1", "tcp连接关闭")
                }
            })
        }
    }
}
