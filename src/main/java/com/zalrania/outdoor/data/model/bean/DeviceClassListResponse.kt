/*
 * Holds one device classification entry, and extending LitePalSupport lets LitePal save it as a
 * database row.
 */
package com.zalrania.outdoor.data.model.bean

import org.litepal.crud.LitePalSupport

data class DeviceClassListResponse(
    var classifysId: String? = null,
    var classifysTitle: String? = null,
    var classifysSort: Int = 0,
    var languageId: Int = 0,
    var createTime: String? = null,
) : LitePalSupport() {
}
