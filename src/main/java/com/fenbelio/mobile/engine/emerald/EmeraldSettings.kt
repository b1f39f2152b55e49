package com.fenbelio.mobile.engine.emerald

import android.content.SharedPreferences
import android.os.Bundle

import androidx.compose.runtime.internal.StabilityInferred

import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.common.model.EmeraldServerConfig
import com.fenbelio.mobile.common.navigation.NavDestination
import com.fenbelio.mobile.common.navigation.NavSystem
import com.fenbelio.mobile.destinations.subscription.presentation.Subscribe2EmeraldFragmentArgs
import com.fenbelio.mobile.engine.analytics.EmeraldAnalytics

import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.json.JSONObject

@StabilityInferred(parameters = 0)
object EmeraldSettings : KoinComponent {
    private const val PRICES_PREF = "com.fenbelio.mobile.EMERALD_PRICES"

    /** A gift's price in US dollars by its number of months, as the server config gives them. */
    var prices: Map<Int, Float> = emptyMap()
        private set

    /** Reads the prices that the last server config left ([save]); none before the first. */
    fun loadFromSharedPrefs(prefs: SharedPreferences): EmeraldSettings {
        val json = JSONObject(prefs.getString(PRICES_PREF, null) ?: "{}")
        prices = json.keys().asSequence().mapNotNull { months ->
            months.toIntOrNull()?.let { it to json.getDouble(months).toFloat() }
        }.toMap()
        return this
    }

    /** Keeps the server config's "emerald" prices; a config without them leaves none. */
    @JvmStatic
    fun save(config: EmeraldServerConfig?) {
        ImgurApplication.component().sharedPrefs().edit()
            .putString(PRICES_PREF, JSONObject(config?.prices ?: emptyMap<String, Float>()).toString())
            .apply()
    }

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
