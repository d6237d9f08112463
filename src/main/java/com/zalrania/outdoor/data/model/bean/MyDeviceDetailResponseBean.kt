/*
 * Holds the detail fields of one device as nullable strings that default to null, and extends
 * LitePalSupport so LitePal can store it.
 */
package com.zalrania.outdoor.data.model.bean

import org.litepal.crud.LitePalSupport

/**
 * As a data class, its equals, hashCode and copy cover all twenty constructor properties, so any
 * differing field makes two instances unequal.
 */
data class MyDeviceDetailResponseBean(
    var available: String? = null,
    var capacity: String? = null,
    var classifyName: String? = null,
    var createTime: String? = null,
    var hardwareVersion: String? = null,
    var modelName: String? = null,
    var equipmentName: String? = null,
    var pnCode: String? = null,
    var smallPicture: String? = null,
    var pictures: String? = null,
    var snCode: String? = null,
    var softwareVersion: String? = null,
    var ssid: String? = null,
    var updateFlag: String? = null,
    var upgradeDescription: String? = null,
    var upgradePath: String? = null,
    var upgradeRange: String? = null,
    var upgradeTutorial: String? = null,
    var userId: String? = null,
    var version: String? = null
) : LitePalSupport()
