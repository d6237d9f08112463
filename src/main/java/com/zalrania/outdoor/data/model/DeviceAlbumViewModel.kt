/*
 * Builds an album of media files from an FTP server and mirrors downloaded local files into a
 * LitePal table, publishing results through LiveData. connectFtp builds a client from cached host
 * and credentials and registers it with FtpClientManager. The listing methods take the first
 * registered client, list the root, walk each qualifying folder and post folder groups to
 * deviceAlbumDataObserver; refreshList instead posts a flat listing of the current directory to
 * listDataState. pathFolders is shared by all listings through fullPath, so each scan resets and
 * refills it as it goes. takeFileSaveDB records one local file and then rebuilds the whole local
 * table from the download directory.
 */
package com.zalrania.outdoor.data.model

import android.media.MediaMetadataRetriever
import android.text.TextUtils
import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.android.jetpackmvvm.base.viewmodel.BaseViewModel
import com.zalrania.outdoor.Constants
import com.zalrania.outdoor.app.eventViewModel
import com.zalrania.outdoor.app.network.stateCallback.ListDataUiState
import com.zalrania.outdoor.app.util.CacheUtil
import com.zalrania.outdoor.app.util.DatetimeUtil
import com.zalrania.outdoor.app.util.FileUtils
import com.zalrania.outdoor.data.model.bean.DeviceAlbumDataBean
import com.zalrania.outdoor.data.model.bean.DeviceAlbumSimpleBean
import com.zalrania.outdoor.data.model.bean.DeviceAlbumSubFileBean
import com.zalrania.outdoor.data.model.bean.LocalAlbumPlusBean
import com.zalrania.outdoor.ui.ftp.ClientBean
import com.zalrania.outdoor.ui.ftp.FtpClientManager
import com.zalrania.outdoor.ui.ftp.FtpClientUtil

import java.io.File
import java.util.ArrayList
import java.util.Arrays
import java.util.LinkedList

import org.apache.commons.net.ftp.FTPFile
import org.litepal.LitePal

/**
 * Holds FTP listing state for the album screens; every LiveData update is done with postValue, so
 * the listing callbacks can publish results whatever thread they run on.
 */
class DeviceAlbumViewModel : BaseViewModel() {
    var ftpName = "root"
    var ftpPsw = ""
    /**
     * Folder groups built by the getDeviceAll* methods; a non-empty value makes all three skip the
     * FTP round trip and only refresh selection flags.
     */
    var deviceAlbumDataObserver = MutableLiveData<List<DeviceAlbumDataBean>>()
    /**
     * Path segments below the FTP root that fullPath joins; the folder scans clear and overwrite
     * it, so any directory position held here is replaced after a scan.
     */
    var pathFolders = LinkedList<String>()
    /**
     * Selection mode flag, set to false in init so the `!!` reads in the scans, refreshList and
     * startSelectUpdate have a value from construction.
     */
    var isStartSelect= MutableLiveData<Boolean>()
    /**
     * Result of connectFtp: true once connected, false when the attempt fails.
     */
    var ftpConnectObserver = MutableLiveData<Boolean>()
    var currentDirectoryValue = MutableLiveData<String>()
    /**
     * Flat listing from refreshList; connectFtp also posts an empty state here on failure so
     * observers receive an empty list.
     */
    var listDataState = MutableLiveData<ListDataUiState<DeviceAlbumSimpleBean>>()
    var isDownloadFile = MutableLiveData<Boolean>()


    init {
        isStartSelect.value = false
    }
    /**
     * 组装完整远程路径
     *
     * @return 完整路径
     */
    private val fullPath: String
        get() {
            // Result always starts and ends with "/": no segments gives "/", segments ["A", "B"]
            // give "/A/B/".
            val builder = StringBuilder("/")
            for (i in 0 until pathFolders.size) {
                builder.append(pathFolders[i]).append("/")
            }
            return builder.toString()
        }
    /**
     * Pushes the current selection mode into every cached folder and recomputes each file's
     * checked flag from the shared deviceSelectDataMap, keyed by file name. The beans are changed
     * in place and the same list is reposted, which is what makes observers redraw; a null or
     * empty cache does nothing.
     */
    fun startSelectUpdate(){
        deviceAlbumDataObserver.value?.let {
            if (it.isNotEmpty()) {
                for (bean in deviceAlbumDataObserver.value!!) {
                    bean.isOpenSelect = isStartSelect.value!!
                    if (bean.chileFileList.isNotEmpty()){
                        for (bean1 in bean.chileFileList) {
                            bean1.fileIsCheck = eventViewModel.deviceSelectDataMap.containsKey(bean1.fileName)
                        }
                    }
                }
                deviceAlbumDataObserver.postValue(deviceAlbumDataObserver.value)
            }
        }
    }

    /**
     * Builds folder groups of .mp4, .jpg and .jpeg files found one level below the FTP root of the
     * first client. A cached non-empty result short-circuits to startSelectUpdate, and with no
     * registered client nothing is posted. Each media file whose name is not yet in the
     * DeviceAlbumSubFileBean table is also saved there.
     */
    fun getDeviceAllData(){
        if (deviceAlbumDataObserver.value != null && deviceAlbumDataObserver.value!!.isNotEmpty()){
            startSelectUpdate()
            return
        }
        val clientManager = FtpClientManager.getInstance()
        if (clientManager.clientList.isNotEmpty()){
            val mFTPClient = clientManager.clientList[0].client
            // Clearing makes fullPath resolve to "/", so this first listing is the FTP root.
            pathFolders.clear()
            //获取FTP主文件夹的所有文件
            FtpClientUtil.listFiles(mFTPClient, fullPath) { files ->
                if (files != null && files.isNotEmpty()) {
                    //按名称倒序排列
                    Arrays.sort(files) { o1: FTPFile, o2: FTPFile ->
                        o2.name.compareTo(
                            o1.name
                        )
                    }
                    // The descending name sort above fixes the group order in dataList, e.g.
                    // folder "B" is added before folder "A".
                    val dataList = ArrayList<DeviceAlbumDataBean>()
                    for (file in files) {
                        // Only directories whose names are 8 or 10 characters long and whose hard
                        // link count is positive become groups; every other root entry is ignored.
                        if (file.isDirectory && (file.name.length==8 || file.name.length==10) && file.hardLinkCount>0){
                            pathFolders.clear()
                            pathFolders.addLast(file.name)//文件夹名称
                            // fullPath must hold just this folder here, so folder "X" is listed as
                            // "/X/"; this is a second, blocking listing made inside the callback,
                            // one per qualifying folder.
                            val filesChild = mFTPClient.listFiles(fullPath)//文件夹内的文件
                            if (filesChild.isNotEmpty()) {
                                val folderBean = DeviceAlbumDataBean()
                                val datas = ArrayList<DeviceAlbumSubFileBean>()
                                for (ftpFile in filesChild) {
                                    // Suffix matching is case-sensitive, so a name such as
                                    // "IMG.JPG" is skipped.
                                    if (ftpFile.name.endsWith(".mp4") || ftpFile.name.endsWith(".jpg") || ftpFile.name.endsWith(".jpeg")) {
                                        val simpleBean = DeviceAlbumSubFileBean()
                                        val list = ArrayList<FTPFile>()
                                        simpleBean.fileName = ftpFile.name
                                        simpleBean.fileSize = ftpFile.size
                                        // Checked state survives rescans because it is read from
                                        // the shared selection map by file name; equal file names
                                        // in two folders share one checked state.
                                        simpleBean.fileIsCheck = eventViewModel.deviceSelectDataMap.containsKey(ftpFile.name)
                                        // The device path is built from the folder name rather
                                        // than fullPath, e.g. folder "X" gives "/X/", and fileTime
                                        // holds the folder name itself.
                                        simpleBean.fileDevicePath = "/"+file.name+"/"
                                        simpleBean.fileTime = file.name
                                        list.add(ftpFile)
                                        simpleBean.ftpFiles = list
                                        datas.add(simpleBean)//子列表 添加
                                        folderBean.chileFileList = datas
                                        // The folder's children were already fetched, so clearing
                                        // the path here does not affect the rest of this inner
                                        // loop.
                                        pathFolders.clear()
                                        // Saves only when no row with this file name exists, so a
                                        // rescan or the same name in another folder adds no second
                                        // row.
                                        if (LitePal.where("fileName=?", simpleBean.fileName).find(DeviceAlbumSubFileBean::class.java).isEmpty()) {
                                            simpleBean.save()
                                        }
                                    }
                                }
                                // Folders with no matching media produce no group.
                                if (datas.isNotEmpty()){
                                    folderBean.folderName = file.name
                                    folderBean.isOpenSelect = isStartSelect.value!!
                                    folderBean.chileFileList = datas
                                    dataList.add(folderBean)
                                }
                            }
                        }
                    }
                    // An empty list is posted too when no folder qualifies; since the cache check
                    // needs a non-empty value, the next call rescans.
                    deviceAlbumDataObserver.postValue(dataList)
                } else {
                    // A null or empty root listing also posts an empty list, so observers always
                    // get a value.
                    val datas = ArrayList<DeviceAlbumDataBean>()
                    deviceAlbumDataObserver.postValue(datas)
                }
            }
        }
    }

    /**
     * Same scan as getDeviceAllData limited to .jpg and .jpeg files, with no database writes. It
     * shares the cache check on deviceAlbumDataObserver, so a list already built by one of the
     * other scans is reused as is instead of being refiltered to images.
     */
    fun getDeviceAllPhoto() {
        if (deviceAlbumDataObserver.value != null && deviceAlbumDataObserver.value!!.isNotEmpty()){
            startSelectUpdate()
            return
        }
        val clientManager = FtpClientManager.getInstance()
        if (clientManager.clientList.isNotEmpty()){
            val mFTPClient = clientManager.clientList[0].client
            pathFolders.clear()
            //获取FTP主文件夹的所有文件
            FtpClientUtil.listFiles(mFTPClient, fullPath) { files ->
                if (files != null && files.isNotEmpty()) {
                    //按名称倒序排列
                    Arrays.sort(files) { o1: FTPFile, o2: FTPFile ->
                        o2.name.compareTo(
                            o1.name
                        )
                    }
                    val dataList = ArrayList<DeviceAlbumDataBean>()
                    for (file in files) {
                        // Same folder filter as getDeviceAllData: name length 8 or 10 and a
                        // positive hard link count.
                        if (file.isDirectory && (file.name.length==8 || file.name.length==10)&& file.hardLinkCount>0){
                            pathFolders.clear()
                            pathFolders.addLast(file.name)//文件夹名称
                            val filesChild = mFTPClient.listFiles(fullPath)//文件夹内的文件
                            if (filesChild.isNotEmpty()) {
                                val folderBean = DeviceAlbumDataBean()
                                val datas = ArrayList<DeviceAlbumSubFileBean>()
                                for (ftpFile in filesChild) {
                                    // Images only; .mp4 entries in the folder are skipped.
                                    if (ftpFile.name.endsWith(".jpg") || ftpFile.name.endsWith(".jpeg")){
                                        val simpleBean = DeviceAlbumSubFileBean()
                                        val list = ArrayList<FTPFile>()
                                        simpleBean.fileName = ftpFile.name
                                        simpleBean.fileSize = ftpFile.size
                                        simpleBean.fileIsCheck = eventViewModel.deviceSelectDataMap.containsKey(ftpFile.name)
                                        simpleBean.fileDevicePath = "/"+file.name+"/"
                                        simpleBean.fileTime = file.name
                                        list.add(ftpFile)
                                        simpleBean.ftpFiles = list
                                        datas.add(simpleBean)//子列表 添加
                                        folderBean.chileFileList = datas
                                        pathFolders.clear()
                                    }
                                }
                                // Folders holding only videos yield no group in this view.
                                if (datas.isNotEmpty()) {
                                    folderBean.folderName = file.name
                                    folderBean.isOpenSelect = isStartSelect.value!!
                                    folderBean.chileFileList = datas
                                    dataList.add(folderBean)
                                }
                            }
                        }
                    }
                    deviceAlbumDataObserver.postValue(dataList)
                } else {
                    val datas = ArrayList<DeviceAlbumDataBean>()
                    deviceAlbumDataObserver.postValue(datas)
                }
            }
        }
    }
    /**
     * Same scan limited to .mp4 files, again with no database writes and with the same shared
     * cache check.
     */
    fun getDeviceAllVideo() {
        if (deviceAlbumDataObserver.value != null && deviceAlbumDataObserver.value!!.isNotEmpty()){
            startSelectUpdate()
            return
        }
        val clientManager = FtpClientManager.getInstance()
        if (clientManager.clientList.isNotEmpty()){
            val mFTPClient = clientManager.clientList[0].client
            pathFolders.clear()
            //获取FTP主文件夹的所有文件
            FtpClientUtil.listFiles(mFTPClient, fullPath) { files ->
                if (files != null && files.isNotEmpty()) {
                    //按名称倒序排列
                    Arrays.sort(files) { o1: FTPFile, o2: FTPFile ->
                        o2.name.compareTo(
                            o1.name
                        )
                    }
                    val dataList = ArrayList<DeviceAlbumDataBean>()
                    for (file in files) {
                        if (file.isDirectory && (file.name.length==8 || file.name.length==10)&& file.hardLinkCount>0){
                            pathFolders.clear()
                            pathFolders.addLast(file.name)//文件夹名称
                            val filesChild = mFTPClient.listFiles(fullPath)//文件夹内的文件
                            if (filesChild.isNotEmpty()) {
                                val folderBean = DeviceAlbumDataBean()
                                val datas = ArrayList<DeviceAlbumSubFileBean>()
                                for (ftpFile in filesChild) {
                                    // Videos only; .jpg and .jpeg entries are skipped.
                                    if (ftpFile.name.endsWith(".mp4")){
                                        val simpleBean = DeviceAlbumSubFileBean()
                                        val list = ArrayList<FTPFile>()
                                        simpleBean.fileName = ftpFile.name
                                        simpleBean.fileSize = ftpFile.size
                                        simpleBean.fileIsCheck = eventViewModel.deviceSelectDataMap.containsKey(ftpFile.name)
                                        simpleBean.fileDevicePath = "/"+file.name+"/"
                                        simpleBean.fileTime = file.name
                                        list.add(ftpFile)
                                        simpleBean.ftpFiles = list
                                        datas.add(simpleBean)//子列表 添加
                                        folderBean.chileFileList = datas
                                        pathFolders.clear()
                                    }
                                }
                                if (datas.isNotEmpty()){
                                    folderBean.folderName = file.name
                                    folderBean.isOpenSelect = isStartSelect.value!!
                                    folderBean.chileFileList = datas
                                    dataList.add(folderBean)
                                }
                            }
                        }
                    }
                    deviceAlbumDataObserver.postValue(dataList)
                } else {
                    val datas = ArrayList<DeviceAlbumDataBean>()
                    deviceAlbumDataObserver.postValue(datas)
                }
            }
        }
    }







    /**
     * Connects on port 21 with a connect timeout of 10, using the cached device IP or
     * Constants.WIFI_IP when that is empty, plus the cached FTP credentials.
     */
    fun connectFtp(){
        val clientBean = ClientBean()
        clientBean.host = if (!TextUtils.isEmpty(CacheUtil.deviceIp)) CacheUtil.deviceIp else Constants.WIFI_IP
        clientBean.port = 21
        clientBean._id = 1
        clientBean.userName = CacheUtil.deviceFtpName
        clientBean.password = CacheUtil.deviceFtpPsw
        clientBean.connectTimeout = 10
        // The bean is registered before the result is checked, so a failed attempt is stored as
        // well: with no beans it is saved, otherwise it overwrites index 0 instead of being added.
        clientBean.connect { result, _ ->
            if (FtpClientManager.getInstance().clientBeanSize == 0) {
                FtpClientManager.getInstance().saveClientBean(clientBean)
            } else {
                FtpClientManager.getInstance().updateClientBean(0, clientBean)
            }
            if (result) {
                ftpConnectObserver.postValue(true)
            } else {
                // On failure an empty state flagged as a successful refresh goes to the list
                // first, then false goes to ftpConnectObserver.
                val listDataUiState =
                    ListDataUiState<DeviceAlbumSimpleBean>(
                        isSuccess = true,
                        isRefresh = true,
                        isEmpty = true,
                        hasMore = false,
                        isFirstEmpty = true,
                        listData = arrayListOf(),
                    )
                listDataState.postValue(listDataUiState)
                ftpConnectObserver.postValue(false)
            }
        }
    }
    /**
     * Lists the directory at fullPath on the first client and posts one DeviceAlbumSimpleBean per
     * entry, directories included, in server order without sorting. With no registered client it
     * only calls connectFtp; nothing here repeats the listing after the connection succeeds.
     */
    fun refreshList() {

        val clientManager = FtpClientManager.getInstance()
        if (clientManager.clientList.isNotEmpty()){
            val mFTPClient = clientManager.clientList[0].client
            //获取FTP当前目录的所有文件
            FtpClientUtil.listFiles(mFTPClient, fullPath) { files ->
                if (files != null && files.isNotEmpty()) {
                    val dataList = ArrayList<DeviceAlbumSimpleBean>()
                    for (file in files) {
                        val list = ArrayList<FTPFile>()
                        val deviceDataBean = DeviceAlbumSimpleBean()
                        // Every item starts unchecked regardless of deviceSelectDataMap, unlike
                        // the folder scans.
                        deviceDataBean.isOpenSelect = isStartSelect.value!!
                        deviceDataBean.fileIsCheck = false
                        list.add(file)
                        deviceDataBean.ftpFiles = list
                        deviceDataBean.fileName = file.name
                        deviceDataBean.isDirectory = file.isDirectory
                        deviceDataBean.fileSize = file.size
                        // fileDevicePath is the directory being listed, e.g. "/X/" when
                        // pathFolders is ["X"]; fileTime again copies the name.
                        deviceDataBean.fileDevicePath = fullPath
                        deviceDataBean.fileTime = file.name
                        dataList.add(deviceDataBean)
                        // Only plain files are persisted, and only when no DeviceAlbumSimpleBean
                        // row with the same name exists.
                        if (!file.isDirectory && LitePal.where("fileName=?", deviceDataBean.fileName).find(DeviceAlbumSimpleBean::class.java).isEmpty()){
                            deviceDataBean.save()
                        }
                    }
                    if (dataList.isNotEmpty()){
                        // hasMore is false because the whole directory is delivered as a single
                        // page.
                        val listDataUiState =
                            ListDataUiState<DeviceAlbumSimpleBean>(
                                isSuccess = true,
                                isRefresh = true,
                                isEmpty = false,
                                hasMore = false,
                                isFirstEmpty = false,
                                listData = dataList,
                            )
                        listDataState.postValue(listDataUiState)
                    }else{
                        val listDataUiState =
                            ListDataUiState<DeviceAlbumSimpleBean>(
                                isSuccess = true,
                                isRefresh = true,
                                isEmpty = true,
                                hasMore = false,
                                isFirstEmpty = true,
                                listData = arrayListOf(),
                            )
                        listDataState.postValue(listDataUiState)
                    }

                } else {
                    // A null listing and an empty directory both post this same empty state with
                    // isSuccess true, so observers get identical states for the two.
                    val datas = ArrayList<DeviceAlbumSimpleBean>()
                    val listDataUiState =
                        ListDataUiState<DeviceAlbumSimpleBean>(
                            isSuccess = true,
                            isRefresh = true,
                            isEmpty = true,
                            hasMore = false,
                            isFirstEmpty = true,
                            listData = datas,
                        )
                    listDataState.postValue(listDataUiState)
                }
            }
        }else{
            connectFtp()
        }

    }

    /**
     * Disconnects only the first client and only when it is connected; nothing here removes it
     * from the manager's list.
     */
    fun disConnectFtp(){
        val clientManager = FtpClientManager.getInstance()
        if (clientManager.clientList.isNotEmpty()) {
            val client = clientManager.clientList[0].client
            if (client.isConnected) {
                client.disconnect()
            }
        }
    }


    /**
     * Records one local file in the LocalAlbumPlusBean table, using its parent directory name as
     * the group, then rebuilds the whole table through setSynchronizeLocalAlbum. A blank path or a
     * file that does not exist does nothing.
     */
    fun takeFileSaveDB(filePath: String) {
        val charSequence : CharSequence = filePath
        if (!TextUtils.isEmpty(charSequence)) {
            val file: File = File(filePath)
            if (file.exists()){
                // For "/a/G/f.mp4" the split is ["", "a", "G", "f.mp4"], so fileName is "f.mp4",
                // groupName is "G" and groupFilePath is "/a/G".
                val split = filePath.split("/")
                if (split.isEmpty()) return
                val fileName = split[split.size - 1]
                val groupName =  split[split.size - 2]
                val groupFilePath = filePath.substring(0, filePath.lastIndexOf("/"))
                //创建组
                if (LitePal.where("fileGroup = ? ",groupName).find(
                        LocalAlbumPlusBean::class.java).isEmpty()){
                    // A group row (type 0) is created once per group name, timestamped with the
                    // folder's last-modified time.
                    val fileTime = DatetimeUtil.formatDate(File(groupFilePath).lastModified(), DatetimeUtil.DATE_PATTERN)
                    LocalAlbumPlusBean(type = 0, fileGroup = groupName, fileName = groupName, fileTime = fileTime, filePath = groupFilePath).save()
                }
                // Video length comes from METADATA_KEY_DURATION, which MediaMetadataRetriever
                // reports in milliseconds, and is kept as text; images get an empty string.
                val fileVideoTime = if (fileName.endsWith(".mp4")){
                    val mediaMetadataRetriever = MediaMetadataRetriever()
                    mediaMetadataRetriever.setDataSource(filePath)
                    val duration = mediaMetadataRetriever.extractMetadata(
                        MediaMetadataRetriever.METADATA_KEY_DURATION
                    )
                    val  videoProgress = duration?.toLong()
                    mediaMetadataRetriever.release()
                    videoProgress.toString()
                }else{
                    ""
                }
                val fileType = if (fileName.endsWith(".mp4")) 2 else 1 //本地相册文件类型筛选使用 image=1 video=2
                val fileSize = File(filePath).length()
                val fileTime =  DatetimeUtil.formatDate(File(filePath).lastModified(), DatetimeUtil.DATE_PATTERN)
                val videoTime = if (!TextUtils.isEmpty(fileVideoTime)) fileVideoTime else ""
                // Type 1 marks a file row under the type 0 group row; all selection flags start
                // cleared.
                LocalAlbumPlusBean(type = 1, fileType = fileType, fileIsCheck = false, fileGroup = groupName, fileName = fileName, filePath = filePath, fileTime = fileTime, fileSize = fileSize, fileVideoTime = videoTime, isAllSelect = false, fileGroupAllSelect = false).save()
                // The rebuild deletes every row whenever the download directory lists anything and
                // recreates them from disk, so the rows saved above are replaced by rows read from
                // the files.
                setSynchronizeLocalAlbum()
            }
        }
    }

    /**
     * 同步本地相册数据库
     */
    private fun setSynchronizeLocalAlbum() {
        // Treats each subdirectory of the download root as a group and its files as entries,
        // wiping the table and rebuilding it with groups and files both in descending name order.
        // A root that cannot be listed or is empty leaves the table untouched and posts no update.
        val listFile = File(FileUtils.getAllFilePath()).listFiles()
        if (listFile != null && listFile.isNotEmpty()){
            Arrays.sort(listFile) { o1: File, o2: File -> o2.name.compareTo(o1.name) }
            // The wipe happens only after a non-empty listing, so a missing root never clears
            // existing rows.
            LitePal.deleteAll(LocalAlbumPlusBean::class.java)
            for (groupFile in listFile) {
                // A plain file in the root gets null here and falls to the else branch.
                val groupFiles = File(groupFile.absolutePath).listFiles()
                if (groupFiles != null && groupFiles.isNotEmpty()){
                    Arrays.sort(groupFiles) { o1: File, o2: File -> o2.name.compareTo(o1.name) }
                    //创建组
                    if (LitePal.where("fileGroup = ? ",groupFile.name).find(
                            LocalAlbumPlusBean::class.java).isEmpty()){
                        val data = LocalAlbumPlusBean(
                            type = 0,
                            fileGroup = groupFile.name,
                            fileName = groupFile.name,
                            filePath = groupFile.path,
                            fileTime = DatetimeUtil.formatDate(groupFile.lastModified(), DatetimeUtil.DATE_PATTERN)
                        )
                        data.save()
                    }
                    // One retriever serves every video in the group and is released in finally,
                    // even when opening a data source throws.
                    val mediaMetadataRetriever = MediaMetadataRetriever()
                    try {
                    for (fileName in groupFiles) {
                        // The table was cleared at the start of this pass. A match here can only
                        // be a row written earlier in this pass for the same file name in this
                        // group, and it is rewritten to point at this file.
                        val data = LitePal.where("fileName = ? and fileGroup = ? ", fileName.name, groupFile.name).findFirst(LocalAlbumPlusBean::class.java)
                        if (data != null) {
                            // The duration is read from the stored path before filePath is
                            // overwritten below.
                            if (TextUtils.isEmpty(data.fileVideoTime) && fileName.name.endsWith(".mp4")){
                                mediaMetadataRetriever.setDataSource(data.filePath)
                                val fileTime =  mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                                data.fileVideoTime = fileTime?.toLong().toString()
                            }
                            data.type = 1
                            data.fileType = if (fileName.name.endsWith(".mp4")) 2 else 1 //本地相册文件类型筛选使用 video=2
                            data.fileTime = DatetimeUtil.formatDate(fileName.lastModified(), DatetimeUtil.DATE_PATTERN)
                            data.fileName = fileName.name
                            data.filePath = fileName.path
                            data.fileSize = fileName.length()
                            data.fileGroup = groupFile.name
                            // Current time in milliseconds as text, so rows written later in the
                            // pass get equal or larger values.
                            data.fileGroupSort = System.currentTimeMillis().toString()
                            data.fileIsCheck = false
                            data.isAllSelect = false
                            data.fileGroupAllSelect = false
                            data.save()
                        }else{
                            val fileVideoTime = if (fileName.name.endsWith(".mp4")){
                                mediaMetadataRetriever.setDataSource(fileName.path)
                                val duration =  mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                                duration?.toLong().toString()
                            }else{
                                ""
                            }
                            LocalAlbumPlusBean(
                                type = 1,
                                fileType = if (fileName.name.endsWith(".mp4")) 2 else 1, //本地相册文件类型筛选使用 video=2
                                fileIsCheck = false,
                                fileGroup = groupFile.name,
                                fileGroupSort = System.currentTimeMillis().toString(),
                                fileName = fileName.name,
                                filePath = fileName.path,
                                fileTime = DatetimeUtil.formatDate(fileName.lastModified(), DatetimeUtil.DATE_PATTERN),
                                fileSize = fileName.length(),
                                fileVideoTime = if (!TextUtils.isEmpty(fileVideoTime)) fileVideoTime else "",
                                isAllSelect = false,
                                fileGroupAllSelect = false
                            ).save()
                        }
                    }
                    } finally {
                        mediaMetadataRetriever.release()
                    }
                }else{
                    // Empty folders are deleted from disk. listFiles returns null for a plain
                    // file, which stays.
                    try {
                        // delete succeeds only for an empty directory; a failure is printed and
                        // the pass goes on to the next entry.
                        if (groupFile.isDirectory) groupFile.delete()
                    }catch (e:Exception){
                        e.printStackTrace()
                    }
                }
            }
            // Album observers are notified once, after the whole rebuild has finished.
            eventViewModel.editorLocalAlbumUpdate.postValue(true)
            Log.e("tag","本地相册更新完成")
        }
    }

}
