/*
 * Describes a no-ads window in epoch seconds, with LocationParams targeting per key; isOnTime
 * checks whether the current time falls inside the window.
 */
package com.fenbelio.mobile.common.model

import com.squareup.moshi.Json

data class NoAdsDaysApiModel (
  @Json(name = "startTime") var startTime: Long = 0,
  @Json(name = "endTime") var endTime: Long = 0,
  @Json(name = "targeting") var targeting: Map<String, LocationParams> = HashMap()
) {
  // Times are in seconds since the epoch
  fun isOnTime(): Boolean {
    // Converts milliseconds to seconds so the value matches startTime and endTime.
    val currentTime = System.currentTimeMillis()/1000
    // Both bounds are exclusive, so with both times left at zero this returns false.
    return currentTime > startTime && currentTime < endTime
  }
}
