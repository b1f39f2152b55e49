/*
 * Base dialog destination that finds the hosting Activity from its context and, when that Activity
 * is an AdViewHost, hands it a fixed Hide eligibility with the DIALOG reason every time the dialog
 * starts. The host is found in onCreateView, found again in onStart if it was cleared, and dropped
 * in onStop.
 */
package com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.fenbelio.mobile.common.AdsEligibility
import com.fenbelio.mobile.common.HideReason
import com.fenbelio.mobile.common.kotlin.scanForActivity
import com.fenbelio.mobile.engine.ads.banner.AdViewHost
import timber.log.Timber
import org.koin.core.component.KoinComponent

/**
 * A [DialogFragment] that has [AdViewHost] functionality
 */
abstract class BaseNavDestinationDialogFragment : DialogFragment(), KoinComponent {

  /**
   * Same value for every subclass, so no dialog destination can choose a different sticky-ad
   * state.
   */
  private val adsEligibility = AdsEligibility.Hide(HideReason.DIALOG)
  private var adViewHost: AdViewHost? = null

  abstract fun getDestinationView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View?

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    adViewHost = inflater.context.scanForActivity() as? AdViewHost
    return getDestinationView(inflater, container, savedInstanceState)
  }

  override fun onStart() {
    Timber.d("DialogDestination - Start(${javaClass.simpleName})")
    // The first start keeps the host found in onCreateView. Later starts come after onStop cleared
    // it, so it is found again from the context. If the context is null or is not an AdViewHost,
    // it stays null and no ad call is made.
    adViewHost = adViewHost ?: context?.scanForActivity() as? AdViewHost
    adViewHost?.showStickyAd(adsEligibility)
    super.onStart()
  }

  override fun onStop() {
    Timber.d("DialogDestination - Stop(${javaClass.simpleName})")
    // Released on stop so no activity reference is kept. It is set again in onCreateView or onStart.
    adViewHost = null
    super.onStop()
  }
}
