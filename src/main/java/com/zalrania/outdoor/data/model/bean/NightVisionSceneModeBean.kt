package com.zalrania.outdoor.data.model.bean

/**夜视场景*/
data class NightVisionSceneModeBean(
    /**mode*/
    var modeId:Int? = 0,
    /**mode*/
    var modeText:String? = "",
    var modeCheck:Boolean = false
)
