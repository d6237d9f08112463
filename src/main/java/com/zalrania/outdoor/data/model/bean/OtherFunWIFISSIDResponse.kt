package com.zalrania.outdoor.data.model.bean

/**其它功能调用搜索WiFiSSID的响应*/
data class OtherFunWIFISSIDResponse(
    var code:Int? = 0,
    var path:String,
    var value:String?
)
