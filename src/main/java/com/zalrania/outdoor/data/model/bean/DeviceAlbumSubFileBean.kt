package com.zalrania.outdoor.data.model.bean

import androidx.annotation.Keep
import org.apache.commons.net.ftp.FTPFile
import org.litepal.crud.LitePalSupport

/**
 * 二级文件数据（文件）
 */
@Keep
data class DeviceAlbumSubFileBean(
    var outSidePosition: Int?=-1,
    var childPosition: Int?=-1,
    var fileName: String? = "",
    var filePath: String? = "",
    var fileDevicePath: String? = "",
    var fileTime: String? = "",
    var fileSize: Long?=0L,
    var fileIsCheck: Boolean = false,
    var fileIsOpenDownload: Boolean = false,
    var ftpFiles: ArrayList<FTPFile> = arrayListOf()
):LitePalSupport()
