/*
 * Preloads one Nimbus interstitial into a hidden container inside preloadViewGroup, then moves
 * that container into a view the caller supplies. preloadAd builds a request and hands it to
 * manager together with a listener. That listener stores the response from onAdResponse, then the
 * controller and session id from onAdRendered, or stores an error instead. LoaderState holds these
 * fields and derives an AdState from them, and showAd branches on that state. It hands out the
 * controller, installs an impression listener and reattaches the container, or it shows a fallback
 * image after an error, so preloadAd must run before showAd.
 */
package com.fenbelio.mobile.engine.ads.nimbus

import android.net.Uri
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.view.ViewGroup

import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.ui.webview.WebViewActivity
import com.fenbelio.mobile.engine.analytics.dev.InterstitialAnalytics
import com.fenbelio.mobile.engine.analytics.dev.NimbusAnalytics
import com.fenbelio.mobile.util.FeatureUtils

import q0.a_2
import q0.d_2
import q0.f

import timber.log.Timber

import v0.b_2
import v0.c

import w0.h_2
import w0.j

/**
 * preloadViewGroup is where the hidden container sits while the ad renders.
 */
class ImgurNimbusAdLoader(private val preloadViewGroup: ViewGroup) {

    // Prepare container for the ad
    private var group: FrameLayout? = null
    /**
     * Used only to record a view when the ad fires an impression.
     */
    private val interstitialAnalytics = InterstitialAnalytics()

    /**
     * A snapshot computed from LoaderState on every read, never stored.
     */
    sealed class AdState {
        data class Error(val error: f) : AdState()

        // Produced only when controller, response and session id are all non-null.
        data class Preloaded(val controller: b_2, val response: j, val sessionId: String) : AdState()

        object Impression : AdState()

        object Initial : AdState()
    }

    /**
     * Mutable fields shared by the preload callbacks and showAd; the setters cascade, so the order
     * of assignments matters.
     */
    class LoaderState {
        var adController: b_2? = null
            set(value) {
                field?.let {
                    it.b().clear()
                    it.destroy()
                }
                field = value
            }

        var error: f? = null
            set(value) {
                sessionId = null
                adController = null
                response = null
                field = value
            }

        var response: j? = null
        var sessionId: String? = null
        var hasImpression = false
        var isDetached = false

        /**
         * Checks run in priority order: error, impression, preloaded, then initial. For example,
         * after an impression the controller is still held, but the state reads Impression, so
         * showAd does not wire it up again.
         */
        val state: AdState
            get() = when {
                error != null -> AdState.Error(error!!)
                hasImpression -> AdState.Impression
                adController != null && response != null && sessionId != null -> AdState.Preloaded(
                    adController!!, response!!, sessionId!!
                )
                else -> AdState.Initial
            }

        /**
         * Resets everything except isDetached, which keeps its value.
         */
        fun release() {
            sessionId = null
            adController = null
            error = null
            response = null
            hasImpression = false
        }
    }

    private val manager = d_2()
    /**
     * One LoaderState for the loader's lifetime; it is reset in place and never replaced.
     */
    private var currentAd = LoaderState()
    /**
     * Computed once at construction; the test-mode flag is also passed to a_2.l before the id is
     * chosen.
     */
    private val publisherId = FeatureUtils.isNimbusTestModeEnabled().let { testMode ->
        a_2.l(testMode)
        when {
            testMode -> "test_ads"
            else -> "interstitial"
        }
    }

    /**
     * Creates the ad container, initially hidden (invisible and with alpha 0) so the ad can
     * render before it is shown to the user.
     */
    private fun createAdContainer(root: ViewGroup) = FrameLayout(root.context).apply {
        // INVISIBLE, unlike GONE, keeps the view measured and laid out, so the ad can render at
        // its real size.
        setContainerVisibility(this, false)
    }

    /**
     * Visibility and alpha always change together.
     */
    private fun setContainerVisibility(container: FrameLayout, visible: Boolean) {
        if (visible) {
            container.visibility = View.VISIBLE
            container.alpha = 1f
        } else {
            container.visibility = View.INVISIBLE
            container.alpha = 0f
        }
    }

    /**
     * Android refuses to add a view that already has a parent, so the container's current parent
     * is emptied first. That removes all of its children, not just the container, before the
     * container is added full-size to viewGroup.
     */
    private fun attachAdView(viewGroup: ViewGroup) {
        val context = this.group
        // group is null until preloadAd has run once, and then nothing is attached.
        if (context != null) {
            (context.parent as? ViewGroup)?.removeAllViews()
            setContainerVisibility(context, true)
            viewGroup.addView(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    /**
     * Call this function to preload an ad. [showAd] has a callback that should already return an ad. If successful
     * onSuccess will be called. If failed, onError will be called.
     */
    fun preloadAd(onSuccess: () -> Unit, onError: (String) -> Unit) {
        Timber.i("Preloading Nimbus Ad")

        // An ad that is already preloaded is reused without a new request.
        if (currentAd.state is AdState.Preloaded) {
            onSuccess()
            return
        }

        // Release any pre-existing ads
        (group?.parent as? ViewGroup)?.removeAllViews()
        // Each preload gets a fresh container, added to preloadViewGroup so it is in the view
        // hierarchy while it renders.
        group = createAdContainer(preloadViewGroup)
        val context = this.group
        preloadViewGroup.addView(context)
        // Through the adController setter, this destroys any previous controller before the new
        // request starts.
        currentAd.release()

        // Prepare the request object
        val nimbusRequest = h_2.a(publisherId)
        nimbusRequest.e("https://api.adproxy.example/proxy/v1/" + "nimbus/rta/v1")

        // Kick off the request
        manager.c(
            nimbusRequest,
            group!!,
            object : d_2.a_2 {

                // Success depends on onAdResponse having stored the response first, since
                // Preloaded needs the response, the controller and the session id.
                override fun onAdRendered(controller: b_2) {
                    currentAd.adController = controller
                    currentAd.sessionId = nimbusRequest.a.ext?.session_id
                    // The else branch is reached when the response has not arrived yet or the
                    // request has no session id; the rendered controller stays stored.
                    when (val state = currentAd.state) {
                        is AdState.Preloaded -> {
                            NimbusAnalytics.trackNimbusResponseSuccess(
                                currentAd.sessionId,
                                state.response.type(),
                                state.response.content_type,
                                state.response.network
                            )
                            onSuccess()
                        }

                        else -> {
                            onError("No response or controller")
                            NimbusAnalytics.trackNimbusResponseFailure(
                                nimbusRequest.a.ext?.session_id,
                                "Internal logic error: no response or controller"
                            )
                        }
                    }
                }

                // Only stores the response; success is reported later from onAdRendered.
                override fun onAdResponse(response: j) {
                    super.onAdResponse(response)
                    Timber.tag("Nimbus").i("Nimbus Ad Request Successful")
                    // The debug dump includes the full ad markup.
                    Timber.tag("Nimbus")
                        .d(
                            "----- Nimbus Ad Data -----" + "\n" +
                                "placementId: " + response.placement_id +
                                " network: " + response.network +
                                " bidInCents: " + response.bid_in_cents +
                                " auctionId: " + response.auction_id + "\n" +
                                "width: " + response.width +
                                " height: " + response.height +
                                " contentType: " + response.content_type + "\n" +
                                "trackers: " + response.trackers?.impression_trackers + "\n" +
                                "----- markup -----" + "\n" +
                                response.markup + "\n" +
                                "----------"
                        )
                    currentAd.response = response
                }

                override fun onError(error: f) {
                    super.onError(error)
                    Timber.tag("Nimbus").i("Nimbus Ad Error - $error")
                    // Going through the error setter clears the response and session and destroys
                    // any controller.
                    currentAd.error = error
                    val message = error.message ?: "Unknown error"
                    onError(message)
                    NimbusAnalytics.trackNimbusResponseFailure(
                        nimbusRequest.a.ext?.session_id,
                        message
                    )
                }
            }
        )
        // Logged right after the request is handed to manager, using the same session id the
        // callbacks read.
        NimbusAnalytics.trackNimbusRequest(
            nimbusRequest.a.ext?.session_id
        )
    }

    /**
     * Tries to use a preloaded ad. If successful, it immediately attaches the rendered
     * add to the passed viewGroup.
     * Additionally, it sets up some necessary event traps.
     *
     * onAdRendered will be called only in case of success. It provides access to the ad controller.
     * The call holder must then keep the reference to the controller and release it once the ad
     * is detached.
     *
     * onAdEvent will be called on every ad event, including impressions and clicks. It also
     * provides access to the `response` object.
     */
    fun showAd(
        viewGroup: ViewGroup,
        onAdRendered: (b_2) -> Unit,
        onError: (String) -> Unit,
        onAdEvent: (c, j) -> Unit
    ) {
        Timber.d("Nimbus show ad")
        when (val state = currentAd.state) {
            is AdState.Preloaded -> state.let {
                // The controller is handed out before its listeners are replaced.
                onAdRendered(it.controller)
                // Clearing first keeps a repeated showAd before any impression from stacking
                // duplicate listeners.
                it.controller.b().clear()
                it.controller.b().add(object : c.a_2, f.b_2 {
                    override fun onAdEvent(event: c?) {
                        // Setting hasImpression switches the state to Impression, so later showAd
                        // calls take the last branch.
                        if (event == c.IMPRESSION) {
                            currentAd.hasImpression = true
                            interstitialAnalytics.trackViewed(InterstitialAnalytics.InterstitialType.nimbus)
                            NimbusAnalytics.trackNimbusImpressionFired(
                                it.sessionId,
                                it.response.type(),
                                it.response.content_type,
                                it.response.network
                            )
                        }
                        // Every non-null event, including the impression, is forwarded with this
                        // ad's response.
                        event?.let { e ->
                            onAdEvent(e, it.response)
                        }
                    }

                    override fun onError(error: f?) {
                        // Releasing destroys the controller through the adController setter and
                        // returns the state to Initial.
                        currentAd.release()
                        Timber.i("Nimbus Ad Error - $error")
                    }
                })
                attachAdView(viewGroup)
            }

            is AdState.Error -> {
                // A preloaded ad could have failed
                state.let {
                    // The fallback image opens the store URL in a web view when tapped.
                    val imageView = ImageView(viewGroup.context).apply {
                        setImageResource(R.drawable.ic_fallback_ad)
                        adjustViewBounds = true
                        isClickable = true
                        setOnClickListener {
                            WebViewActivity.startWebView(
                                Uri.parse(context.getString(R.string.imgur_store_url))
                            )
                        }
                    }
                    viewGroup.addView(imageView)
                    onError(it.error.message ?: "Unknown error")
                    // Clearing the error lets the next preloadAd start a fresh request.
                    currentAd.release()
                }
            }

            AdState.Impression,
            AdState.Initial -> {
                // isDetached is never reset, so after one detach every Initial or Impression call
                // moves the current container into viewGroup.
                if (currentAd.isDetached) {
                    attachAdView(viewGroup)
                }
            }
        }
    }

    /**
     * Call this function if the underlying composition gets released.
     * This does not call to release the ad from memory! Call [release] to get rid of it.
     */
    fun onViewDetached() {
        // Only marks the view as detached; the controller stays alive until release.
        currentAd.isDetached = true
    }

    /**
     * Destroys the controller through LoaderState but leaves the container in whatever parent
     * holds it.
     */
    fun release() {
        currentAd.release()
    }
}
