package com.zalrania.outdoor.data.model.bean

/**获取oss秘钥响应*/
data class OssAutographResponse(
    var accessKeyId: String? = null,
    var securityToken: String? = null,
    var bucketName: String? = null,
    var accessKeySecret: String? = null,
    var region: String? = null
)
