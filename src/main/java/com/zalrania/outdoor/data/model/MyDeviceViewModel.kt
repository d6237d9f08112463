/*
 * Lists the user's devices and drives a firmware upgrade over the device's local TCP and FTP
 * links. getMyDeviceList asks the server for device updates: when not logged in it sends the
 * locally stored device records, and it falls back to those records if the server's list is empty
 * or the request fails. The upgrade runs as a chain. getUpgradePath_2 asks the device for a remote
 * directory and then calls getComplicatedFun, which reads FTP credentials and connects an FTP
 * client. deviceUpgrade uploads the chosen local file through that client, and a finished upload
 * calls getBasicInfo, which sends one or two start commands through noticeUpgradeStart. The steps
 * share upgradePath, the local file LiveData and the FTP client held by FtpClientManager.
 */
package com.zalrania.outdoor.data.model

import android.content.Context
import android.text.TextUtils
import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.android.jetpackmvvm.base.viewmodel.BaseViewModel
import com.android.jetpackmvvm.ext.request
import com.android.jetpackmvvm.ext.requestNoCheck
import com.android.jetpackmvvm.state.ResultState
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ThreadUtils
import com.google.gson.JsonSyntaxException
import com.zalrania.outdoor.R
import com.zalrania.outdoor.app.network.apiService
import com.zalrania.outdoor.app.network.stateCallback.ListDataUiState
import com.zalrania.outdoor.app.util.CacheUtil
import com.zalrania.outdoor.app.util.ToastUtil
import com.zalrania.outdoor.data.model.bean.AddMyDeviceBean
import com.zalrania.outdoor.data.model.bean.ApiResponse
import com.zalrania.outdoor.data.model.bean.DeviceBasicInfoResponse
import com.zalrania.outdoor.data.model.bean.DeviceComplicationFunResponse
import com.zalrania.outdoor.data.model.bean.DeviceToolsUpgradeBeforeResponse
import com.zalrania.outdoor.data.model.bean.DeviceUpgradeBean
import com.zalrania.outdoor.data.model.bean.MyDeviceResponseBean
import com.zalrania.outdoor.ui.ftp.ClientBean
import com.zalrania.outdoor.ui.ftp.FtpClientManager
import com.zalrania.outdoor.ui.ftp.FtpClientUtil
import com.zalrania.outdoor.ui.socket.BaseTcpSocket
import com.zalrania.outdoor.ui.socket.DeviceDataUtils
import com.zalrania.outdoor.ui.socket.ISocketListener

import java.io.File
import java.io.FileInputStream

import org.litepal.LitePal

class MyDeviceViewModel : BaseViewModel() {
    /**
     * Set with .value inside the request callbacks, so observers get each list result on the main
     * thread.
     */
    var deviceListDataState = MutableLiveData<ListDataUiState<MyDeviceResponseBean>>()
    var clickCurrentPosition = MutableLiveData<Int>()
    /**
     * The id sent by both delete calls; while it is null, both delete methods do nothing.
     */
    var idValue: String? = null
    /**
     * Both delete methods post to this one observer, so a result does not show which delete
     * produced it.
     */
    var deviceDetailDeleteObserver = MutableLiveData<ResultState<ApiResponse<Any>>>()
    var addDeviceObserver = MutableLiveData<ResultState<ApiResponse<Any>>>()
    var isOpenSelect = MutableLiveData<Boolean>()
    var upgradePath = MutableLiveData<String>()
    var updateFlag = MutableLiveData<String>()
    var pnCodeValue = MutableLiveData<String>()
    var modelNameValue = MutableLiveData<String>()
    var versionValue = MutableLiveData<String>()
    var idDownloadSend = MutableLiveData<Int>()
    /**
     * Posted only from the success callback of getMyDeviceList and only ever with true.
     */
    var isNetworkValue = MutableLiveData<Boolean>()
    /**
     * True while upload progress arrives, and false once the upload completes or fails.
     */
    var isDownloadOrSend = MutableLiveData<Boolean>()


    var ftpName = ""
    var ftpPsw = ""
    /**
     * Posted true only when the FTP connection succeeds; a failed connection posts 4 to
     * upgradeStatus instead.
     */
    var ftpConnectTypeObserver = MutableLiveData<Boolean>()
    /**
     * Posted false when a device reply in the path or credential step cannot be parsed or read.
     */
    var isDeviceOnLineObserver = MutableLiveData<Boolean>()

    /**
     * The caller sets the local file path and name; deviceUpgrade needs both, and the file at this
     * path is deleted after a successful upload.
     */
    var upgradeLocalFilePath = MutableLiveData<String>()
    var upgradeLocalFileName = MutableLiveData<String>()
    /**
     * Upload progress as a whole percentage from 0 to 100, computed in onProgress.
     */
    var upgradeProgress = MutableLiveData<Int>()
    /**
     * The upload posts 1 on speed, 2 on progress, 3 on completion and 4 on any failure, including
     * a failed FTP connection.
     */
    var upgradeStatus = MutableLiveData<Int>()

    init {
        isOpenSelect.value = false
    }

    /**
     * Builds the request parameter and then sends the server result, or the local fallback, to
     * deviceListDataState.
     */
    fun getMyDeviceList(isRefresh: Boolean) {
        var param = ""
        // A logged-in user sends an empty parameter.
        if (CacheUtil.isLogin()) {
            param = ""
        } else {
            // When not logged in, the device records stored locally through LitePal are sent to
            // the server as JSON.
            val dataList = LitePal.findAll(MyDeviceResponseBean::class.java)
            if (dataList.isNotEmpty()) {

                val dataListTemp = mutableListOf<AddMyDeviceBean>()
                dataList.forEach {
                    // A record is sent only if it has both pnCode and softwareVersion. For
                    // example, three stored records with one missing its version give a JSON array
                    // of two.
                    if (!TextUtils.isEmpty(it.pnCode) && !TextUtils.isEmpty(it.softwareVersion)) {
                        dataListTemp.add(
                            AddMyDeviceBean(
                                it.modelName,
                                it.snCode,
                                it.pnCode,
                                it.capacity,
                                it.available,
                                it.softwareVersion,
                                it.hardwareVersion,
                                it.ssid
                            )
                        )
                    }
                }
                // When no records are stored, param stays the empty string.
                param = GsonUtils.toJson(dataListTemp)
                Log.e("tag98", param)
            }
        }
        request({
            apiService.queryDeviceUpdate(param)
        }, {
            isNetworkValue.postValue(true)
            // In this branch isEmpty and isFirstEmpty are always false.
            if (it.isNotEmpty()) {
                val listDataUiState = ListDataUiState(
                    isSuccess = true,
                    isRefresh = isRefresh,
                    isEmpty = it.isEmpty(),
                    isFirstEmpty = isRefresh && it.isEmpty(),
                    listData = it

                )
                deviceListDataState.value = listDataUiState
            } else {
                // An empty server list falls back to the local records and always reports a
                // refresh, so the shown list is replaced by them.
                val dataList = LitePal.findAll(MyDeviceResponseBean::class.java)
                val listDataUiState = ListDataUiState(
                    isSuccess = true,
                    isRefresh = true,
                    isEmpty = dataList.isEmpty(),
                    isFirstEmpty = dataList.isEmpty(),
                    listData = dataList.ifEmpty { arrayListOf() }

                )
                deviceListDataState.value = listDataUiState
            }
        }, {
            // On a failed request the same local fallback is used, and isSuccess stays true, so
            // the UI shows the stored devices rather than an error state.
            val dataList = LitePal.findAll(MyDeviceResponseBean::class.java)
            val listDataUiState = ListDataUiState(
                isSuccess = true,
                isRefresh = true,
                isEmpty = dataList.isEmpty(),
                isFirstEmpty = dataList.isEmpty(),
                listData = dataList.ifEmpty { arrayListOf() }

            )
            deviceListDataState.value = listDataUiState
        }, false)


    }

    fun deleteMyDeviceDetail() {
        idValue?.let {
            requestNoCheck({ apiService.deleteMyDeviceDetail(it) }, deviceDetailDeleteObserver, true)
        }
    }

    fun deleteMyDeviceList() {
        idValue?.let {
            requestNoCheck({ apiService.deleteMyDeviceList(it) }, deviceDetailDeleteObserver, false)
        }
    }


    /**
     * Sends the "/tools/upgrade/before" command to the device and parses the JSON reply. The
     * reply's value is posted as upgradePath, which becomes the upload directory and the prefix of
     * the start command's file path.
     */
    fun getUpgradePath_2() {
        BaseTcpSocket.getInstance().send(DeviceDataUtils.encodeData("/tools/upgrade/before"), object : ISocketListener {
            override fun connSuccess() {
                Log.e("UDP1", "tcp连接成功")

            }

            override fun connFaild(t: Throwable?) {
                // A connection failure only shows a toast; no LiveData is posted.
                ToastUtil.errorToast(R.string.guide_device_connect_fail)
            }

            override fun recv(data: String?, offset: Int, size: Int, bytes: ByteArray?) {
                Log.e("UDP1", "接收到数据" + data)

                try {
                    val deviceInfo = GsonUtils.fromJson(data, DeviceToolsUpgradeBeforeResponse::class.java)
                    upgradePath.postValue(deviceInfo.value)
                    // Runs only after a reply has been parsed, so the credential step always
                    // follows the path step.
                    getComplicatedFun()

                } catch (e: Exception) {
                    e.printStackTrace()
                    // Any exception while parsing or reading the reply stops the chain here.
                    isDeviceOnLineObserver.postValue(false)
                }
            }

            override fun writeSuccess(data: ByteArray?) {
                Log.e("UDP1", "tcp发送数据")
            }

            override fun connClose() {
                Log.e("UDP1", "tcp连接关闭")
            }

        })
    }


    /**
     * Sends "/getComplicatedFun", reads the FTP login from the reply and connects an FTP client to
     * the device.
     */
    fun getComplicatedFun() {
        BaseTcpSocket.getInstance().send(DeviceDataUtils.encodeData("/getComplicatedFun"), object : ISocketListener {
            override fun connSuccess() {
                Log.e("UDP1", "tcp连接成功")

            }

            override fun connFaild(t: Throwable?) {
                ToastUtil.errorToast(R.string.guide_device_connect_fail)
            }

            override fun recv(data: String?, offset: Int, size: Int, bytes: ByteArray?) {
                Log.e("UDP1", "接收到数据")

                try {
                    val deviceInfo = GsonUtils.fromJson(data, DeviceComplicationFunResponse::class.java)
                    // The full response carries the FTP credentials, so only the path is logged
                    Log.e("tag", "获取常用支持的复杂功能列表" + deviceInfo?.path)
                    if (deviceInfo != null) {
                        // The client is built only when the reply has code 0 and a non-empty path;
                        // otherwise nothing is posted and the chain stops silently.
                        if (deviceInfo.code == 0) {
                            if (TextUtils.isEmpty(deviceInfo.path).not()) {
                                if (TextUtils.isEmpty(deviceInfo.complicated?.fileManage)) {
                                    // When no fileManage is given, the login is "root" with an
                                    // empty password.
                                    ftpName = "root"
                                    ftpPsw = ""
                                } else {
                                    // fileManage has the form "ftp://user:password"
                                    deviceInfo.complicated?.fileManage?.let {
                                        if (it.contains("ftp://")) {
                                            val list = it.replace("ftp://", "").split(":")
                                            ftpName = if (list[0].isNotEmpty()) list[0] else ""
                                            ftpPsw = if (list[1].isNotEmpty()) list[1] else ""
                                        }
                                    }
                                }
                                val clientBean = ClientBean()
                                // The FTP host is the cached device IP on the standard FTP port
                                // 21.
                                clientBean.host = CacheUtil.getDeviceIp()
                                clientBean.port = 21
                                clientBean._id = 1
                                clientBean.userName = ftpName
                                clientBean.password = ftpPsw
                                clientBean.connectTimeout = 10
                                // The manager holds this single client at index 0: it is saved the
                                // first time and replaced in slot 0 after that. deviceUpgrade
                                // uploads through clientList[0], so only a connected client starts
                                // it; a failed connection shows the upgrade's failure state.
                                clientBean.connect { isSuccess, _ ->
                                    if (FtpClientManager.getInstance().clientBeanSize == 0) {
                                        FtpClientManager.getInstance().saveClientBean(clientBean)

                                    } else {

                                        FtpClientManager.getInstance().updateClientBean(0, clientBean)
                                    }
                                    // postValue is used because this runs in the connect callback
                                    // rather than on the main thread.
                                    if (isSuccess) {
                                        ftpConnectTypeObserver.postValue(true)
                                    } else {
                                        upgradeStatus.postValue(4)
                                    }

                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    isDeviceOnLineObserver.postValue(false)
                }
            }

            override fun writeSuccess(data: ByteArray?) {
                Log.e("UDP1", "tcp发送数据")
            }

            override fun connClose() {
                Log.e("UDP1", "tcp连接关闭")
            }

        })
    }

    /**
     * Uploads the chosen local file into upgradePath through the first stored FTP client. With no
     * stored client, or with an empty local path or name, it returns without posting anything.
     */
    fun deviceUpgrade(context: Context) {
        val ftpClientList = FtpClientManager.getInstance().clientList
        if (ftpClientList.isNullOrEmpty().not()) {
            if (TextUtils.isEmpty(upgradeLocalFilePath.value).not() && TextUtils.isEmpty(upgradeLocalFileName.value).not()) {
                val fileNameList = ArrayList<String>()
                val fileInputStreamList = ArrayList<FileInputStream>()

                // The stream is opened on the calling thread, so a missing file throws to the
                // caller before any upload starts.
                val fileInputStream = FileInputStream(File(upgradeLocalFilePath.value))
                fileNameList.add(upgradeLocalFileName.value!!)
                fileInputStreamList.add(fileInputStream)
                // The upload task is created and started on the UI thread.
                ThreadUtils.runOnUiThread {
                    FtpClientUtil.obtainAndStartUploadFilesTask(
                        context,
                        ftpClientList[0].client,
                        upgradePath.value.toString(),
                        fileNameList,
                        fileInputStreamList,
                        object : FtpClientUtil.UploadCallback {
                            override fun onProgress(progress: Long, total: Long) {
                                Log.e("发送数据：", "progress:$progress" + "total:$total")
                                // Float division comes first so the ratio is not cut to zero. For
                                // example, progress 512 of total 2048 gives 0.25 × 100 = 25.
                                upgradeProgress.postValue((progress.toFloat() / total * 100).toInt())
                                upgradeStatus.postValue(2)
                                isDownloadOrSend.postValue(true)

                            }

                            override fun onSpeed(speed: Long) {
                                // Each speed report resets progress to 0 and posts status 1.
                                upgradeProgress.postValue(0)
                                upgradeStatus.postValue(1)
                                Log.e("发送数据：", "onSpeed")

                            }

                            // A non-empty errorInfo posts status 4; otherwise status 3 is posted.
                            // The local file is then deleted, and getBasicInfo triggers the
                            // device-side start.
                            override fun onComplete(errorInfo: String?) {
                                Log.e("发送数据：", "onCompleted")
                                isDownloadOrSend.postValue(false)
                                if (TextUtils.isEmpty(errorInfo).not()) {
                                    upgradeStatus.postValue(4)
                                    return
                                }
                                upgradeStatus.postValue(3)
                                // The local file is removed only after an upload with no error.
                                if (File(upgradeLocalFilePath.value).exists()) {
                                    File(upgradeLocalFilePath.value).delete()
                                }
                                getBasicInfo()

                            }

                            // Failures raised as exceptions post the same status 4 as a completion
                            // that carries an error.
                            override fun onError(e: Exception?) {
                                isDownloadOrSend.postValue(false)
                                upgradeStatus.postValue(4)
                                Log.e("发送数据：", "onError$e")
                            }

                            override fun onFileUploading(fullPath: String?) {
                                Log.e("发送数据：", "onFileProgress$fullPath")

                            }

                        })
                }

            }
        }
    }

    /**
     * Asks the device to start installing the uploaded file. The file path joins upgradePath and
     * the file name, so "/upg" and "fw.bin" give "/upg/fw.bin". The reply is only logged.
     */
    fun noticeUpgradeStart(upgradeType: String) {
        val deviceUpgradeBean = DeviceUpgradeBean("/tools/upgrade/start", upgradePath.value + "/" + upgradeLocalFileName.value, upgradeType)
        BaseTcpSocket.getInstance().send(DeviceDataUtils.encodeData(GsonUtils.toJson(deviceUpgradeBean)), object : ISocketListener {
            override fun connSuccess() {
                Log.e("UDP1", "tcp连接成功")

            }

            override fun connFaild(t: Throwable) {
                ToastUtil.errorToast(R.string.guide_device_connect_fail)
            }

            override fun recv(data: String?, offset: Int, size: Int, bytes: ByteArray?) {
                Log.e("UDP1", "接收到数据" + data + "通知设备升级")

            }

            override fun writeSuccess(data: ByteArray?) {
                Log.e("UDP1", "tcp发送数据")
            }

            override fun connClose() {
                Log.e("UDP1", "tcp连接关闭")
            }

        })
    }

    /**
     * Requests "/basicInfo" after an upload and sends start commands for the upgrade parts the
     * reply lists. A failed connection is ignored without a message.
     */
    fun getBasicInfo() {
        BaseTcpSocket.getInstance().send(DeviceDataUtils.encodeData("/basicInfo"), object : ISocketListener {
            override fun connSuccess() {
                Log.e("UDP1", "tcp连接成功")

            }

            override fun connFaild(t: Throwable?) {

            }

            override fun recv(data: String?, offset: Int, size: Int, bytes: ByteArray?) {

                Log.e("/basicInfo", "接收到数据" + data)


                try {
                    val deviceInfo = GsonUtils.fromJson(data, DeviceBasicInfoResponse::class.java)
                    deviceInfo?.let { deviceInfoResponse ->
                        if (TextUtils.equals(deviceInfoResponse.path, "/basicInfo")) {
                            // A reply with both compVersion and version set sends two start
                            // commands: "compVersion" first, then "all".
                            if (TextUtils.isEmpty(deviceInfoResponse.upgradeAll?.compVersion).not()) {
                                noticeUpgradeStart("compVersion")
                            }
                            if (TextUtils.isEmpty(deviceInfoResponse.upgradeAll?.version?.toString()).not()) {
                                noticeUpgradeStart("all")
                            }

                        }
                    }

                } catch (e: Exception) {
                    // A parse failure is only printed, so no start command is sent and no status
                    // changes.
                    e.printStackTrace()
                }
            }

            override fun writeSuccess(data: ByteArray?) {
                Log.e("UDP1", "tcp发送数据")
            }

            override fun connClose() {
                Log.e("UDP1", "tcp连接关闭")
            }

        })
    }

}
