/*
 * Holds the details of a device being added, such as name, codes, storage, versions and SSID, all
 * defaulting to null.
 */
package com.zalrania.outdoor.data.model.bean

data class AddMyDeviceBean(
    var equipmentName: String? = null,// 设备名称
    var snCode: String? = null,
    var pnCode: String? = null, // 设备型号
    var capacity: String? =null,// 存储空间
    var available: String? =null, // 可用
    var softwareVersion: String? =null, // 系统版本号
    var hardwareVersion: String? =null, // 硬件版本
    var ssid: String? =null, // ssid
)
