/*
 * Formats timestamps as relative "time ago" strings, converts date strings in a given pattern to
 * epoch seconds, and shortens ISO-8601 periods. Both time-ago entry points route into
 * getTimeAgoString, where the shorten flag picks a fixed unit suffix over a localized plural
 * resource.
 */
package com.fenbelio.mobile.util

import android.content.res.Resources
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.Period
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

object TimeUtils {
    @JvmStatic
    fun getTimeAgoShortString(timestampUtc: Long): String {
        return getTimeAgoShortString(timestampUtc, true)
    }

    fun getTimeAgoShortString(timestampUtc: Long, addSpace: Boolean): String {
        return getTimeAgoString(timestampUtc, addSpace, true)
    }

    @JvmStatic
    fun convertDateStringToSeconds(timeString: String?, pattern: String?): Long {
        // Null, empty or unparseable input falls through to the current time in seconds; the
        // pattern is read as UTC, so "2020-01-01" with "yyyy-MM-dd" gives 1577836800.
        if (!timeString.isNullOrEmpty()) {
            val timeZone = TimeZone.getTimeZone("UTC")
            val dateFormat: DateFormat = SimpleDateFormat(pattern, Locale.getDefault())
            dateFormat.timeZone = timeZone
            try {
                val date = dateFormat.parse(timeString)!!
                return TimeUnit.MILLISECONDS.toSeconds(date.time)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
        }
        return TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
    }

    // Divides the elapsed seconds down to the largest fitting unit, truncating at each step
    private fun getTimeAgoString(timestampUtc: Long, spaces: Boolean, shorten: Boolean): String {
        // A zero timestamp yields an empty string instead of a time.
        if (timestampUtc == 0L) return ""
        val now = System.currentTimeMillis() / 1000
        val timeFormatStrings = arrayOf("s", "m", "h", "d", "wk", "mo", "yr", "decade")
        val timeFormatIds = intArrayOf(
            R.plurals.second,
            R.plurals.minute,
            R.plurals.hour,
            R.plurals.day,
            R.plurals.week,
            R.plurals.month,
            R.plurals.year,
            R.plurals.decade
        )
        val timeMagnitude = doubleArrayOf(60.0, 60.0, 24.0, 7.0, 4.35, 12.0, 10.0)
        var diff: Double
        // Absolute value, so a timestamp in the future is described the same as one equally far in
        // the past.
        diff = Math.abs((now - timestampUtc).toDouble()).toLong().toDouble()
        var i = 0
        // Example: 3700 seconds becomes 61 minutes, then 1 hour, and stops because 1 is below 24,
        // giving "1h".
        while (diff >= timeMagnitude[i] && i < timeMagnitude.size - 1) {
            diff = (diff / timeMagnitude[i++]).toLong().toDouble()
        }
        diff = Math.round(diff.toFloat()).toDouble()
        // Only zero elapsed seconds reaches this, since each division starts from a value at least
        // as large as its divisor.
        if (diff.toLong() == 0L) return "now"
        val resources: Resources = ImgurApplication.component().resources()
        return diff.toLong()
            .toString() + (if (spaces) " " else "") + if (shorten) timeFormatStrings[i] else resources
            .getQuantityString(timeFormatIds[i], diff.toInt())
    }

    /**
     * Returns only the largest nonzero unit among years, months and days, with a bare unit for a
     * count of one: "P2M10D" gives "2 mos", "P1D" gives "d", and zero or negative periods give an
     * empty string.
     */
    fun formatIso8601Period(isoPeriod: String?): String {
        val period = Period.parse(isoPeriod)
        val years = period.years
        if (years > 0) {
            return if (years == 1) "yr" else String.format(Locale.getDefault(), "%d %s", years, "yrs")
        }
        val months = period.months
        if (months > 0) {
            return if (months == 1) "mo" else String.format(Locale.getDefault(), "%d %s", months, "mos")
        }
        val days = period.days
        return if (days > 0) {
            if (days == 1) "d" else String.format(Locale.getDefault(), "%d %s", days, "ds")
        } else {
            ""
        }
    }

    @JvmStatic
    fun getTimeAgoLongString(timestampUtc: Long, addSpace: Boolean): String {
        return getTimeAgoString(timestampUtc, addSpace, false)
    }
}
