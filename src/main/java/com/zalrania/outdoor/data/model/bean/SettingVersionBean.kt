/*
 * Holds version names and code, creation time, url, content and flags, all nullable with null
 * defaults, so partial data still builds an instance.
 */
package com.zalrania.outdoor.data.model.bean

data class SettingVersionBean(
    var name: String? = null,
    var createTime: String? = null,
    var musted: Int? = null,
    var type: Int? = null,
    var url: String? = null,
    var content: String? = null,
    var versionCode: String? = null,
    var mdCode: String? = null,
    var versionName: String? = null
)
