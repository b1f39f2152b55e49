package com.fenbelio.mobile.util

import com.fenbelio.mobile.ImgurApplication

import timber.log.Timber

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * Simple utility class to determine whether or not it's Imgur's Tenth Birthday, which we define
 * as happening between...
 *
 * ...Feb 18th, 2019 11 AM US/Pacific (11:00:00)
 * and
 * ...Feb 25th, 2019 11 AM US/Pacific (11:00:00)
 */
open class ImgurTenthBirthdayUtil {

    companion object {

        @JvmStatic
        fun isImgurTenthBirthday(): Boolean {
            try {
                // Date.after and before compare instants, so the zone given to this Calendar does
                // not change the result.
                val currentImgurTime = Calendar.getInstance(TimeZone.getTimeZone("US/Pacific"))
                val time = currentImgurTime.time

                val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                // Without this zone the two literals below would be read in the device's own time
                // zone.
                format.timeZone = TimeZone.getTimeZone("US/Pacific")
                val startParty = format.parse("2019-02-18 11:00:00")
                val endParty = format.parse("2019-02-25 11:00:00")
                // Both bounds are strict, so the exact start and end instants count as outside the
                // window.
                return time.after(startParty) && time.before(endParty)
            } catch (e: ParseException) {
                Timber.d(e, "Error determining if it's Imgur's Tenth Birthday")
                ImgurApplication.component().crashlytics().logException(e)
            }
            // Reached only after a ParseException; the failure is logged and treated as not the
            // birthday.
            return false
        }
    }
}
