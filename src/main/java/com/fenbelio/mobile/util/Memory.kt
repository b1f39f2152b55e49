/*
 * Reports whether the system considers memory low by querying the ActivityManager through a
 * replaceable shared instance. Each read of isLow takes a fresh MemoryInfo snapshot from INSTANCE,
 * whose availableMemory a subclass can override.
 */
package com.fenbelio.mobile.util

import android.app.ActivityManager
import android.content.Context
import androidx.annotation.VisibleForTesting
import com.fenbelio.mobile.ImgurApplication

open class Memory {
    private val activityManager: ActivityManager
        get() = ImgurApplication.getAppContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

    protected open val availableMemory: ActivityManager.MemoryInfo
        get() {
            val memoryInfo = ActivityManager.MemoryInfo()
            activityManager.getMemoryInfo(memoryInfo)
            return memoryInfo
        }

    companion object {
        /**
         * Assigning a subclass instance here changes what isLow reports.
         */
        @VisibleForTesting
        var INSTANCE: Memory = Memory()

        @JvmStatic
        val isLow: Boolean
            get() {
                val memoryInfo = INSTANCE.availableMemory
                return memoryInfo.lowMemory
            }
    }
}
