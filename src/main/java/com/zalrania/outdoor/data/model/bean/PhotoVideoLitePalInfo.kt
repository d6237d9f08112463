/*
 * LitePal-persisted row, through LitePalSupport, linking a file name to its latitude, longitude
 * and internal model.
 */
package com.zalrania.outdoor.data.model.bean

import org.litepal.crud.LitePalSupport

data class PhotoVideoLitePalInfo(
    var fileName: String? = null,
    var latitude: Double? = null,
    var longitude: Double? = null,
    var internalModel: String? = null
) : LitePalSupport()
