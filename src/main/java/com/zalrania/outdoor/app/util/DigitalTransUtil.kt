package com.zalrania.outdoor.app.util

object DigitalTransUtil {

    /** The byte as an unsigned value, 0..255 (0xC0 gives 192, not -64). */
    @JvmStatic
    fun byteToInteger(b: Byte): Int {
        return b.toInt() and 0xFF
    }
}
