/*
 * Holds a context, signals source and collector config, and on each collect call suspends until
 * SignalsCollector.collect returns its result for them.
 */
package com.inmobi.media

import android.content.Context
import com.inmobi.media.core.config.models.SignalsConfig

class SignalsCollectionTask(
    private val context: Context,
    private val signalsSource: SignalsSource,
    private val config: SignalsConfig.SynapseCollectorConfig
){
    suspend fun collect(): Any? {
        return SignalsCollector.collect(context,signalsSource,config)
    }

}
