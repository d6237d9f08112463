/*
 * Reads the cached user and, if one exists, copies its profile fields as text into a map under
 * keys such as user_email; with no cached user nothing happens.
 */
package com.zalrania.outdoor.app.util

import android.content.Context
import com.zalrania.outdoor.data.model.bean.UserInfo

object UMenUtils {
    fun userEvent(context: Context) {
        val userData: UserInfo? = CacheUtil.getUser()
        userData?.let {
            val value = HashMap<String, String>()
            value["user_name"] = it.nickname.toString()
            value["user_email"] = it.email.toString()
            value["user_region"] = it.address.toString()
            value["user_whats_up"] = it.introduction.toString()
            value["user_avatar"] = it.avatar.toString()
            value["user_user_type"] = it.userType.toString()
        }
    }
}
