package com.zalrania.outdoor.app.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager
import android.provider.Settings
import android.util.Patterns
import com.tencent.mmkv.MMKV
import java.text.DecimalFormat

object SettingUtil {

    /**
     * The list item animation for setAdapterAnimation: 0 none, 1..5 the adapter's animation types.
     * Read from the "app" store under "mode", 2 when unset.
     */
    fun getListMode(): Int {
        return MMKV.mmkvWithID("app").decodeInt("mode", 2)
    }

    fun isEmail(email: String?): Boolean {
        return !email.isNullOrEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    /** True for a non-empty string of digits only. */
    fun isAllNumber(str: String?): Boolean {
        return !str.isNullOrEmpty() && str.all { it in '0'..'9' }
    }

    /**
     * size divided down by sizeType: 1 as is, 2 by 1024, 3 by 1024², 4 by 1024³, with two
     * decimals. The device reports storage in KB, so type 3 gives GB.
     */
    fun formetFileSize(size: Double, sizeType: Int): String {
        val value = when (sizeType) {
            2 -> size / 1024
            3 -> size / (1024.0 * 1024)
            4 -> size / (1024.0 * 1024 * 1024)
            else -> size
        }
        return DecimalFormat("0.00").format(value)
    }

    /** A byte count for display, e.g. "1.50MB". */
    fun getFileSize(size: Long): String {
        return FileUtil.formatSize(size)
    }

    /** Whether the phone's Wi-Fi (WLAN) is switched on. */
    fun getWlanStatus(context: Context): Boolean {
        val wifiManager =
            context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        return wifiManager.isWifiEnabled
    }

    /** Opens the system page for the phone's hotspot (tethering), else the wireless settings. */
    fun jumpToHotSpotApPage(context: Context) {
        val intent = Intent().apply {
            component = ComponentName("com.android.settings", "com.android.settings.TetherSettings")
        }
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            val wireless = Intent(Settings.ACTION_WIRELESS_SETTINGS)
            if (context !is Activity) {
                wireless.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(wireless)
        }
    }
}
