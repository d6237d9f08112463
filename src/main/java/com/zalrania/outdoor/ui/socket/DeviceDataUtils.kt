/*
 * Packs a string into a length-prefixed, SLIP-escaped frame for the device, and unpacks frames
 * sent back. A frame is a 9-byte header followed by the body, which is the escaped UTF-8 text
 * ending in SLIP_END. Byte 0 of the header says whether any escaping happened, and bytes 5 to 8
 * hold the body length little-endian. Bytes 1 to 4 flag which of those length bytes were really
 * 0xC0 and are stored as 0x00. decodeData cuts its input at the first SLIP_END, checks the header
 * with isDataRight, then either unescapes the body with decodeSlip or converts it directly.
 */
package com.zalrania.outdoor.ui.socket

import com.blankj.utilcode.util.GsonUtils
import com.zalrania.outdoor.app.util.DigitalTransUtil

/**
 * SLIP framing bytes: END closes a frame, and inside data an END byte becomes ESC followed by
 * ESC_END, while an ESC byte becomes ESC followed by ESC_ESC.
 */
private const val SLIP_END = 0xC0
private const val SLIP_ESC = 0xDB
private const val SLIP_ESC_END = 0xDC
private const val SLIP_ESC_ESC = 0xDD

// 数据是否经过 SLIP 转义
private const val ESC_YES = 0xDE
private const val ESC_NO = 0xDF

// 对应的长度字节是否原为 SLIP_END
private const val DATA_SLIP_END_NO = 0x00
private const val DATA_SLIP_END_YES = 0x01

object DeviceDataUtils {

    /**
     * Escapes 0xC0 and 0xDB in the text's bytes, appends SLIP_END, then prepends the header; for
     * "hi" the result is DF 00 00 00 00 03 00 00 00 68 69 C0.
     */
    @JvmStatic
    fun encodeData(data: String): ByteArray {
        val byteData = data.toByteArray()
        val listData = ArrayList<Int>()
        var escaped = false
        byteData.forEach { byte ->
            val value = byte.toInt() and 0xff
            if (value == SLIP_END) {
                listData.add(SLIP_ESC)
                listData.add(SLIP_ESC_END)
                escaped = true
            } else if (value == SLIP_ESC) {
                listData.add(SLIP_ESC)
                listData.add(SLIP_ESC_ESC)
                escaped = true
            } else {
                listData.add(byte.toInt())
            }
        }
        // The terminator belongs to the body, so it counts toward the stored length.
        listData.add(SLIP_END)

        val totalList = ArrayList<Int>()
        val length = listData.size
        // Nine placeholder bytes; their zeros already mean DATA_SLIP_END_NO for bytes 1 to 4.
        for (index in 0..8) {
            totalList.add(0)
        }
        totalList.addAll(listData)
        totalList[0] = if (escaped) ESC_YES else ESC_NO
        totalList[5] = length.and(0xff)
        totalList[6] = (length shr 8).and(0xff)
        totalList[7] = (length shr 16).and(0xff)
        totalList[8] = (length shr 24).and(0xff)
        // Keeps 0xC0 out of the header so the only SLIP_END in the frame is its last byte, which
        // decodeData relies on; a 192-byte body stores length byte 5 as 00 and sets byte 1 to 01.
        for (index in 5..8) {
            if (totalList[index] == SLIP_END) {
                totalList[index - 4] = DATA_SLIP_END_YES
                totalList[index] = DATA_SLIP_END_NO
            }
        }
        val array = ByteArray(totalList.size)
        totalList.forEachIndexed { index, value ->
            array[index] = value.toByte()
        }
        return array
    }


    /**
     * 解析设备发来的数据
     */
    @JvmStatic
    fun decodeData(byteArray: ByteArray): String? {
        // Copies bytes up to and including the first SLIP_END; values for which byteToInteger
        // returns null are skipped.
        val byteList = ArrayList<Int>()
        for (byte in byteArray) {
            val byteIndex = DigitalTransUtil.byteToInteger(byte)
            when {
                byteIndex == SLIP_END -> {
                    byteList.add(SLIP_END)
                    break
                }
                byteIndex != null -> {
                    byteList.add(byteIndex)
                }
            }
        }
        // isDataRight also writes the restored 0xC0 values back into the length bytes of byteList.
        if (isDataRight(byteList)) {
            if (byteList[0] == ESC_YES) {
                val listSub = ArrayList<Int>()
                byteList.forEachIndexed { index, byte ->
                    if (index in 9 until byteList.size) {
                        listSub.add(byte)
                    }
                }
                // The escaped path keeps the trailing SLIP_END because decodeSlip reports success
                // only after seeing it; the plain path drops it.
                return decodeSlip(listSub)
            } else {
                val listSub = ArrayList<Int>()
                byteList.forEachIndexed { index, byte ->
                    if (index in 9 until byteList.size - 1) {
                        listSub.add(byte)
                    }
                }
                return listToString(list = listSub)
            }
        } else {
            // A frame that fails the checks comes back as the JSON form of the raw byte array
            // rather than null.
            return GsonUtils.toJson(byteArray)
        }
    }

    private fun decodeSlip(inputData: ArrayList<Int>): String? {
        // Stays true until an unescaped SLIP_END is seen, so input without the terminator, or
        // ending in ESC followed by END, yields null.
        var errorCode = true
        var escChar = false
        val outputData = ArrayList<Int>()
        inputData.forEach { byte ->
            when (byte) {
                SLIP_END -> {
                    if (!escChar) {
                        errorCode = false
                    }
                }
                SLIP_ESC -> {
                    if (escChar) {
                        errorCode = true
                    } else {
                        escChar = true
                    }
                }
                // Without a preceding ESC this byte is data and is copied unchanged.
                SLIP_ESC_END -> {
                    if (escChar) {
                        outputData.add(SLIP_END)
                        escChar = false
                    } else {
                        outputData.add(byte)
                    }
                }
                SLIP_ESC_ESC -> {
                    if (escChar) {
                        outputData.add(SLIP_ESC)
                        escChar = false
                    } else {
                        outputData.add(byte)
                    }
                }
                else -> {
                    outputData.add(byte)
                }
            }
        }
        return if (!errorCode) {
            listToString(outputData)
        } else {
            null
        }
    }

    private fun listToString(list: ArrayList<Int>): String {
        val byteArray = ByteArray(list.size)
        list.forEachIndexed { index, value ->
            byteArray[index] = value.toByte()
        }
        // Kotlin's String(ByteArray) decodes as UTF-8, matching toByteArray in encodeData.
        return String(byteArray)
    }

    private fun isDataRight(inputData: ArrayList<Int>): Boolean {
        // Needs the 9 header bytes, at least one body byte and the terminator.
        if (inputData.size <= 10) return false
        if (inputData[0] == ESC_YES || inputData[0] == ESC_NO) {
            for (index in 1..4) {
                if (inputData[index] == DATA_SLIP_END_YES || inputData[index] == DATA_SLIP_END_NO) {
                    if (inputData[index] == DATA_SLIP_END_YES) {
                        // Undoes the encoder's substitution: a flag at index i restores 0xC0 at
                        // index i + 4.
                        inputData[index + 4] = SLIP_END
                    }
                } else {
                    return false
                }
            }
        } else {
            return false
        }
        val check = inputData[5] + (inputData[6] shl 8) + (inputData[7] shl 16) + (inputData[8] shl 24)
        // The stored length covers everything after the header, e.g. 3 + 9 == 12 for the "hi"
        // frame.
        return check + 9 == inputData.size
    }
}
