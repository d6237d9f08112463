/*
 * Describes one device album file with its FTP listing, local and device paths, time, size, and
 * the flags for selection and download progress.
 */
package com.zalrania.outdoor.data.model.bean

import org.apache.commons.net.ftp.FTPFile
import org.litepal.crud.LitePalSupport

/**
 * As a data class, equals, hashCode and copy use only these constructor properties, not the state
 * it inherits from LitePalSupport.
 */
data class DeviceAlbumSimpleBean(
        var position: Int? = -1,
        var isOpenSelect: Boolean = false,
        var fileIsOpenDownload: Boolean = false,//是否打开文件下载进度条
        var fileIsCheck: Boolean = false,//文件是否选中
        var ftpFiles: ArrayList<FTPFile> = arrayListOf(),
        var fileName: String? = "",//文件名称
        var isDirectory: Boolean? = false,//是否是文件夹。一般只针对文件夹来说
        var filePath: String? = "",//显示本地文件路径
        var fileDevicePath: String? = "",//文件设备路径
        var fileTime: String? = "",//拍摄时间
        var fileSize: Long? = 0//文件大小

) : LitePalSupport()
