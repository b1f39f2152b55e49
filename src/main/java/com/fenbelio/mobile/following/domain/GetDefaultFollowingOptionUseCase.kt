/*
 * Returns the remote-configured default following option minus one.
 */
package com.fenbelio.mobile.following.domain

import com.fenbelio.mobile.engine.configuration.Config
import com.fenbelio.mobile.engine.configuration.remoteconfig.model.FollowingSettings
import org.koin.core.component.KoinComponent

class GetDefaultFollowingOptionUseCase() : KoinComponent {
    operator fun invoke(): Int {
        val settings: FollowingSettings = getKoin().get<Config>()[Config.FOLLOWING_PROMPT_SETTINGS].value
        // For example, a setting of 3 gives 2. A missing setting falls back to 1 and gives 0.
        return (settings.defaultFollowingOption ?: 1) - 1
    }
}
