/*
 * Groups a mutable list of album files under a creation-date string, with two selection flags.
 */
package com.zalrania.outdoor.data.model.bean

data class LocalAlbumBean (
    var fileCreateDate:String? = "",
    var isStartSelect:Boolean = false,
    var isChildAllSelect:Boolean = false,
    var fileList:MutableList<LocalAlbumSubFileBean> = ArrayList(),
)
