/*
 * A banner view for one placement type that also acts as its own listener. loadAd marks it loading
 * and clears the campaign id. The loaded or failed callbacks then clear the loading flag, keep the
 * campaign id from the ad's extra parameters, adjust the height on the UI thread and call
 * onAdLoaded with the outcome. viewCalculatedHeight starts at MATCH_PARENT (-1) and becomes the
 * optimal height after a load, which HeadlinerAdView reads. A close reports a dismissal only for
 * HEADLINER placements with a known campaign.
 */
package com.fenbelio.mobile.engine.ads.smart.views

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import com.fenbelio.mobile.engine.ads.smart.ImgurBannerListener
import com.fenbelio.mobile.engine.ads.smart.ImgurSASAdPlacementFabric
import com.fenbelio.mobile.engine.analytics.SmartAdAnalytics
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import com.smartadserver.android.library.ui.d
import timber.log.a_2
import t6.g
import x6.c

@SuppressLint("ViewConstructor")
class ImgurSASBannerView(
    val type: ImgurSASAdPlacementFabric.Type,
    context: Context
) : d(context), ImgurBannerListener {
    /**
     * This is null until a loaded ad supplies "campaignId", and it is reset on each load so a
     * dismissal is never credited to the previous campaign.
     */
    var campaignId: Any? = null
    var isLoading: Boolean = false
    var viewCalculatedHeight: Int = ViewGroup.LayoutParams.MATCH_PARENT
    var onAdLoaded: (isLoaded: Boolean) -> Unit = {}

    init {
        // A default is set only when no params exist, so params given by the caller are kept.
        if (layoutParams == null) {
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

        // Default empty on-load
        onAdLoaded = { }

        // set listener for rendering and triggering on-load
        setBannerListener(this)
    }

    /**
     * Nothing is tracked if the view closes before a load stored a campaign id, or for any other
     * placement type.
     */
    private fun maybeFireAdClosed() {
        if (type == ImgurSASAdPlacementFabric.Type.HEADLINER) {
            campaignId?.let { SmartAdAnalytics.trackHeadlinerDismissed(it) }
        }
    }

    override fun dispatchTouchEvent(me: MotionEvent?): Boolean {
        DetectTouchUtils.viewOnTouch("com.smartadserver.android.library", this, me);
        return super.dispatchTouchEvent(me)
    }

    /**
     * Both fields are reset before delegating. If the superclass call throws, isLoading stays
     * true, because only the callbacks clear it.
     */
    @Throws(IllegalStateException::class)
    override fun loadAd(adPlacement: c) {
        isLoading = true
        campaignId = null
        super.loadAd(adPlacement)
    }

    /**
     * This and the other pass-through overrides forward to ImgurBannerListener's own
     * implementations, not to the superclass.
     */
    override fun onBannerAdClicked(bannerView: d?) {
        super<ImgurBannerListener>.onBannerAdClicked(bannerView)
    }

    override fun onBannerAdClosed(bannerView: d) {
        maybeFireAdClosed()
    }

    override fun onBannerAdCollapsed(bannerView: d?) {
        super<ImgurBannerListener>.onBannerAdCollapsed(bannerView)
    }

    override fun onBannerAdExpanded(bannerView: d?) {
        super<ImgurBannerListener>.onBannerAdExpanded(bannerView)
    }

    override fun onBannerAdFailedToLoad(bannerView: d, e: Exception) {
        a_2.a.d("Smart AD - Load is failed: ${e.localizedMessage} for ${type.name}")
        isLoading = false

        // t6.g failures get no on-load callback
        if (e !is g) {
            executeOnUIThread {
                onAdLoaded(false)
            }
        }
    }

    override fun onBannerAdLoaded(bannerView: d, adElement: x6.a_2) {
        a_2.a.d("Smart AD - Ad is Loaded for ${type.name}")
        isLoading = false
        // If extraParameters is null, campaignId stays null and later dismissals go untracked.
        campaignId = adElement.extraParameters?.get("campaignId")
        executeOnUIThread {
            // The height is applied before onAdLoaded(true), so the callback already sees the new
            // viewCalculatedHeight.
            setOptimalHeight()
            onAdLoaded(true)
        }
    }

    override fun onBannerAdResized(bannerView: d?) {
        super<ImgurBannerListener>.onBannerAdResized(bannerView)
    }

    override fun onBannerAdVideoEvent(bannerView: d?, event: Int) {
        super<ImgurBannerListener>.onBannerAdVideoEvent(bannerView, event)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (false) {
            setMeasuredDimension(0, 0)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    /**
     * If the superclass reports 250 and params.height is WRAP_CONTENT (-2), the height becomes
     * 250. A value of 0 or below, or one equal to the current height, returns early and leaves
     * viewCalculatedHeight unchanged.
     */
    fun setOptimalHeight() {
        val optimalHeight = optimalHeight
        if (optimalHeight <= 0) {
            return
        }

        val params = layoutParams
        if (optimalHeight == params.height) {
            return
        }

        params.height = optimalHeight
        // Reassigning the params makes the view request a new layout, which a field write alone
        // would not.
        layoutParams = params

        viewCalculatedHeight = optimalHeight
    }
}
