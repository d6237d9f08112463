/*
 * A LitePal record of five nullable strings, saved and loaded as one table row.
 */
package com.zalrania.outdoor.data.model.bean

import org.litepal.crud.LitePalSupport

data class MyDeviceUpgradeBean(

    var modelName: String? = null,

    var version: String? = null,

    var pnCode: String? = null,

    var localPath: String? = null,

    var localName: String? = null

) : LitePalSupport()
