package ai.brireno.medialabads2.ana.mraid

import ai.brireno.medialabads2.AdUnitConfigManager
import ai.brireno.medialabads2.ana.AnaWebViewFactory
import ai.brireno.medialabads2.analytics.Analytics
import ai.brireno.medialabads2.collections.ObservableWeakSet
import ai.brireno.medialabads2.data.AdUnit
import ai.brireno.medialabads2.di.AdActivityProvider
import ai.brireno.medialabads2.util.BrireNoAdUnitLog
import android.view.View

/**
 * The MRAID bridge of an ANA creative, one per ad unit's component (banner, interstitial, rewarded),
 * which fills it with its ad unit's values. The creatives that this build renders use no MRAID
 * commands, so it only holds them.
 */
internal class MraidHelper {
    internal lateinit var adActivityProvider: AdActivityProvider
    internal lateinit var logger: BrireNoAdUnitLog
    internal lateinit var adUnitConfigManager: AdUnitConfigManager
    internal lateinit var anaWebViewFactory: AnaWebViewFactory
    internal lateinit var analytics: Analytics
    internal lateinit var adUnit: AdUnit
    internal lateinit var friendlyObstructions: ObservableWeakSet<View>
}
