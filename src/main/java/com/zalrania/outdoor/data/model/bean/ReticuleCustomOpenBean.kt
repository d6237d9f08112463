package com.zalrania.outdoor.data.model.bean

/**
 * The /tools/payFun/open command: path, the charged feature as "reticleCustom@@<value>", and its
 * sign.
 */
data class ReticuleCustomOpenBean(
    var path: String? = null,
    var value: String? = null,
    var sign: String? = null
)
