/*
 * App Startup initializer that loads ThreeTen time-zone data on an IO coroutine. Because of this,
 * create returns before loading finishes, and early date-time calls can run before it completes.
 */
package com.qualerex.sdk.chat.startup

import android.content.Context
import androidx.startup.Initializer
import com.jakewharton.threetenabp.AndroidThreeTen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ThreeTenInitializer : Initializer<Unit> {

    /**
     * Initialises ThreeTen.
     */
    private fun initThreeTen(context: Context) {
        AndroidThreeTen.init(context)
    }

    /**
     * Launches the ThreeTen initialisation in a coroutine.
     */
    fun initAsync(context: Context) {
        // The scope is fresh and not tied to any lifecycle, and nothing cancels or awaits the job.
        CoroutineScope(Dispatchers.IO).launch {
            initThreeTen(context)
        }
    }

    override fun create(context: Context) {
        initAsync(context)
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }
}
