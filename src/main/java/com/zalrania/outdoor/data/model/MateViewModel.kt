/*
 * Lists firmware for other devices from the server, falling back to rows cached with LitePal, and
 * talks to a device over the shared BaseTcpSocket singleton to read its identity and push firmware
 * upgrades. Discovery runs requestSimpleProtocol, then connectDeviceMate (or connectTcp), then
 * getMateDeviceInfoHeadData, which posts a record count and a reply size that getMateDeviceInfo
 * then uses to fetch records one index at a time. An upgrade runs updateFirmware, which picks
 * files from destFileDirValue, then preparationData, which builds one .fbin image and sends its
 * header frame. Each device acknowledgement drives sendRequestBodyData to send the next 8192-byte
 * block, and after the last block sendDataAfter runs. The upgrade path shares packageNum,
 * packageNumProgress and fBinFileByteArray, and results go out through LiveData fields and
 * CacheUtil.
 */
package com.zalrania.outdoor.data.model

import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.android.jetpackmvvm.base.viewmodel.BaseViewModel
import com.android.jetpackmvvm.ext.request
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ThreadUtils
import com.zalrania.outdoor.Constants
import com.zalrania.outdoor.R
import com.zalrania.outdoor.app.network.apiService
import com.zalrania.outdoor.app.network.stateCallback.ListDataUiState
import com.zalrania.outdoor.app.util.CacheUtil
import com.zalrania.outdoor.app.util.DataUtil
import com.zalrania.outdoor.app.util.ErrorUtil
import com.zalrania.outdoor.app.util.FileUtils
import com.zalrania.outdoor.app.util.ToastUtil
import com.zalrania.outdoor.data.model.bean.FpgaBean
import com.zalrania.outdoor.data.model.bean.MateFirmwareBean
import com.zalrania.outdoor.data.model.bean.MyDeviceResponseBean
import com.zalrania.outdoor.data.model.bean.SimpleProtocolResponse
import com.zalrania.outdoor.ui.socket.BaseTcpSocket
import com.zalrania.outdoor.ui.socket.ISocketListener
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.StringCallback
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.math.BigDecimal
import java.math.RoundingMode
import okhttp3.Call
import org.litepal.LitePal

class MateViewModel : BaseViewModel() {
    var otherFirmwareDataState = MutableLiveData<ListDataUiState<MateFirmwareBean>>()
    /**
     * Posted true when the device answers the closing frame sent by sendDataAfter, and false when
     * updateFirmware finds the device's comp version lower than the core file's version.
     */
    var sendResultObserver = MutableLiveData<Boolean>()
    var modelNameValue = MutableLiveData<String>()
    var uiPathValue = MutableLiveData<String>()
    var fpgaListValue = MutableLiveData<ArrayList<FpgaBean>>()
    var fpgaListDownloadValue = MutableLiveData<ArrayList<FpgaBean>>()
    /**
     * Download directory that updateFirmware scans and that preparationData writes into. Output
     * paths are built by plain string concatenation, so the value needs a trailing separator for
     * the files to land inside the directory.
     */
    var destFileDirValue = MutableLiveData<String>()
    /**
     * Whole-number percentage of blocks sent, posted from the sending thread.
     */
    var upgradeProgress = MutableLiveData<Int>()

    /**
     * Total block count of the current .fbin image, set by preparationData and read by
     * sendRequestBodyData.
     */
    private var packageNum = 0
    /**
     * 1-based number of the block about to be sent. It is advanced only when the device
     * acknowledges a block, and reset to 1 after the last block so the next upgrade starts from
     * the beginning.
     */
    private var packageNumProgress = 1
    /**
     * Whole .fbin image held in memory so that sendRequestBodyData can slice blocks from it
     * without reading the file again.
     */
    private var fBinFileByteArray: ByteArray? = null

    /** 简易协议 */
    var simpleProtocolStatus = MutableLiveData<Int>()

    init {
        // Starts at -1 as a "not probed yet" marker. requestSimpleProtocol only ever posts 0, and
        // a successful probe continues over TCP without changing this value.
        simpleProtocolStatus.value = -1
    }

    /**
     * 获取其它设备固件
     */
    fun getOtherFirmware(isRefresh: Boolean) {
        // On success, a non-empty list replaces the whole cached table and is published. An empty
        // list publishes a successful empty state and leaves the cache untouched. On failure, the
        // cached rows are published instead.
        request({ apiService.getOtherFirmware() }, {

            if (it.isNotEmpty()) {
                // The table is cleared first, so the lookup below can only find a row saved
                // earlier in this same loop. A duplicate modelName in the response therefore
                // updates that row instead of adding a second one.
                LitePal.deleteAll(MateFirmwareBean::class.java)
                it.forEach { firmwareBean ->
                    val findFirst =
                        LitePal.where("modelName = ? ", firmwareBean.modelName)
                            .findFirst(MateFirmwareBean::class.java)
                    findFirst?.apply {
                        modelName = firmwareBean.modelName
                        updateDescription = firmwareBean.updateDescription
                        save()
                    } ?: firmwareBean.save()

                }

                // This branch runs only for a non-empty list, so isEmpty and isFirstEmpty are
                // always false here.
                val listDataUiState = ListDataUiState(
                    isSuccess = true,
                    isRefresh = isRefresh,
                    isEmpty = it.isEmpty(),
                    hasMore = false,
                    isFirstEmpty = isRefresh && it.isEmpty(),
                    listData = it
                )
                otherFirmwareDataState.value = listDataUiState
            } else {
                val listDataUiState = ListDataUiState<MateFirmwareBean>(
                    isSuccess = true,
                    isEmpty = true,
                    listData = arrayListOf()
                )
                otherFirmwareDataState.value = listDataUiState
            }

        }, {
            val findAll = LitePal.findAll(MateFirmwareBean::class.java)
            // A failed request still shows data when anything was cached before. The list then
            // keeps the order LitePal returns instead of the server's order.
            if (findAll != null && findAll.isNotEmpty()) {
                val listDataUiState = ListDataUiState(
                    isSuccess = true,
                    isRefresh = isRefresh,
                    isEmpty = findAll.isEmpty(),
                    hasMore = false,
                    isFirstEmpty = isRefresh && findAll.isEmpty(),
                    listData = findAll
                )
                otherFirmwareDataState.value = listDataUiState
            } else {
                //列表请求失败
                val listDataUiState = ListDataUiState<MateFirmwareBean>(
                    isSuccess = false,
                    code = 1000,
                    errMessage = ErrorUtil.getErrorCodeMsg(1000),
                    isRefresh = true,
                    listData = arrayListOf(),
                    isFirstEmpty = true,
                    isEmpty = false
                )
                // Nothing is cached either, so a failure state with error code 1000 and an empty
                // list is published.
                otherFirmwareDataState.value = listDataUiState
            }

        })
    }

    fun connectTcp() {
        // Opens the singleton socket to Constants.WIFI_IP on port 2001. Only a successful
        // connection has any effect: it records the IP and the "MATE" agreement in CacheUtil, then
        // requests the info header.
        BaseTcpSocket.getInstance().setData(Constants.WIFI_IP,
            2001, object : ISocketListener{
                override fun connSuccess() {
                    CacheUtil.deviceIp = Constants.WIFI_IP
                    CacheUtil.deviceAgreement = "MATE"
                    getMateDeviceInfoHeadData()
                }

                override fun recv(data: String, offset: Int, size: Int, bytes: ByteArray) {
                }

                override fun writeSuccess(data: ByteArray) {
                }

                override fun connFaild(t: Throwable) {
                }

                override fun connClose() {
                }

            })
    }

    fun updateFirmware() {
        // Both versions come from CacheUtil, which getMateDeviceInfo fills from the device's
        // reply, so that exchange must finish before this method is called.
        val compVersion = CacheUtil.compVersion
        val hardwareVersion = CacheUtil.hardwareVersion
        // Keeps only the text after the last '.', so a compVersion of "a.b.7" becomes "7", which
        // is later compared as an Int.
        var compVersionStr =
            compVersion.substring(compVersion.lastIndexOf(".") + 1, compVersion.length)
        // Drops everything from the last '_' onward, and the remainder is used as a substring to
        // match downloaded file names.
        val firmwareVersionStr = hardwareVersion.substring(0, hardwareVersion.lastIndexOf("_"))


        var uiLocalFileUrl = ""
        var sofLocalFileUrl = ""
        var elfLocalFileUrl = ""
        var fileName = ""
        var modelOk = false
        // Null when the directory value is unset or cannot be listed, and in that case nothing
        // below runs and no result is posted.
        val listFiles = destFileDirValue.value?.let { File(it).listFiles() }
        if (listFiles?.isNotEmpty() == true) {
            // When several files match the same rule, the last one in listing order wins. Only the
            // elf match sets fileName, which drives the version parsing below.
            listFiles.forEach {
                // 核心版本cicore#219#2.pi.1.1.elf
                if (it.name.contains(firmwareVersionStr) && it.name.contains("elf")) {
                    modelOk = true
                    fileName = it.name
                    elfLocalFileUrl = it.path
                }
                // 机型 防止干扰时的数据的机型与核心版本不匹配的情况
                if (it.name.contains(firmwareVersionStr) && it.name.contains("sof")) {
                    modelOk = true
                    sofLocalFileUrl = it.path
                }
                // ui版本200908.dat
                if (it.name.endsWith(".dat")){
                    uiLocalFileUrl = it.path
                }
            }
        }

        // Without a matching elf file there is no fileName, so the method returns without posting
        // anything to sendResultObserver.
        if (modelOk && fileName.isNotEmpty()) {
            // 判断压缩包内文件 1.sof  2.ui  3.ui sof
            val fileNameSplit = fileName.split("#")
            // Splits the elf file name on '#'. The second field is the version that decides
            // between a UI-only image and a full image.
            val versionInt = fileNameSplit[1].toInt()


            // Takes the text after the last '.' of the third '#'-field and parses it as the core's
            // minimum comp version.
            val coreCompVersionSplit =
                fileNameSplit[2].substring(fileNameSplit[2].lastIndexOf(".") + 1, fileNameSplit[2].length)
            val coreCompVersionInt = coreCompVersionSplit.toInt()
            // 通过compVersion versionInt coreCompVersionInt  fileNameSplit[1]  是否更新固件
            // 如果 coreCompVersionInt > compVersionInt  固件版本低 直接返回
                if (compVersionStr.toInt() >= coreCompVersionInt) {
                    // A device at least as new as the core file continues. If its comp version
                    // equals the file's second field, only the UI file is packed; otherwise the
                    // UI, sof and elf files are all packed.
                    if(compVersionStr.toInt() == versionInt){
                        preparationData(uiLocalFileUrl) // 本地ui文件路径
                    }else{
                        preparationData(uiLocalFileUrl,sofLocalFileUrl,elfLocalFileUrl) // 本地ui文件路径
                    }
                }else{
                    // Posting from here and from the socket thread is why postValue is used
                    // instead of setting the value directly.
                    sendResultObserver.postValue(false)
                }
        }
    }


    /**
     * 准备数据
     */
    private fun preparationData(
        localUiFilePath: String,
        localSofFilePath: String? = null,
        localElfFilePath: String? = null,
    ) {
        // The UI-only image is built when both sof and elf paths are absent. Both branches follow
        // the same steps: write a placeholder file, write the image file, slice it into blocks,
        // and send the header frame.
        if (TextUtils.isEmpty(localSofFilePath) && TextUtils.isEmpty(localElfFilePath)) {

            // 先创建一个包内容的文件，8字节
            val createFile = File(destFileDirValue.value + "config_ui.txt")
            // Deleting before creating guarantees the placeholder holds exactly the eight bytes
            // written below, not leftovers from an earlier run.
            if (createFile.exists()) {
                createFile.delete()
            }
            if (!createFile.exists()) {
                try {
                    createFile.createNewFile()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            try {
                val fileOutputStream = FileOutputStream(createFile)
                // The placeholder is eight zero bytes. Its length, taken below, is written into
                // the image header as the first section length.
                val bytes = byteArrayOf(
                    0x00.toByte(),
                    0x00.toByte(),
                    0x00.toByte(),
                    0x00.toByte(),
                    0x00.toByte(),
                    0x00.toByte(),
                    0x00.toByte(),
                    0x00.toByte()
                )
                //创建文件，将文件写入二进制文件
                fileOutputStream.write(bytes)
                fileOutputStream.close()
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }

            // 1. 目标文件类型
            val stringSOE = DataUtil.intToLittleEndianString(22)

            // 2. 文件长度
            val createFileLength = createFile.length()
            // Lengths pass through toInt, so a file over Int.MAX_VALUE bytes would not be
            // represented correctly.
            val stringOEELength = DataUtil.intToLittleEndianString(createFileLength.toInt())

            // 3. ui文件长度
            val uiFileLength = File(localUiFilePath).length()
            val stringUIFileLength = DataUtil.intToLittleEndianString(uiFileLength.toInt())

            // 真正合成文件  【创建包的byte】 【sof的byte】 【ui的byte】
            val sofBytes = FileUtils.readFileToByteArrayEfficiently(File(createFile.path))
            // Despite its name, sofBytes holds the placeholder file's bytes in this branch.
            val uiBytes = FileUtils.readFileToByteArrayEfficiently(File(localUiFilePath))

            // The image file is deleted first, so opening it in append mode below still starts
            // from an empty file.
            val createFName = File(destFileDirValue.value + "config_ui.fbin")
            if (createFName.exists()) {
                createFName.delete()
            }
            if (!createFName.exists()) {
                try {
                    createFName.createNewFile()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            try {
                // 追加写入
                val fileOutputStream = FileOutputStream(createFName, true)
                // The image layout is: type value 22, placeholder length, UI length, placeholder
                // bytes, then UI bytes. Each header field is the byte form of the little-endian
                // hex string from DataUtil.
                fileOutputStream.write(DataUtil.hexStringToUnsignedByteArray(stringSOE!!))
                fileOutputStream.write(DataUtil.hexStringToUnsignedByteArray(stringOEELength!!))
                fileOutputStream.write(DataUtil.hexStringToUnsignedByteArray(stringUIFileLength!!))
                fileOutputStream.write(sofBytes)
                fileOutputStream.write(uiBytes)
                fileOutputStream.close()
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }


            // 第二步获取文件的大小  ，分块包，求包的个数
            fBinFileByteArray = FileUtils.readFileToByteArrayEfficiently(createFName)
            // Image length and block count come from the written file, so a write that failed and
            // was only logged above shows up here as a shorter image.
            val fileLength = createFName.length()
            // 2. 文件长度FilesLen
            val stringFileLength = DataUtil.intToLittleEndianString(createFName.length().toInt())

            // 2. 每包尺寸 PktLen
            val pktLen = 8192
            // The same 8192 block size is hard-coded in sendRequestBodyData's slicing, so both
            // must change together.
            val stringPktLen = DataUtil.intToLittleEndianString(pktLen)

            // 3.总块数 TotalBlocks = (FileLen + pktLen - 1) / pktLen
            val packageNum = BigDecimal(fileLength).divide(BigDecimal(pktLen))
                .setScale(0, RoundingMode.UP).toInt()
            // The division rounds up. A 20000-byte image gives 20000/8192 = 2.44…, which rounds to
            // 3 blocks. Because 8192 is a power of two the exact quotient always terminates, so
            // divide without a MathContext does not throw.
            val stringPackageNum = DataUtil.intToLittleEndianString(packageNum)
            Log.e("tag", "几个包：---》${packageNum}")
            // Storing the count in the field is what lets sendRequestBodyData know when to stop.
            this.packageNum = packageNum

            // 4.帧长度 算校验和 长度固定
            /**
             * 4-6 FileLen    4B    2 固件大小
             * 7-8 PktLen    2B    2 包尺寸
             * 9-11 TotalBlocks 2B    2 总块数
             * 12-19 PkgChk    8B    2 校验和文件头部分校
             */
            val frameParam = "AA11018F0400$stringFileLength$stringPktLen$stringPackageNum"
            // The checksum is computed over the whole parameter string by DataUtil and appended to
            // it before the fixed trailer.
            val dataPkgChk =
                frameParam + DataUtil.convertToTwoCharStringArray(frameParam)
            val stringDataHead = dataPkgChk + "EBAA"


            // 发送数据
            val byteDataHead = DataUtil.hexStringToUnsignedByteArray(stringDataHead)
            println("请求头：$byteDataHead")
            // The header is sent on the already-open singleton socket, and the listener passed
            // here handles the device's answer to it.
            BaseTcpSocket.getInstance().send(byteDataHead, object : ISocketListener {
                override fun connSuccess() {
                    Log.e("UDP1", "tcp连接成功")
                }

                override fun recv(data: String?, offset: Int, size: Int, bytes: ByteArray?) {
                    data?.let {
                        val split = it.split(",")
                        // Any reply whose fifth comma-separated field is 1 counts as acceptance of
                        // the header, and that starts the first block.
                        if (split.isNotEmpty() && split[4].toInt() == 1) {
                            // The block sending is handed to a background pool, and
                            // sendRequestBodyData only posts LiveData values, so it does not need
                            // the main thread.
                            ThreadUtils.getCpuPool().execute {
                                sendRequestBodyData()
                            }

                        }
                    }
                }

                override fun writeSuccess(data: ByteArray?) {
                    Log.e("UDP1 writeSuccess", GsonUtils.toJson(byteDataHead))
                }

                override fun connClose() {
                    Log.e("UDP1", "tcp连接关闭")
                }

                override fun connFaild(t: Throwable?) {
                    ToastUtil.errorToast(R.string.guide_device_connect_fail)
                }

            })

        } else {
            // 先创建一个包内容的文件，8字节
            val createFile = File(destFileDirValue.value + "config_ui.txt")
            if (createFile.exists()) {
                createFile.delete()
            }
            if (!createFile.exists()) {
                try {
                    createFile.createNewFile()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            try {
                val fileOutputStream = FileOutputStream(createFile)
                val bytes = byteArrayOf(
                    0x00.toByte(),
                    0x00.toByte(),
                    0x00.toByte(),
                    0x00.toByte(),
                    0x00.toByte(),
                    0x00.toByte(),
                    0x00.toByte(),
                    0x00.toByte()
                )
                //创建文件，将文件写入二进制文件
                fileOutputStream.write(bytes)
                fileOutputStream.close()
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }

            // 1. 目标文件类型
            val stringSOE = DataUtil.intToLittleEndianString(23)

            // 2. 文件长度
            val createFileLength = createFile.length()
            // The full image uses type value 23 instead of 22. Its header carries five fields
            // before the section bytes.
            val stringOEELength = DataUtil.intToLittleEndianString(createFileLength.toInt())

            // 3. ui文件长度
            val uiFileLength = File(localUiFilePath).length()
            val stringUIFileLength = DataUtil.intToLittleEndianString(uiFileLength.toInt())

            // 3. sof文件长度
            val sofFileLength = File(localSofFilePath).length()
            // The sof and elf paths are non-null here only because the branch condition rules out
            // both being empty. If just one is given, the File constructor receives a null path.
            val stringSOFFileLength = DataUtil.intToLittleEndianString(sofFileLength.toInt())

            // 3. elf文件长度
            val elfFileLength = File(localElfFilePath).length()
            val stringELFFileLength = DataUtil.intToLittleEndianString(elfFileLength.toInt())

            // 真正合成文件  【创建包的byte】 【sof的byte】 【ui的byte】
            val sofBytes = FileUtils.readFileToByteArrayEfficiently(File(createFile.path))
            val uiBytes = FileUtils.readFileToByteArrayEfficiently(File(localUiFilePath))
            val localSofFileBytes = FileUtils.readFileToByteArrayEfficiently(File(localSofFilePath))
            val localElfFileBytes = FileUtils.readFileToByteArrayEfficiently(File(localElfFilePath))

            // The full image uses a different file name from the UI-only image, so both can exist
            // in the directory until deleteLocalDownloadFile removes them.
            val createFName = File(destFileDirValue.value + "config_core_ui.fbin")
            if (createFName.exists()) {
                createFName.delete()
            }
            if (!createFName.exists()) {
                try {
                    createFName.createNewFile()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            try {
                // 追加写入
                val fileOutputStream = FileOutputStream(createFName, true)
                // The layout is: type, placeholder length, sof length, elf length, UI length, then
                // the placeholder, sof, elf and UI bytes. The section order matches the order of
                // the length fields except for UI, whose length comes third but whose bytes come
                // last.
                fileOutputStream.write(DataUtil.hexStringToUnsignedByteArray(stringSOE!!))
                fileOutputStream.write(DataUtil.hexStringToUnsignedByteArray(stringOEELength!!))
                fileOutputStream.write(DataUtil.hexStringToUnsignedByteArray(stringSOFFileLength!!))
                fileOutputStream.write(DataUtil.hexStringToUnsignedByteArray(stringELFFileLength!!))
                fileOutputStream.write(DataUtil.hexStringToUnsignedByteArray(stringUIFileLength!!))
                fileOutputStream.write(sofBytes)
                fileOutputStream.write(localSofFileBytes)
                fileOutputStream.write(localElfFileBytes)
                fileOutputStream.write(uiBytes)
                fileOutputStream.close()
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }


            // 第二步获取文件的大小  ，分块包，求包的个数
            fBinFileByteArray = FileUtils.readFileToByteArrayEfficiently(createFName)
            val fileLength = createFName.length()
            // 2. 文件长度FilesLen
            val stringFileLength = DataUtil.intToLittleEndianString(createFName.length().toInt())

            // 2. 每包尺寸 PktLen
            val pktLen = 8192
            val stringPktLen = DataUtil.intToLittleEndianString(pktLen)

            // 3.总块数 TotalBlocks = (FileLen + pktLen - 1) / pktLen
            val packageNum = BigDecimal(fileLength).divide(BigDecimal(pktLen))
                .setScale(0, RoundingMode.UP).toInt()
            val stringPackageNum = DataUtil.intToLittleEndianString(packageNum)
            Log.e("tag", "几个包：---》${packageNum}")
            // From here on the full-image path is the same as the UI-only path: same header frame
            // format, same acknowledgement rule, same block sender.
            this.packageNum = packageNum

            // 4.帧长度 算校验和 长度固定
            /**
             * 4-6 FileLen    4B    2 固件大小
             * 7-8 PktLen    2B    2 包尺寸
             * 9-11 TotalBlocks 2B    2 总块数
             * 12-19 PkgChk    8B    2 校验和文件头部分校
             */
            val frameParam = "AA11018F0400$stringFileLength$stringPktLen$stringPackageNum"
            val dataPkgChk =
                frameParam + DataUtil.convertToTwoCharStringArray(frameParam)
            val stringDataHead = dataPkgChk + "EBAA"

            // 发送数据
            val byteDataHead = DataUtil.hexStringToUnsignedByteArray(stringDataHead)
            BaseTcpSocket.getInstance().send(byteDataHead, object : ISocketListener {
                override fun connSuccess() {
                    Log.e("UDP1", "tcp连接成功")
                }

                override fun recv(data: String?, offset: Int, size: Int, bytes: ByteArray?) {
                    data?.let {
                        val split = it.split(",")
                        // As in the UI-only branch, a fifth comma-separated field of 1 starts the
                        // block transfer on a pool thread.
                        if (split.isNotEmpty() && split[4].toInt() == 1) {
                            ThreadUtils.getCpuPool().execute {
                                sendRequestBodyData()
                            }

                        }
                    }
                }

                override fun writeSuccess(data: ByteArray?) {
                    Log.e("UDP1 writeSuccess", GsonUtils.toJson(byteDataHead))
                }

                override fun connClose() {
                    Log.e("UDP1", "tcp连接关闭")
                }

                override fun connFaild(t: Throwable?) {
                    ToastUtil.errorToast(R.string.guide_device_connect_fail)
                }

            })

        }

    }

    /**
     * 发送数据
     */
    private fun sendRequestBodyData() {
        // Each call sends one block, and the next call comes from the acknowledgement handler. For
        // three blocks the progress posts are 33, 66 and 100, because progress is computed before
        // the block is sent.
        if (packageNumProgress <= packageNum) {
            // 设置下载进度
            upgradeProgress.postValue((packageNumProgress.toDouble() / packageNum * 100).toInt())
            // 1 包序号 PktIdx
            val stringPktIdx = DataUtil.intToLittleEndianString(packageNumProgress - 1)

            // 2 包长度 PktLen
            val startIndex: Int = packageNumProgress * 8192
            // The end index is capped at the image size, so the last block copies only the bytes
            // that remain.
            val minOf = startIndex.coerceAtMost(fBinFileByteArray?.size!!)
            // For block 3 of a 20000-byte image, this copies bytes 16384 through 19999, which is
            // 3616 bytes.
            val copyOfRange = fBinFileByteArray?.copyOfRange((packageNumProgress - 1) * 8192, minOf)
            // In the same example the shortfall is 24576 − 20000 = 4576 bytes, so the last block
            // is padded up to the full 8192 bytes.
            val addData: Int =
                if (minOf < packageNumProgress * 8192) (packageNumProgress * 8192) - minOf else 0

            // 如果数据不足 addData，使用 0 填充
            var result = if (addData <= 0) {
                copyOfRange
            } else {
                // ByteArray is already zero-filled, so the loop below only restates the zero
                // padding.
                val paddingBytes = ByteArray(addData)
                for (i in 0 until addData) paddingBytes[i] = 0
                copyOfRange!! + paddingBytes
            }

            // The block checksum is the sum of its bytes as unsigned values, and the padding zeros
            // add nothing to it.
            val pkgChk1 = DataUtil.sumUnsignedIntegersFromByteArray(result!!)
            val pkgCjkStr = DataUtil.intToLittleEndianString(pkgChk1.toInt())
            val pkgChk2 = "$stringPktIdx$pkgCjkStr"
            // The sent check value combines the block index and the block sum, as DataUtil
            // computes from their concatenated little-endian hex strings.
            val pkgSum = DataUtil.sumLittleEndianBytesFromString(pkgChk2)
            val pkgSumStr = DataUtil.intToLittleEndianString(pkgSum)

            val idxArray = DataUtil.hexStringToUnsignedByteArray(stringPktIdx!!)
            val sumArray = DataUtil.hexStringToUnsignedByteArray(pkgSumStr!!)

            // The frame is the little-endian block index, the 8192 data bytes, and then the
            // combined check bytes.
            val data = idxArray!! + result
            val byteDataHead = data + sumArray!!

            // 发送数据
            BaseTcpSocket.getInstance().send(byteDataHead, object : ISocketListener {
                override fun connSuccess() {
                    Log.e("UDP1", "tcp连接成功")
                }

                override fun recv(data: String?, offset: Int, size: Int, bytes: ByteArray?) {
                    Log.e("recv UDP2----?", data!!)
                    if (!TextUtils.isEmpty(data)) {
                        val split = data.split(",")
                        if (split.isNotEmpty() && split[4].toInt() == 1) {
                            // The counter advances only on an acknowledgement with a fifth field
                            // of 1, and the next block is sent directly on the socket's callback
                            // thread. Any other reply leaves the transfer waiting.
                            packageNumProgress += 1
                            sendRequestBodyData()
                        }
                    }

                }

                override fun writeSuccess(data: ByteArray?) {
                    Log.e("writeSuccess8989898", "发送成功")
                }

                override fun connClose() {
                    Log.e("UDP1", "tcp连接关闭")
                }

                override fun connFaild(t: Throwable?) {
                    ToastUtil.errorToast(R.string.guide_device_connect_fail)
                }

            })

        } else {
            println("文件数据包发送完成")
            // Resetting the counter before cleanup lets a later upgrade reuse this view model.
            // packageNum is overwritten by the next preparationData call.
            packageNumProgress = 1
            deleteLocalDownloadFile()
            sendDataAfter()
        }

    }

    /**
     * 删除下载到本地的文件
     */
    fun deleteLocalDownloadFile() {
        // Deletes the whole download directory, including the built .fbin images and the
        // placeholder file.
        destFileDirValue.value?.let {
            val file = File(it)
            DataUtil.deleteDirectory(file)
        }
    }

    /**
     * 升级完成后发送
     */
    private fun sendDataAfter() {
        // A fixed closing frame. Any reply to it, whatever its content, reports success through
        // sendResultObserver.
        val stringDataHead = "AA05018F040144EBAA"
        val dataHex = DataUtil.hexStringToUnsignedByteArray(stringDataHead)
        BaseTcpSocket.getInstance().send(dataHex, object : ISocketListener {
            override fun connSuccess() {
                Log.e("UDP1", "tcp连接成功")
            }

            override fun recv(data: String?, offset: Int, size: Int, bytes: ByteArray?) {
                Log.e("recv UDP2----?", data!!)
                sendResultObserver.postValue(true)
            }

            override fun writeSuccess(data: ByteArray?) {
                Log.e("writeSuccess8989898", "发送成功")
            }

            override fun connClose() {
                Log.e("UDP1", "tcp连接关闭")
            }

            override fun connFaild(t: Throwable?) {
                ToastUtil.errorToast(R.string.guide_device_connect_fail)
            }

        })
    }


    /**
     * 发送请求获取设备基本信息
     */
    fun requestSimpleProtocol() {
        // The probe uses a 1500 ms connect timeout. A connection error, a reply without a body tag
        // pair, a non-zero code, a missing rootfs or a parse failure each post 0.
        OkHttpUtils.get()
            .url(Constants.SIMPLE_PROTOCOL_CHECK)
            .build().connTimeOut(1500L)
            .execute(object : StringCallback() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    e.printStackTrace()
                    Log.e("tag", "onError${call}===============$id")
                    simpleProtocolStatus.postValue(0)
                }

                override fun onResponse(response: String, id: Int) {
                    if (response.contains("<body>") && response.contains("</body>")) {
                        try {
                            // 6 is the length of "<body>", so the substring starts right after the
                            // opening tag. For "<body>{…}</body>" the JSON text alone is passed to
                            // Gson.
                            val start = response.indexOf("<body>") + 6
                            // 获取第二个标签的结束位置
                            val end = response.indexOf("</body>")
                            // 使用 substring 获取两个标签之间的内容
                            val content = response.substring(start, end)
                            val fromJson =
                                GsonUtils.fromJson(content, SimpleProtocolResponse::class.java)
                            // Only code 0 with a rootfs containing "lc321B" moves on to the TCP
                            // connection. The other rootfs cases post 0 but keep the stored
                            // deviceAgreement.
                            if (fromJson.code == 0) {
                                // 如果code 为0 获取rootfs
                                if (!TextUtils.isEmpty(fromJson.rootfs)) {
                                    // 如果rootfs中包含固定字符串表示为另外的设备
                                    if (fromJson.rootfs.contains("lc321B")) {
                                        // 连接TCP
                                        connectDeviceMate()
                                    } else {
                                        simpleProtocolStatus.postValue(0)
                                    }
                                } else {
                                    simpleProtocolStatus.postValue(0)
                                }
                            } else {
                                // 请求失败
                                simpleProtocolStatus.postValue(0)
                                // Clearing the agreement keeps a previous "MATE" setting from
                                // persisting after a failed probe.
                                CacheUtil.deviceAgreement = ""
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            simpleProtocolStatus.postValue(0)
                            CacheUtil.deviceAgreement = ""
                        }

                    } else {
                        simpleProtocolStatus.postValue(0)
                        CacheUtil.deviceAgreement = ""
                    }

                }

            })
    }


    /**
     * 连接MATE设备使用TCP
     */
    fun connectDeviceMate() {
        // Behaves like connectTcp: the same host and port, the same CacheUtil updates and the same
        // header request on success, with each socket event also logged.
        BaseTcpSocket.getInstance().setData(Constants.WIFI_IP,
            2001, object : ISocketListener{
                override fun connSuccess() {
                    Log.d("MATE-TCP 链接：", "tcp连接成功")
                    CacheUtil.deviceIp = Constants.WIFI_IP
                    CacheUtil.deviceAgreement = "MATE"
                    getMateDeviceInfoHeadData()
                }

                override fun recv(data: String, offset: Int, size: Int, bytes: ByteArray?) {
                    Log.d("MATE-TCP 链接：", "tcp接收到返回数据")
                }

                override fun writeSuccess(data: ByteArray) {
                    Log.d("MATE-TCP 链接：", "tcp发送数据$data")
                }

                override fun connClose() {
                    Log.d("MATE-TCP 链接：", "tcp连接关闭")
                }

                override fun connFaild(t: Throwable) {
                    Log.d("MATE-TCP 链接：", "tcp连接失败")
                }

            })

    }

    /**
     * Taken from bytes 12 to 15 of the header reply. getMateDeviceInfo uses it as the number of
     * record indexes to request.
     */
    var matePacketLengthValue = MutableLiveData<Int>()
    /**
     * The header's value at bytes 8 to 11, plus 8. getMateDeviceInfo treats it as the exact byte
     * count of each record reply.
     */
    var matePacketSizeValue = MutableLiveData<Int>()

    /**
     * Index of the next record to request. It is reset by the header request and advanced after
     * each complete record reply.
     */
    var index = 0
    // Mate 获取设备头数据
    fun getMateDeviceInfoHeadData() {
        // Resetting here makes a new header request restart the record loop at index 0.
        index = 0
        var bytesForSecondTcp = byteArrayOf(
            0xAA.toByte(),
            0x09.toByte(),
            0x01.toByte(),
            0xE8.toByte(),
            0x05.toByte(),
            0x00.toByte(),
            0x03.toByte(),
            0x00.toByte(),
            0x00.toByte(),
            0x00.toByte(),
            0xA4.toByte(),
            0xEB.toByte(),
            0xAA.toByte()

        )
        BaseTcpSocket.getInstance().send(bytesForSecondTcp, object : ISocketListener {
            override fun connSuccess() {
                Log.e("MATE-TCP", "tcp连接成功")
            }

            override fun recv(data: String?, offset: Int, size: Int, bytes: ByteArray?) {
                // Gson turns the received bytes into JSON array text of signed decimals such as
                // "[-86,9,…]", and the checks and slicing below work on that text, not on the
                // bytes themselves.
                val strByte = GsonUtils.toJson(bytes)
                if (strByte != null) {
                    // A reply is parsed only when these decimal substrings all appear somewhere in
                    // the text. Other replies are ignored without any error.
                    if (strByte.contains("85") && strByte.contains("-21") && strByte.contains("-24") && strByte.contains(
                            "-86"
                        )
                    ) {
                        // Drops the leading '[' and keeps the text up to and including the last
                        // -86.
                        val strLittleEndianForSecond =
                            strByte.substring(1, strByte.lastIndexOf("-86") + 3)
                        // Each element is one byte as signed decimal text, split on the commas
                        // Gson produced.
                        val listStrLittleEndianForSecond =
                            strLittleEndianForSecond.split(",")
                        val stringBuilder = StringBuilder()
                        for (intLittle in listStrLittleEndianForSecond) {
                            // Integer.toHexString gives eight hex digits for negative values, so
                            // -86 becomes "ffffffaa" and only "aa" is kept. A value of 9 gives
                            // "9", which is padded to "09".
                            val hexStr = Integer.toHexString(intLittle.toInt())
                            if (hexStr.length == 2) {
                                stringBuilder.append(hexStr)
                            } else if (hexStr.length == 1) {
                                stringBuilder.append("0$hexStr")
                            } else if (hexStr.length > 2) {
                                stringBuilder.append(
                                    hexStr.substring(
                                        hexStr.length - 2,
                                        hexStr.length
                                    )
                                )
                            }
                        }
                        // Each byte takes two hex characters, so characters 16 to 23 are bytes 8
                        // to 11 of the reply, read as a little-endian Int.
                        val littleEndianTotalPacket = stringBuilder.substring(16, 24)
                        val psTotalPackets: Int =
                            DataUtil.hexStringToLittleEndianInt(littleEndianTotalPacket) + 8
                        val packetLengthStr = stringBuilder.substring(24, 32)
                        matePacketLengthValue.postValue(
                            DataUtil.hexStringToLittleEndianInt(
                                packetLengthStr
                            )
                        )
                        // Both values are posted asynchronously, so getMateDeviceInfo must run
                        // only after they have been delivered; otherwise its `!!` read fails.
                        matePacketSizeValue.postValue(psTotalPackets)

                    }
                }

            }

            override fun connClose() {
                Log.e("MATE-TCP", "tcp连接关闭")
            }

            override fun connFaild(t: Throwable?) {

            }

            override fun writeSuccess(data: ByteArray?) {
                Log.e("MATE-TCP", GsonUtils.toJson(bytesForSecondTcp))
            }

        })


    }

    /**
     * Posted true after each complete record reply has been parsed and stored.
     */
    var mateTcpConnectObserver = MutableLiveData<Boolean>()

    // Mate 获取设备信息
    fun getMateDeviceInfo() {
        // Stops the recursion once the index reaches the count from the header. Each pass sends
        // one request and waits for its reply.
        if (index < this.matePacketLengthValue.value!!) {
            val stringIndex = DataUtil.intToLittleEndianString(index)
            val stringCheckSum =
                DataUtil.convertToTwoCharStringArray("AA0901E80501$stringIndex")

            // The request is a fixed prefix, the little-endian index, a checksum over both, and
            // the "EBAA" trailer.
            var bytesForSecondTcp =
                DataUtil.hexStringToUnsignedByteArray("AA0901E80501$stringIndex$stringCheckSum" + "EBAA")

            // The byte count and buffer belong to this one request, because each call creates a
            // new listener. A reply split across several reads is put back together here.
            var total = 0
            val baos = ByteArrayOutputStream()
            BaseTcpSocket.getInstance().send(bytesForSecondTcp, object : ISocketListener {
                override fun connSuccess() {
                    Log.e("UDP1", "tcp连接成功")
                }

                override fun recv(data: String?, offset: Int, size: Int, bytes: ByteArray?) {
                    total += size
                    val receivedBytes = bytes!!.copyOfRange(0, size)
                    baos.write(receivedBytes)
                    // Parsing happens only when the received total exactly equals the expected
                    // size. Until then, partial reads keep accumulating.
                    if (total == matePacketSizeValue.value) {
                        var data = baos.toString()
                        println("包数据 ： $data")

                        // 通过正则表达式匹配 pn 后的内容
                        val pnRegex = """pn=(.*)""".toRegex()
                        // Kotlin's `.` does not match line breaks, so each capture runs to the end
                        // of its own line in the reply text. Only the first match of each key is
                        // used.
                        val pnMatchResult = pnRegex.find(data)
                        // 如果找到了匹配项，保存 pn 后面的内容
                        pnMatchResult?.let { matchResult ->
                            matchResult.groups[1]?.let { matchGroup ->
                                CacheUtil.devicePNCode = matchGroup.value
                                // The home status is posted only when a pn value was found.
                                mateHomeStatusValue.postValue(true)
                            }
                        }

                        // 通过正则表达式匹配 sn= 后的内容
                        val snRegex = """sn=(.*)""".toRegex()
                        val snMatchResult = snRegex.find(data)
                        // 如果找到了匹配项，保存 sn= 后面的内容
                        snMatchResult?.let { matchResult ->
                            matchResult.groups[1]?.let { matchGroup ->
                                CacheUtil.deviceSNCode = matchGroup.value
                            }
                        }
                        // 通过正则表达式匹配 internalModel= 后的内容
                        val internalModelRegex = """internalModel=(.*)""".toRegex()
                        val internalModelMatchResult = internalModelRegex.find(data)
                        // 如果找到了匹配项，保存 internalModel= 后面的内容
                        internalModelMatchResult?.let { matchResult ->
                            matchResult.groups[1]?.let { matchGroup ->
                                CacheUtil.deviceInternalModel = matchGroup.value
                            }
                        }

                        // 通过正则表达式匹配 compVersion= 后的内容
                        val compVersionRegex = """compVersion=(.*)""".toRegex()
                        // The captured compVersion and hardwareVersion feed updateFirmware's
                        // parsing, so their formats decide whether that method's substrings
                        // succeed.
                        val compVersionMatchResult = compVersionRegex.find(data)
                        // 如果找到了匹配项，保存 compVersion= 后面的内容
                        var composeVersion = compVersionMatchResult?.let { matchResult ->
                            matchResult.groups[1]?.let { matchGroup ->
                                CacheUtil.compVersion = matchGroup.value
                                matchGroup.value
                            }
                        }

                        // 通过正则表达式匹配 hardwareVersion= 后的内容
                        val hardwareVersionRegexRegex = """hardwareVersion=(.*)""".toRegex()
                        val hardwareVersionRegexRegexMatchResult =
                            hardwareVersionRegexRegex.find(data)
                        // 如果找到了匹配项，保存 hardwareVersion= 后面的内容
                        var hardwareVersion = hardwareVersionRegexRegexMatchResult?.let { matchResult ->
                            matchResult.groups[1]?.let { matchGroup ->
                                CacheUtil.hardwareVersion = matchGroup.value
                                matchGroup.value
                            }
                        }
                        // Upserts the device row keyed by PN code: an existing row is updated in
                        // place; otherwise a new bean is saved. Missing versions are stored as
                        // empty strings.
                        val findFirst =
                            LitePal.where("pnCode = ? ", CacheUtil.devicePNCode)
                                .findFirst(MyDeviceResponseBean::class.java)
                        findFirst?.apply {
                            pnCode = CacheUtil.devicePNCode
                            snCode = CacheUtil.deviceSNCode
                            modelName = CacheUtil.deviceInternalModel
                            softwareVersion = composeVersion ?: ""
                            this.hardwareVersion = hardwareVersion ?: ""
                            save()
                        } ?: MyDeviceResponseBean(
                            pnCode = CacheUtil.devicePNCode,
                            snCode = CacheUtil.deviceSNCode,
                            modelName = CacheUtil.deviceInternalModel,
                            softwareVersion = composeVersion ?: "",
                            hardwareVersion = hardwareVersion ?: ""
                        ).save()
                        // The next index is requested from inside this callback, so the records
                        // are fetched strictly one after another.
                        mateTcpConnectObserver.postValue(true)
                        // This runs once the reply is complete.
                        index++
                        getMateDeviceInfo()
                    }
                }

                override fun connClose() {
                    Log.e("UDP1", "tcp连接关闭")
                }

                override fun connFaild(t: Throwable?) {
                    ToastUtil.errorToast(R.string.guide_device_connect_fail)
                }

                override fun writeSuccess(data: ByteArray?) {
                    Log.e("UDP1", GsonUtils.toJson(bytesForSecondTcp))
                }

            })
        }
    }

    /**
     * Set true when a record reply contains a pn value.
     */
    var mateHomeStatusValue = MutableLiveData<Boolean>()

}
