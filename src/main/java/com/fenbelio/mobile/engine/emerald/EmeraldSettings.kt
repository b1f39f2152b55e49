package com.fenbelio.mobile.engine.emerald

import android.os.Bundle

import androidx.compose.runtime.internal.StabilityInferred

import com.fenbelio.mobile.common.navigation.NavDestination
import com.fenbelio.mobile.common.navigation.NavSystem
import com.fenbelio.mobile.destinations.subscription.presentation.Subscribe2EmeraldFragmentArgs
import com.fenbelio.mobile.engine.analytics.EmeraldAnalytics

import org.koin.core.component.KoinComponent
import org.koin.core.component.get

@StabilityInferred(parameters = 0)
object EmeraldSettings : KoinComponent {
    /**
     * Opens the Emerald subscription screen, passing the analytics source in the fragment
     * arguments. NavSystem is resolved from Koin on every call, so it must be registered first.
     */
    fun navigateToPurchase(source: EmeraldAnalytics.Source) {
        val navSystem = get<NavSystem>()
        val bundle = Bundle()
        val args = Subscribe2EmeraldFragmentArgs.Builder(source).build()
        bundle.putAll(args.toBundle())

        navSystem.navigateTo(NavDestination.SUBSCRIBE_TO_EMERALD)
            .withArguments(bundle)
            .executeNavRequest()
    }
}
