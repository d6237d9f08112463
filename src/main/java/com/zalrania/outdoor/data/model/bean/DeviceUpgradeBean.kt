package com.zalrania.outdoor.data.model.bean

/**
 * 设备在线升级bean
 * @param path String?
 * @param value String?
 * @constructor
 */
data class DeviceUpgradeBean(
    var path: String? = null,
    var value: String? = null,
    var upgradeType: String? = "compVersion"
)
