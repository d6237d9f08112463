/*
 * Gathers stateless helpers: JSON conversion through one lazily created Gson, rounding of Double
 * or String prices into BigDecimal, hex text and byte conversions with little-endian ordering,
 * byte sums used as checksums, and recursive directory deletion. The methods do not depend on each
 * other, except that sumLittleEndianBytesFromString decodes each chunk with
 * hexStringToLittleEndianInt. The only shared state is GSON, which Kotlin's default lazy creates
 * once, under synchronization, on first use.
 */
package com.zalrania.outdoor.app.util

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File
import java.io.IOException
import java.math.BigDecimal
import java.nio.ByteBuffer
import java.nio.ByteOrder

object DataUtil {
    val GSON by lazy { Gson() }

    /**
     * The reified T lets the anonymous TypeToken keep full generic types such as List<Foo>.
     * Malformed JSON or a type mismatch is printed and turned into null, so callers must handle a
     * null result.
     */
    inline fun <reified T> fromJson(json: String): T? {
        return runCatching {
            GSON.fromJson<T>(json, object : TypeToken<T>() {}.type)
        }.onFailure { e ->
            e.printStackTrace()
        }.getOrNull()
    }

    fun toJson(src: Any): String {
        return GSON.toJson(src)
    }

    fun doubleToBigDecimal(goodsPrice: Double?, scale: Int = 2) :BigDecimal{
        // Null becomes 0.00. BigDecimal.valueOf takes the shortest decimal form of the Double, so
        // 0.125 rounds to 0.13.
        val bigDecimal:BigDecimal = BigDecimal.valueOf((goodsPrice?.toDouble()?:0.0))
        val goodsNum = bigDecimal.setScale(scale, BigDecimal.ROUND_HALF_UP) //保留scale位小数
        return goodsNum

    }
    /**
     * Both 0.0 and null give null. BigDecimal(double) keeps the exact binary value, unlike
     * BigDecimal.valueOf in doubleToBigDecimal, so halves that are exact in binary round up: 2.5
     * gives 3.
     */
    fun doubleToIntDecimal(originalPrice: Double?) :BigDecimal?{
        if (originalPrice == 0.0) return  null
        var goodsNum:BigDecimal? = null
        if (originalPrice!=null){
            goodsNum = BigDecimal(originalPrice.toDouble())
            goodsNum = goodsNum.setScale(0, BigDecimal.ROUND_HALF_UP) //保留0位小数
        }
        return goodsNum
    }
    fun stringToIntDecimal(originalPrice: String?) :BigDecimal?{
        var goodsNum:BigDecimal? = null
        if (originalPrice!=null){
            // Non-numeric text throws NumberFormatException. "12.5" gives 13.
            goodsNum = BigDecimal(originalPrice)
            goodsNum = goodsNum.setScale(0, BigDecimal.ROUND_HALF_UP) //保留0位小数
        }
        return goodsNum
    }
    fun stringToPriceDecimal(originalPrice: String?) :BigDecimal?{
        var goodsNum:BigDecimal? = null
        if (originalPrice!=null){
            // The String keeps the exact decimal, so "1.005" gives 1.01 and "3.14159" gives 3.14.
            goodsNum = BigDecimal(originalPrice)
            goodsNum = goodsNum.setScale(2, BigDecimal.ROUND_HALF_UP) //保留2位小数
        }
        return goodsNum
    }
    /**
     * 将十六进制字符串转换为无符号字节数组
     *
     * @param hexString 十六进制字符串
     * @return 无符号字节数组
     */
    fun hexStringToUnsignedByteArray(hexString: String): ByteArray {
        val len = hexString.length
        val bytes = ByteArray(len / 2)

        // Each pair of characters becomes one byte, high digit first: "1AFF" gives 0x1A and 0xFF,
        // the latter stored as the signed byte -1. An odd length makes hexString[i + 1] throw on
        // the last pair.
        for (i in 0 until len step 2) {
            val byte = ((Character.digit(hexString[i], 16) shl 4)
                    or Character.digit(hexString[i + 1], 16))
            // 将字节转换为无符号表示
            bytes[i / 2] = (byte and 0xFF).toByte()
        }
        return bytes
    }
    /**
     * 将4个字节（8个HEX字符）的小端序十六进制字符串转换为整数
     *
     * @param hexString 输入的十六进制字符串
     * @return 转换后的整数
     */
    fun hexStringToLittleEndianInt(hexString: String):Int {
        // 确保字符串长度为8，即4个字节
        if (hexString.length != 8) {
            throw IllegalArgumentException("字符串长度必须为8，代表4字节的十六进制数")
        }

        // 将十六进制字符串转换为整数（小端序）
        val byte0 = hexString.substring(6, 8).toInt(16)
        val byte1 = hexString.substring(4, 6).toInt(16)
        val byte2 = hexString.substring(2, 4).toInt(16)
        val byte3 = hexString.substring(0, 2).toInt(16)

        // 小端序，最左边为最低有效字节
        return (byte0 shl 24) or (byte1 shl 16) or (byte2 shl 8) or byte3
    }


    /**
     * 将整数转换为小端序的十六进制字符串
     *
     * @param number 输入的整数
     * @return 转换后的小端序的十六进制字符串（4个字节）
     */
    fun intToLittleEndianString(number: Int): String {
        // 将整数转换为小端序的字节数组
        val byteBuffer = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN)
        // This is the inverse of hexStringToLittleEndianInt: 0x12345678 is stored as bytes 78 56
        // 34 12.
        byteBuffer.putInt(number)
        val byteArray = byteBuffer.array()

        // 将字节数组转换为十六进制字符串
        val hexString = StringBuilder()
        for (byte in byteArray) {
            // For a Byte argument, %X prints the value as unsigned, so -1 appears as "FF", and
            // each byte always takes two characters.
            val byteString = String.format("%02X", byte)
            hexString.append(byteString)
        }

        return  hexString.toString()
    }
    /**
     * Empty input sums to 0 and returns "00".
     */
    fun convertToTwoCharStringArray(input: String): String {
        if (input.length % 2 != 0) {
            throw IllegalArgumentException("Input string must have an even number of characters.")
        }

        val resultArray = Array(input.length / 2) { index ->
            input.substring(2 * index, 2 * index + 2) // 截取两个字符
        }

        // For example "FF01" sums to 0x100, which returns "00". Sums below 0x10 are padded with a
        // leading zero.
        val decimalValues = resultArray.map { it.toInt(16) }

        // 计算整数值的和
        val sum = decimalValues.sum()

        // 将整数值的和转换回两位字符的字符串表示形式
        val sumString = sum.toString(16).uppercase().padStart(2, '0')
        if (sumString.length<=2){
            return sumString
        }else if (sumString.length>2){
            // Keeping the last two hex digits is the sum modulo 256: "F0F0F0" sums to 0x2D0 and
            // returns "D0".
            val subString = sumString.substring(sumString.length-2,sumString.length)
            return subString
        }else{
            return ""
        }
    }
    /**
     * 根据输入的字符串计算每四个字节的十六进制字符串，并依次相加
     *
     * @param input 输入的字符串
     * @param chunkSize 每次截取的大小
     * @return 每四个字节的十六进制字符串相加的结果
     */
    fun sumLittleEndianBytesFromString(input: String, chunkSize: Int = 8): Int {
        var index = 0
        var sum = 0

        while (index < input.length) {
            val chunk = StringBuilder()

            // Chunks are cut in order, so "0100000002000000" gives 1 + 2 = 3. A shorter final
            // chunk, or any chunkSize other than 8, makes hexStringToLittleEndianInt throw.
            while (index < input.length && chunk.length < chunkSize) {
                chunk.append(input[index])
                index++
            }

            val tempt = chunk.toString()
            // The Int sum wraps silently on overflow. Empty input returns 0.
            sum +=  hexStringToLittleEndianInt(tempt)
        }

        return sum
    }
    /**
     * 从字节数组中取每四个字节为一个整数，并将这些整数相加
     *
     * @param byteArray 输入的字节数组
     * @return 整数相加的结果
     */
    fun sumUnsignedIntegersFromByteArray(byteArray: ByteArray): Long {
        // 确保字节数组长度是4的倍数
        if (byteArray.size % 4 != 0) {
            throw IllegalArgumentException("字节数组长度必须是4的倍数")
        }

        // 将字节数组转换为ByteBuffer
        val buffer = ByteBuffer.wrap(byteArray)
        // 设置字节顺序为LITTLE_ENDIAN
        buffer.order(ByteOrder.LITTLE_ENDIAN)

        // 使用Long类型来存储4字节无符号整数
        var sum: Long = 0

        // 遍历字节数组，每次取4个字节并转换为整数相加
        while (buffer.hasRemaining()) {
            // Masking reads each group as unsigned, so FF FF FF FF adds 4294967295 rather than -1.
            // The Long total cannot overflow for realistic array sizes.
            sum += (buffer.int.toLong() and 0xFFFFFFFFL)
        }

        return sum
    }

    /**
     * Children are deleted depth-first before their directory, because File.delete fails on a
     * directory that is not empty.
     */
    fun deleteDirectory(dir: File) {
        if (dir.isDirectory) {
            val files = dir.listFiles()
            for (file in files) {
                deleteDirectory(file)
            }
        }
        // A path that does not exist is skipped silently. A failed delete stops the whole walk
        // with IOException, which can leave some files already removed.
        if (dir.exists() && !dir.delete()) {
            throw IOException("Delete Fail: $dir")
        }
    }
}
