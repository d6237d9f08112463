/*
 * Groups an album folder's name and selection flags with the list of sub-file beans under it.
 */
package com.zalrania.outdoor.data.model.bean

data class DeviceAlbumDataBean(
        var folderName: String? = "",
        var isOpenSelect: Boolean = false,
        var isChildOpenSelect: Boolean = false,//子控件是否需要选中
        var chileFileList: MutableList<DeviceAlbumSubFileBean> = arrayListOf()
)
