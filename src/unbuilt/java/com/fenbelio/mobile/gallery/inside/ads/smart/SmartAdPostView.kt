/*
 * Shows a pager page that hosts an interstitial banner, swaps in a clickable fallback image that
 * opens a web page when the ad fails to load, and records a viewed impression. Construction
 * registers for activity destruction, inflates the holder layout, wires the up and skip buttons to
 * the host, and starts loading the ad before the page is ever selected. The viewed impression
 * fires once per banner, as soon as the page is selected or the banner loads while selected,
 * whichever comes first. Pager DESTROYED and activity destruction release the banner, and RESUME
 * only builds one when no banner reference exists.
 */
package com.fenbelio.mobile.gallery.inside.ads.smart

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.net.Uri
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.fenbelio.mobile.BaseLifecycleListener
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.ui.view.touch.ClickFilterFrameLayout
import com.fenbelio.mobile.common.ui.webview.WebViewActivity
import com.fenbelio.mobile.engine.ads.smart.ImgurSASAdPlacementFabric
import com.fenbelio.mobile.engine.ads.smart.views.ImgurSASBannerView
import com.fenbelio.mobile.engine.analytics.dev.InterstitialAnalytics
import com.fenbelio.mobile.engine.analytics.dev.SmartInterstitialAnalytics
import com.fenbelio.mobile.gallery.PostGridItem
import com.fenbelio.mobile.gallery.comments.CommentViewModel
import com.fenbelio.mobile.gallery.inside.GalleryDetail2PagerAdapter
import com.fenbelio.mobile.gallery.inside.GalleryDetail2ViewHost
import com.fenbelio.mobile.gallery.inside.IGalleryDetail2View
import com.fenbelio.mobile.util.ContextUtils
import com.fenbelio.mobile.util.CrashlyticsUtils
import com.fenbelio.mobile.util.ViewUtils

import icepick.State

/**
 * Post view that shows a Smart Ad interstitial inside the Gallery/Post pager.
 */
@SuppressLint("ViewConstructor")
class SmartAdPostView(
    context: Context,
    private val hashId: String,
    private val position: Int,
    private val smartInterstitialAnalytics: SmartInterstitialAnalytics,
    private val interstitialAnalytics: InterstitialAnalytics
) : ClickFilterFrameLayout(context), View.OnClickListener, IGalleryDetail2View, BaseLifecycleListener.DestroyListener {

    /**
     * Written to the saved state and read back by the Icepick injector; gates impression tracking.
     */
    @State
    @JvmField
    var isViewSelected = false

    /**
     * Saved and restored together with isViewSelected.
     */
    @State
    @JvmField
    var isAudioEnabled = false

    /**
     * Null until the first createAndLoadAd; releaseBannerAd destroys the banner but keeps this
     * reference, so later calls to createAndLoadAd build nothing.
     */
    private var banner: ImgurSASBannerView? = null

    /**
     * Limits impressions to one per banner; it is reset whenever a new banner is attached.
     */
    private var isViewedFired = false

    private val navigationHost: GalleryDetail2ViewHost?

    init {
        // A hard cast: a context that is not a GalleryDetail2ViewHost throws here, so the nullable
        // field never actually holds null.
        navigationHost = context as GalleryDetail2ViewHost
        val activity = ContextUtils.getImgurBaseActivityFromContext(getContext())
        // Without a base activity this crashes in debug builds, and in release the view runs with
        // no destroy callback, so only pager DESTROYED releases the banner.
        if (activity == null) {
            CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(
                RuntimeException("PriorityAdView must be used with an ImgurBaseActivity")
            )
        }

        activity?.addLifecycleListener(this)

        // Android dispatches saved view state only to views that have an id.
        id = ViewUtils.generateViewId()

        // Must come before the findViewById calls below, which look up children of this layout.
        View.inflate(context, R.layout.view_smart_ad_holder, this)

        findViewById<AppCompatImageView>(R.id.up_button)
            .setOnClickListener(this)
        findViewById<TextView>(R.id.skip_button)
            .setOnClickListener(this)

        createAndLoadAd()
    }

    /**
     * Does nothing while a banner reference exists, so repeated RESUME events do not reload the
     * ad.
     */
    private fun createAndLoadAd() {
        if (banner == null) {
            val type = ImgurSASAdPlacementFabric.Type.INTERSTITIAL
            banner = ImgurSASBannerView(type, getContext()).apply {
                loadAd(ImgurSASAdPlacementFabric.getSASAdPlacement(type))
                // Runs with true once the ad is ready, or with false on failure, which switches to
                // the fallback image.
                setOnAdLoaded { loaded ->
                    if (loaded) {
                        maybeTrackViewed()
                    } else {
                        // Ad failed to load: replace it with a clickable fallback image
                        releaseBannerAd()
                        // Removes the banner view so the fallback image replaces it.
                        this@SmartAdPostView.findViewById<FrameLayout>(R.id.smart_ad_container).removeAllViews()
                        this@SmartAdPostView.findViewById<FrameLayout>(R.id.smart_ad_container).addView(
                            ImageView(this@SmartAdPostView.context).apply {
                                setImageResource(R.drawable.ic_fallback_ad)
                                // Keeps the image aspect ratio when it is scaled into the
                                // container.
                                adjustViewBounds = true
                                isClickable = true
                                setOnClickListener {
                                    WebViewActivity.startWebView(
                                        Uri.parse(
                                            "https://imgurstore.com/"
                                        )
                                    )
                                }
                            }
                        )
                    }
                }
            }

            // Clears anything left in the container, such as an earlier fallback image, before the
            // new banner is added.
            findViewById<FrameLayout>(R.id.smart_ad_container).removeAllViews()
            findViewById<FrameLayout>(R.id.smart_ad_container).addView(banner)
            // A new banner may report its own impression.
            isViewedFired = false
        }
    }

    private fun maybeTrackViewed() {
        // Example: the page is selected first, so this fires at once; when the banner loads later,
        // isViewedFired is already true and it is skipped. Reselecting the page does not fire
        // again until a new banner is created.
        if (isViewSelected && !isViewedFired) {
            isViewedFired = true

            interstitialAnalytics.trackViewed(InterstitialAnalytics.InterstitialType.smart)
            smartInterstitialAnalytics.trackSmartImpressionFired()
        }
    }

    override fun getPostId(): String = hashId

    /**
     * The remaining gallery-post callbacks are empty no-ops on this page.
     */
    override fun onShowAllComments(position: Int) {

    }

    private fun releaseBannerAd() {
        banner?.onDestroy()
    }

    /**
     * Called only if the constructor found a base activity to register with.
     */
    override fun onActivityDestroyed(activity: Activity?) {
        releaseBannerAd()
    }

    override fun onClick(v: View) {
        // Ids not matched here are ignored.
        when (v.id) {
            R.id.up_button -> navigationHost?.onUpPressed()
            R.id.skip_button -> navigationHost?.swipeNext()
        }
    }

    /**
     * A null event falls through to the else branch.
     */
    override fun onLifecycleEvent(event: GalleryDetail2PagerAdapter.Lifecycle?) {
        when (event) {
            GalleryDetail2PagerAdapter.Lifecycle.RESUME -> createAndLoadAd()
            GalleryDetail2PagerAdapter.Lifecycle.DESTROYED -> releaseBannerAd()
            else -> Unit
        }
    }

    override fun onNewTagSelected(tagItem: PostGridItem?) {
    }

    override fun onImageNumberClicked(number: Int) {
    }

    override fun onToggleCommentSort() {
    }

    override fun onCommentAdded(adapterPos: Int, commentViewModel: CommentViewModel?) {
    }

    override fun onScrollToImage(itemPos: Int) {
    }

    override fun onPagerIdle() {
    }

    override fun onPageSelected(
        selected: Boolean,
        analyticsMetadata: MutableMap<String, Any>?,
        isTriggeredWithSwipe: Boolean,
        swipeNumber: Int
    ) {
        // A false value is stored as well, so a banner that loads while the page is deselected
        // does not count a view.
        isViewSelected = selected
        maybeTrackViewed()
    }

    override fun onPostAddedToFavoriteFolder() {
    }
}
