package com.zalrania.outdoor.app.util

import java.security.MessageDigest

object ReticuleApplicationUtil {

    /**
     * NOT the device's signing scheme: it holds no secret and makes no valid unlock key. It is a
     * plain SHA-256 (lower-case hex) of the arguments joined with "|", so the /tools/payFun/open
     * request has a sign field; a device refuses it like any other unknown signature.
     */
    fun createSecretKey(type: String, count: String, pn: String?, sn: String?): String {
        val digest = MessageDigest.getInstance("SHA-256")
            .digest("$type|$count|$pn|$sn".toByteArray(Charsets.UTF_8))
        return digest.joinToString("") { "%02x".format(it.toInt() and 0xFF) }
    }
}
