package com.zalrania.outdoor.data.model.bean

/**
 * <pre>
 * @description: 简单协议响应
 * </pre>
 */
class SimpleProtocolResponse(
    var code: Int,
    var version: String,
    var hwid: String,
    var rootfs: String
    )
