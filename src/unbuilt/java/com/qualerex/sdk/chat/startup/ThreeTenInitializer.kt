package com.qualerex.sdk.chat.startup

import android.content.Context
import androidx.startup.Initializer
import bc.i
import w5.a_2

/**
 * Runs as an App Startup initializer; create hands the work to initAsync instead of doing it
 * directly.
 */
class ThreeTenInitializer : Initializer<Unit> {

    /**
     * Initialises ThreeTen.
     */
    private fun initThreeTen(context: Context) {
        a_2.a(context)
    }

    /**
     * Launches the ThreeTen initialisation in a coroutine.
     */
    fun initAsync(context: Context) {
        i.e(R7.a_2.a.a()) {
            initThreeTen(context)
        }
    }

    override fun create(context: Context) {
        initAsync(context)
    }

    /**
     * No other initializer has to run before this one.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }
}
