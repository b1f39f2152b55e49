package com.fenbelio.mobile.util

import android.os.Parcel
import android.os.Parcelable
import com.fenbelio.mobile.ImgurApplication
import kotlin.math.abs

/**
 * Class used to track if an update is needed based on time.
 * Default settings prevents updates happening within 100ms of one another.
 *
 * @param intervalMillis The milliseconds desired between updates being allowed.
 * @param isFirstGetAlwaysTrue If true, the first call to isTimeForNextUpdate() returns true;
 * if false, it only returns true once the interval has passed.
 */
class UpdateTimeTracker: Parcelable {
    private val updateIntervalMillis: Long
    private var lastUpdateTimeMillis: Long

    constructor(intervalMillis: Long = 100L, isFirstGetAlwaysTrue:Boolean = true) {
        // A negative interval is treated as its magnitude; zero allows every call.
        this.updateIntervalMillis = abs(intervalMillis)
        if (isFirstGetAlwaysTrue) {
            // The logic in 'isTimeForNextUpdate' relies on subtracting this from uptimeMillis
            // naturally for updating times.
            this.lastUpdateTimeMillis = -1 * this.updateIntervalMillis
        } else {
            this.lastUpdateTimeMillis = ImgurApplication.component().clock().uptimeMillis
        }
    }

    private constructor(parcel: Parcel) {
        this.updateIntervalMillis = parcel.readLong()
        this.lastUpdateTimeMillis = parcel.readLong()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Synchronized so the read, compare and write of lastUpdateTimeMillis happen as one step
     * across threads.
     */
    @Synchronized
    fun isTimeForNextUpdate(): Boolean {
        val currentTimeMillis = ImgurApplication.component().clock().uptimeMillis
        // Only a true result moves the baseline, so rejected calls never push the next allowed
        // update later.
        val isTimeForNextUpdate = currentTimeMillis - lastUpdateTimeMillis >= updateIntervalMillis
        if (isTimeForNextUpdate) {
            lastUpdateTimeMillis = currentTimeMillis
        }
        return isTimeForNextUpdate
    }


    /**
     * Write order must match the reads in the Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(updateIntervalMillis)
        parcel.writeLong(lastUpdateTimeMillis)
    }

    companion object CREATOR : Parcelable.Creator<UpdateTimeTracker> {
        override fun createFromParcel(parcel: Parcel): UpdateTimeTracker {
            return UpdateTimeTracker(parcel)
        }

        override fun newArray(size: Int): Array<UpdateTimeTracker> {
            // Fills the array with default trackers rather than nulls.
            return Array(size) { UpdateTimeTracker() }
        }
    }
}
