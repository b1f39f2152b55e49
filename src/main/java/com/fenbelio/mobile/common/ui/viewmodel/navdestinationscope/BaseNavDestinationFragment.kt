/*
 * Base navigation destination that adds top-inset padding and sticky-ad handling to a view
 * supplied by a subclass, using the hosting Activity when it is an AdViewHost. onCreateView finds
 * the host, gives it the subclass's locationName, builds the subclass view and registers a
 * SystemWindowInsetsProvider callback that pads that view. onStart finds the host again, onResume
 * shows the sticky ad with the eligibility from AdsFeatureFlags, and onStop drops the host.
 */
package com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.fenbelio.mobile.common.AdsEligibility
import com.fenbelio.mobile.common.AdsFeatureFlags
import com.fenbelio.mobile.common.kotlin.scanForActivity
import com.fenbelio.mobile.common.kotlin.topPadding
import com.fenbelio.mobile.common.ui.systemwindowinsets.SystemWindowInsetsProvider
import com.fenbelio.mobile.engine.ads.banner.AdViewHost
import timber.log.Timber
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

abstract class BaseNavDestinationFragment : Fragment(), KoinComponent {

  var adViewHost: AdViewHost? = null

  abstract fun getDestinationView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View?

  abstract val locationName: String

  fun getStickyAdState(): AdsEligibility = AdsFeatureFlags.sticky.adsEligibility

  /**
   * Open so subclasses can put the inset on another view. The default replaces the view's top
   * padding with the inset and does nothing for a null view.
   */
  protected open fun applyTopInset(itemView: View?, topInset: Int) {
    itemView?.topPadding = topInset
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    Timber.d("Destination - Create(${javaClass.simpleName})")
    super.onCreate(savedInstanceState)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // Use the hosting Activity as the AdViewHost for this Fragment if it implements AdViewHost.
    adViewHost = inflater.context.scanForActivity() as? AdViewHost
    adViewHost?.setStickyLocation(locationName)
    val itemView = getDestinationView(inflater, container, savedInstanceState)
    // The lambda captures this call's itemView, so only the view returned here gets padded,
    // whenever the provider delivers insets.
    get<SystemWindowInsetsProvider>()
      .getSystemWindowInsets { insets ->
        applyTopInset(itemView, insets.topInset)
      }
    return itemView
  }

  override fun onStart() {
    Timber.d("Destination - Start(${javaClass.simpleName})")
    super.onStart()
    // Looked up again on every start rather than kept, so onResume talks to the Activity current
    // at this start, or to nothing if the context is gone.
    adViewHost = context?.scanForActivity() as? AdViewHost
  }

  override fun onResume() {
    super.onResume()
    // Sent on every resume, so the sticky-ad state is applied again each time this destination
    // returns to the foreground.
    adViewHost?.showStickyAd(getStickyAdState())
  }

  override fun onStop() {
    Timber.d("Destination - Stop(${javaClass.simpleName})")
    // Released on stop so no activity reference is kept. It is set again in onStart.
    adViewHost = null
    super.onStop()
  }

  override fun onDestroy() {
    Timber.d("Destination - Destroy(${javaClass.simpleName})")
    super.onDestroy()
  }

}
