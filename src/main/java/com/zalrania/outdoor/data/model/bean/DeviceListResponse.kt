/*
 * Describes one device entry with names, model and serial numbers, tags, timestamps and three
 * picture sizes. Extending LitePalSupport lets each instance be saved to and queried from the
 * local database.
 */
package com.zalrania.outdoor.data.model.bean

import org.litepal.crud.LitePalSupport

/**
 * Every property has a default, so Kotlin also generates a no-argument constructor and any field
 * can be left unset.
 */
data class DeviceListResponse(
    var isConceal: Int? = 0,

    var abilityOne: Int? = 0,

    var abilityTwo: Int? = 0,

    var abilityThree: Int? = 0,
    /**
     * 大图
     */
    var bigPictures: String? = null,
    /**
     * 中图
     */
    var pictures: String? = null,

    var classifysId: String? = null,

    var classifysTitle: String? = null,

    var createTime: String? = null,

    var equipmentName: String? = null,

    var modelName: String? = null,

    var number: String? = null,

    var serialNumber: String? = null,
    /**
     * 小图
     */
    var smallPicture: String? = null,

    var successionName: String? = null,

    var tags: String? = null,

    var updateTime: String? = null



) : LitePalSupport()
