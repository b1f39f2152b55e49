package com.fenbelio.mobile.gallery.seenstate

import com.fenbelio.mobile.engine.configuration.Config
import com.fenbelio.mobile.engine.configuration.remoteconfig.model.SeenStateSettings
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import java.util.concurrent.TimeUnit

@OptIn(KoinInternalApi::class)
class SeenStateRemoteConfigHandler : KoinComponent {

    /**
     * Lazy, so Config is resolved on first use rather than at construction.
     */
    private val config: Config by lazy {
        val component: KoinComponent = this
        // Resolve from the component's own scope when it has one, otherwise from the root scope
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        scope.get<Config>()
    }

    val isSeenStateRemoteConfigEnabled: Boolean
        get() = seenStateConfig.isSeenStateEnabled

    val isAutoHideRemoteConfigEnabled: Boolean
        get() = seenStateConfig.isAutoHideEnabled

    /**
     * Returns the time after which seen posts expire, in millis.
     * */
    val expirationTimeDiff: Long
        get() {
            val daysToExpire = seenStateConfig.numDaysUntilSeenPostsExpire
            // For example, 7 days gives 604,800,000 ms. An Int day count cannot overflow a Long
            // here.
            return TimeUnit.DAYS.toMillis(daysToExpire.toLong())
        }

    /**
     * Read on every access, not cached, so each getter reflects whatever the config entry holds at
     * that moment.
     */
    private val seenStateConfig: SeenStateSettings
        get() = config[Config.SEEN_STATE_SETTINGS].value
}
