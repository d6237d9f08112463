package com.zalrania.outdoor.data.model.bean

/**
 * data of the login, register and forgetPwd replies: the session token and the signed-in user.
 */
data class RegisterResponse(
    var token: String? = null,
    var userVo: UserInfo? = null
)
