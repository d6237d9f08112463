/*
 * Holds one guide entry as Gson decodes it from JSON, and through LitePalSupport it can also be
 * saved as a row in the local LitePal database.
 */
package com.zalrania.outdoor.data.model.bean

import com.google.gson.annotations.SerializedName
import org.litepal.crud.LitePalSupport

/**
 * The JSON key "id" is read into ids rather than into a field named id.
 */
data class GuideListResponse(
    @SerializedName("id") var ids : String?=null,
    var classifyId: String? = null,
    var equipmentId: String? = null,
    var modelId: String? = null,
    var title: String? = null,
    var content: String? = null,
    var modelName: String? = null,
    var smallPicture: String? = null,
    var classifysName: String? = null,
    var equipmentName: String? = null,
    var link: String? = null,
    var videos: String? = null,
    var start: Int? = 0,
    var languageId: Int = 0,
    var createTime: String? = null
):LitePalSupport()
