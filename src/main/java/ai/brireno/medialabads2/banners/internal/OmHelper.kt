/*
 * Wraps an Open Measurement (OMID) session around an HTML banner WebView, reporting load and
 * impression events and keeping the session's friendly obstructions in step with a shared weak set
 * of views. Activation state and the partner live in the companion object, so they are shared by
 * every instance in the process. createAdSession must run before signalImpression: it builds the
 * session, registers the view, adds current obstructions, starts it and fires loaded. The observer
 * callbacks then add or remove obstructions, and finishAdSession ends the session. OM library
 * exceptions are logged and tracked in analytics, not rethrown.
 */
package ai.brireno.medialabads2.banners.internal

import ai.brireno.medialabads2.analytics.Analytics
import ai.brireno.medialabads2.collections.ObservableWeakSet
import ai.brireno.medialabads2.util.BrireNoLog
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.webkit.WebView
import com.iab.omid.library.medialabai.Omid
import com.iab.omid.library.medialabai.adsession.AdEvents
import com.iab.omid.library.medialabai.adsession.AdSession
import com.iab.omid.library.medialabai.adsession.AdSessionConfiguration
import com.iab.omid.library.medialabai.adsession.AdSessionContext
import com.iab.omid.library.medialabai.adsession.CreativeType
import com.iab.omid.library.medialabai.adsession.FriendlyObstructionPurpose
import com.iab.omid.library.medialabai.adsession.ImpressionType
import com.iab.omid.library.medialabai.adsession.Owner
import com.iab.omid.library.medialabai.adsession.Partner

internal class OmHelper(
	context: Context,
	private val friendlyObstructions: ObservableWeakSet<View>,
	private val analytics: Analytics
) :
	ObservableWeakSet.Observer<View> {
	private var adSession: AdSession? = null
	private var adEvents: AdEvents? = null
	private var impressionSignaled: Boolean = false

	init {
		// Activation is tried only while omActive is false, so a failed attempt is retried by the
		// next instance and a success is reused by all.
		if (!omActive) {
			try {
				activate(context)
			} catch (e: IllegalArgumentException) {
				BrireNoLog.e(TAG, "Partner ex: $e")
				analytics.track("OM Sdk Partner Error", null, e.message)
			} catch (e: IllegalStateException) {
				BrireNoLog.e(TAG, "Failed to activate OM: $e")
				analytics.track("OM Sdk Activate Error", null, e.message)
			}
		}
		// Registered even when OM is inactive; the callbacks then do nothing because adSession
		// stays null.
		friendlyObstructions.addObserver(this)
	}

	/**
	 * Each read builds a new AdEvents. createAdSession reads it once, after start(), and caches
	 * the result in adEvents.
	 */
	private val adEventsHelper: AdEvents?
		get() {
			if (!omActive) {
				// Don't need an AdEvents if OM isn't active
				return null
			}

			return if (adSession != null) {
				AdEvents.createAdEvents(adSession!!)
			} else {
				BrireNoLog.e(TAG, "getAdEvents - adSession cant be null")
				null
			}
		}

	fun createAdSession(view: WebView): AdSession? {
		if (!omActive) {
			return null
		}
		BrireNoLog.v(TAG, "Creating ad session on OM with context: ${view.context}")
		try {
			val context = AdSessionContext.createHtmlAdSessionContext(partner, view, "", "")
			// HTML display creative, impression counted at begin-to-render, impressions owned
			// natively, no media event owner, verification scripts not isolated.
			val config = AdSessionConfiguration.createAdSessionConfiguration(
				CreativeType.HTML_DISPLAY,
				ImpressionType.BEGIN_TO_RENDER,
				Owner.NATIVE,
				Owner.NONE,
				false
			)
			adSession = AdSession.createAdSession(config, context)

			// Register the view to be observed
			registerAdView(view)

			// Views already in the set are added here; later changes arrive through onItemsAdded
			// and onItemsRemoved.
			friendlyObstructions.forEach { o: View ->
				BrireNoLog.v(TAG, "Adding friendly obstruction")
				adSession?.addFriendlyObstruction(o, FriendlyObstructionPurpose.NOT_VISIBLE, null)
			}

			// Started only after the ad view and obstructions are attached.
			adSession?.start()

			adEvents = adEventsHelper
			adEvents?.loaded()
		} catch (e: IllegalArgumentException) {
			BrireNoLog.e(TAG, "Failed to create OM sdk ad session: ${e.message}")
			analytics.track("OM Sdk Session Error", null, e.message)
		}

		return adSession
	}

	/**
	 * Reports only that a session object exists, not that start() succeeded.
	 */
	internal fun isSessionStarted(): Boolean {
		return adSession != null
	}

	internal fun finishAdSession(callback: SessionCloseCallback) {
		if (!omActive) {
			return
		}

		if (adSession != null) {
			BrireNoLog.v(TAG, "Finishing ad session")
			adSession?.finish()
			// The callback runs on the main thread 1000 ms after finish(), whichever thread called
			// this.
			mainHandler.postDelayed({ callback.onSessionClosed() }, 1000)
		}
		// Cleared even when no session existed; adEvents and impressionSignaled are left as they
		// are.
		adSession = null
	}

	override fun onItemsAdded(items: Collection<View>) {
		// Views added while there is no session are not lost; the next createAdSession picks them
		// up from the set.
		for (o in items) {
			BrireNoLog.v(TAG, "Obst observer added: $o")
			adSession?.addFriendlyObstruction(o, FriendlyObstructionPurpose.NOT_VISIBLE, null)
		}
	}

	override fun onItemsRemoved(items: Collection<View>) {
		for (o in items) {
			BrireNoLog.v(TAG, "Obst observer removed: $o")
			adSession?.removeFriendlyObstruction(o)
		}
	}

	internal fun registerAdView(view: View) {
		BrireNoLog.v(TAG, "Registering ad view with context: ${view.context}")
		adSession?.registerAdView(view)
	}

	internal fun signalImpression() {
		if (!omActive) {
			BrireNoLog.v(TAG, "Not signaling impression - OM not active")
			return
		}

		// impressionSignaled is never reset, so each instance reports at most one impression; a
		// thrown exception leaves it false so a later call retries.
		if (impressionSignaled) {
			BrireNoLog.d(TAG, "Already signaled impression. Skipping.")
			return
		}

		BrireNoLog.v(TAG, "Signaling impression to OM")
		try {
			// If adEvents is null the call is skipped, yet the flag still becomes true.
			adEvents?.impressionOccurred()
			impressionSignaled = true
		} catch (e: IllegalArgumentException) {
			BrireNoLog.e(TAG, "Failed to signal impression to OM - ex: $e")
			analytics.track("OM Sdk Impression Error", null, e.message)
		} catch (e: IllegalStateException) {
			BrireNoLog.e(TAG, "Failed to signal impression to OM - ex: $e")
			analytics.track("OM Sdk Impression Error", null, e.message)
		}
	}

	interface SessionCloseCallback {
		fun onSessionClosed()
	}

	companion object {
		private const val TAG = "OmHelper"

		private var omActive = false
		private var partner: Partner? = null
		private val mainHandler = Handler(Looper.getMainLooper())

		fun activate(context: Context) {
			Omid.activate(context.applicationContext)
			omActive = Omid.isActive()
			if (omActive) {
				BrireNoLog.v(TAG, "OM activated with version: ${Omid.getVersion()}")
				// One partner is created per process and used by every session's context.
				partner = Partner.createPartner("Medialabai", "18.5.0")
			} else {
				BrireNoLog.e(TAG, "Failed to activate")
			}
		}
	}
}
