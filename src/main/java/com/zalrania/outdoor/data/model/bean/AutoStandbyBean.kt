package com.zalrania.outdoor.data.model.bean

/**
 * 自动待机的bean
 */
data class AutoStandbyBean(
    var standbyIndex:Int?=-1,
    var standbyText:String?="",
    var standbyCheck:Boolean=false
)
