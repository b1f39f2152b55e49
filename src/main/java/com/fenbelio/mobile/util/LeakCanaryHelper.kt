package com.fenbelio.mobile.util

import android.content.Context

import kotlin.jvm.JvmStatic

/**
 * Wrapper for leak watching so callers don't depend on the build type.
 * In this build, watch() does nothing.
 */
object LeakCanaryHelper {
    /**
     * Does nothing, so a null context is accepted.
     */
    @JvmStatic
    fun watch(context: Context?) {
    }
}
