/*
 * Tracks whether the consent SDK requires consent and shows its form when needed, holding that
 * state in a singleton. The SDK reports the status to consentStatusListener, and if a form request
 * arrived before that status, the stored activity gets the form at that point. When the form
 * completes, consentCompletionListener notifies each registered OnConsentUpdatedListener once and
 * then forgets them all.
 */
package com.fenbelio.mobile.engine.ads.gdpr

import ai.brireno.medialabads2.BrireNoAds
import ai.brireno.medialabads2.cmp.ConsentCompletionListener
import ai.brireno.medialabads2.cmp.ConsentStatus
import ai.brireno.medialabads2.cmp.ConsentStatusListener
import ai.brireno.medialabads2.cmp.RequirementSet
import android.app.Activity
import android.content.Context
import timber.log.Timber
import java.lang.ref.WeakReference
import java.util.HashSet

object ConsentManager {
  private val listeners: HashSet<OnConsentUpdatedListener> = hashSetOf()

  /**
   * null means no status has arrived yet, so showConsentFormIfRequired defers instead of deciding.
   */
  private var isConsentRequired: Boolean? = null
  /**
   * Held weakly so a deferred form request does not keep a finished activity alive; it is never
   * cleared after use.
   */
  private var consentActivity: WeakReference<Activity?> = WeakReference<Activity?>(null)

  internal val consentStatusListener = object : ConsentStatusListener {
    override fun onConsentStatusReceived(
      requirementSet: RequirementSet,
      status: ConsentStatus
    ) {
      isConsentRequired = status == ConsentStatus.REQUIRED

      // Only a REQUIRED status shows the form here, and only if an activity was stored while the
      // status was unknown and is still reachable.
      if (isConsentRequired == true) {
        consentActivity.get()?.also {
          Timber.v("Showing consent form from status listener")
          showConsentForm(it)
        }
      }
    }

    override fun onConsentStatusFailed(
      code: Int,
      message: String?
    ) {
      Timber.e("Assembly consent status failed with code: $code, message: $message")
    }
  }

  internal val consentCompletionListener = object : ConsentCompletionListener {
    override fun onCompleted() {
      notifyListeners()
    }

    override fun onConsentFormFailed(
      code: Int,
      message: String?
    ) {
      Timber.e("Assembly consent failed with code: $code, message: $message")
    }
  }

  /**
   * Listeners are one-shot: the set is cleared after every notification, so a listener must
   * register again to hear a later completion.
   */
  private fun notifyListeners() {
    for (listener in listeners) {
      listener.onConsentUpdated()
    }
    listeners.clear()
  }

  private fun showConsentForm(activity: Activity) {
    BrireNoAds.getInstance().showConsentFormIfRequired(activity, consentCompletionListener)
  }

  fun isVendorAllowed(context: Context, vendorId: Int): Boolean =
    BrireNoAds.isVendorAllowed(context, vendorId)

  /**
   * Returns false if the listener is already registered, since listeners is a set.
   */
  fun registerListener(listener: OnConsentUpdatedListener) = listeners.add(listener)

  fun shouldShowConsentUpdateOption(): Boolean =
    BrireNoAds.getInstance().shouldAllowUserInitiatedConsentUpdate()

  fun showConsentFormIfRequired(activity: Activity) {
    when (isConsentRequired) {
      true -> {
        Timber.v("showConsentFormIfRequired - showing consent form")
        showConsentForm(activity)
      }
      false -> Timber.v("showConsentFormIfRequired - consent not required")

      null -> {
        Timber.v("showConsentFormIfRequired - consent status not available yet")
        consentActivity = WeakReference<Activity?>(activity)
      }
    }
  }

  /**
   * Completion here is only logged and does not notify registered listeners; only a form failure
   * reaches the caller, through onError.
   */
  fun showConsentUpdateForm(activity: Activity, listener: ConsentDialogListener) {
    BrireNoAds.getInstance().showUserInitiatedConsentUpdateForm(
      activity,
      object : ConsentCompletionListener {
        override fun onCompleted() {
          Timber.v("Consent updated")
        }

        override fun onConsentFormFailed(code: Int, message: String?) {
          Timber.e("onConsentFormFailed - code: $code, message: $message")
          listener.onError(message)
        }
      }
    )
  }

  fun unregisterListener(listener: OnConsentUpdatedListener) = listeners.remove(listener)
}
