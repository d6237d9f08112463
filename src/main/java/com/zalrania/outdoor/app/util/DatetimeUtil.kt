package com.zalrania.outdoor.app.util

import java.text.DateFormatSymbols
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object DatetimeUtil {

    /** Day: album folders under DCIM/Hunting/AllFile, the diary date. */
    const val DATE_PATTERN = "yyyy-MM-dd"

    /** Day as the device names its album folders, e.g. "20240115". */
    const val DATE_PATTERN_OTHER = "yyyyMMdd"

    /** Minutes, as the diary's time fields show them; date and time split by a space. */
    const val DATE_PATTERN_MM = "yyyy-MM-dd HH:mm"

    /** Seconds: diary times sent to the cloud, the device clock (syncTime), file times. */
    const val DATE_PATTERN_SS = "yyyy-MM-dd HH:mm:ss"

    /** Month, the diary list filter; its first four characters are the year. */
    const val DATE_YY_MM = "yyyy-MM"

    /** Minutes and seconds of a video length in milliseconds. */
    const val MM_SS = "mm:ss"

    /** The current time. */
    val nows: Date
        get() = Date()

    fun formatDate(date: Date, pattern: String): String {
        return SimpleDateFormat(pattern, Locale.getDefault()).format(date)
    }

    fun formatDate(millis: Long, pattern: String): String {
        return formatDate(Date(millis), pattern)
    }

    /** The current time in pattern. */
    fun formatDate(pattern: String): String {
        return formatDate(Date(), pattern)
    }

    /** value read with fromPattern and written with toPattern; value as is if it doesn't parse. */
    fun formDate(fromPattern: String, toPattern: String, value: String): String {
        val date = stringToDate(value, fromPattern) ?: return value
        return formatDate(date, toPattern)
    }

    /** value read with fromPattern and written with toPattern; value as is if it doesn't parse. */
    fun convJsonDateToString(value: String?, fromPattern: String, toPattern: String): String {
        if (value.isNullOrEmpty()) return ""
        return formDate(fromPattern, toPattern, value)
    }

    fun stringToDate(value: String?, pattern: String): Date? {
        if (value.isNullOrEmpty()) return null
        return try {
            SimpleDateFormat(pattern, Locale.getDefault()).apply { isLenient = false }.parse(value)
        } catch (e: ParseException) {
            null
        }
    }

    /** A calendar at value (read with pattern), or at the current time if it doesn't parse. */
    fun convToCalender(value: String?, pattern: String): Calendar {
        val calendar = Calendar.getInstance()
        stringToDate(value, pattern)?.let { calendar.time = it }
        return calendar
    }

    fun addDateMonthToDate(date: Date, months: Int): Date? {
        return shift(date, Calendar.MONTH, months)
    }

    fun reduceDateMonthToDate(date: Date, months: Int): Date? {
        return shift(date, Calendar.MONTH, -months)
    }

    /** date plus days. */
    fun addDateTimeToDate(date: Date, days: Int): Date? {
        return shift(date, Calendar.DAY_OF_MONTH, days)
    }

    /** date minus days. */
    fun reduceDateTimeToDate(date: Date, days: Int): Date? {
        return shift(date, Calendar.DAY_OF_MONTH, -days)
    }

    private fun shift(date: Date, field: Int, amount: Int): Date {
        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar.add(field, amount)
        return calendar.time
    }

    /** The day days before date, in DATE_PATTERN; lastDateDay(today, 1) is yesterday. */
    fun lastDateDay(date: Date, days: Int): String {
        return formatDate(shift(date, Calendar.DAY_OF_MONTH, -days), DATE_PATTERN)
    }

    /**
     * Whole units from start to end (both read with pattern): unit 1 days, 2 hours, 3 minutes,
     * otherwise seconds. 0 if either doesn't parse.
     */
    fun dateDiff(start: String?, end: String?, pattern: String, unit: Int): Long {
        val startDate = stringToDate(start, pattern) ?: return 0
        val endDate = stringToDate(end, pattern) ?: return 0
        val millis = endDate.time - startDate.time
        return when (unit) {
            1 -> millis / (24 * 60 * 60 * 1000L)
            2 -> millis / (60 * 60 * 1000L)
            3 -> millis / (60 * 1000L)
            else -> millis / 1000L
        }
    }

    /** A month number ("1".."12", "01".."12") as the short month name, e.g. "03" gives "Mar". */
    fun numberToMonth(month: String): String {
        val index = month.trim().toIntOrNull() ?: return month
        if (index !in 1..12) return month
        return DateFormatSymbols.getInstance(Locale.getDefault()).shortMonths[index - 1]
    }

    /** The phone's current offset from UTC in whole hours (daylight saving included). */
    fun getZoneOffsetHour(): Int {
        return TimeZone.getDefault().getOffset(System.currentTimeMillis()) / (60 * 60 * 1000)
    }
}
