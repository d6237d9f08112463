/*
 * Holds an update check result, including status, message, version, upload time, download url, apk
 * size and md5, all nullable with null defaults.
 */
package com.zalrania.outdoor.data.model.bean

data class UpdateBean(
    var Code: Int ?= null,
    var Msg: String? = null,
    var UpdateStatus: Int ?= null,
    var VersionCode: Int? = null,
    var UploadTime: String? = null,
    var name: String? = null,
    var VersionName: String? = null,
    var ModifyContent: String? = null,
    var DownloadUrl: String? = null,
    var ApkSize: Long? = null,
    var ApkMd5: String? = null,
)
