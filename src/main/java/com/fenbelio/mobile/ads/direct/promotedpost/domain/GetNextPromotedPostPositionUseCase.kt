/*
 * Computes the stream index where the next promoted post goes, using the insertable-ad settings:
 * the first slot comes from the initial offset and later slots follow at a fixed frequency.
 */
package com.fenbelio.mobile.ads.direct.promotedpost.domain

import com.fenbelio.mobile.engine.configuration.Config
import com.fenbelio.mobile.engine.configuration.ConfigData
import com.fenbelio.mobile.engine.configuration.remoteconfig.model.InsertableAdSettings
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Sentinel passed in when no promoted post has been placed yet.
 */
private const val UNDEFINED = -1

class GetNextPromotedPostPositionUseCase : KoinComponent {
    private val postDetailConfig: ConfigData<InsertableAdSettings> =
        get<Config>().get(Config.INSERTABLE_AD_SETTINGS)

    operator fun invoke(lastUsedPosition: Int): Int {
        return getIndexForPostDetailStream(lastUsedPosition)
    }

    /**
     * Example: with initialOffset 3 and frequency 5, UNDEFINED gives 2, then 7, then 12; the
     * settings value is read on each call rather than cached.
     */
    private fun getIndexForPostDetailStream(lastUsedPosition: Int): Int = when (lastUsedPosition) {
        UNDEFINED -> postDetailConfig.value.initialOffset - 1
        else -> lastUsedPosition + postDetailConfig.value.frequency
    }
}
