/*
 * Keeps a small pool of GladMoPubView banners for one ad Type, loading them one at a time and
 * swapping a loaded spare into the host's container on a timer. The host pairs the ad by setting
 * isAdPairedToContainer, which schedules refreshes on the handler and starts loading; getAdView
 * picks which view to show, and adRefreshListener is told when a timed swap replaces the view.
 * MoPub listener callbacks drive retries and chained loading. The shared state is each view's
 * state and isAttached flag plus adSetTimeMillis. Pool size, refresh interval, retry limit and
 * dismiss-on-no-fill come from remote config, with sticky ads using their own settings.
 */
package com.fenbelio.mobile.engine.ads.banner2

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View

import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.di.modules.glad.Enrollment
import com.fenbelio.mobile.engine.ads.banner2.BannerAd.Type
import com.fenbelio.mobile.engine.ads.banner2.BannerAd.ViewCallback
import com.fenbelio.mobile.engine.configuration.Config
import com.fenbelio.mobile.engine.configuration.ConfigData
import com.fenbelio.mobile.engine.configuration.remoteconfig.model.BannerAdSettings
import com.fenbelio.mobile.engine.configuration.remoteconfig.model.StickyAdSettings
import com.mopub.mobileads.GladMoPubView
import com.mopub.mobileads.ImgurAdViewController
import com.mopub.mobileads.ImgurMoPubView
import com.mopub.mobileads.MoPubErrorCode
import com.mopub.mobileads.MoPubView

import kotlin.properties.Delegates

import timber.log.Timber

class BannerAdImpl(
        val type: Type,
        val context: Context
) : BannerAd, MoPubView.BannerAdListener {

    /**
     * Time the currently attached view was put in place, used to measure how much of the refresh
     * interval has passed; zero until the first attach, so the first elapsed time is very large.
     */
    private var adSetTimeMillis: Long = 0L
    override var adRefreshListener: (view: View) -> Unit = {}
    override var isAdPairedToContainer: Boolean by Delegates.observable(false) { prop, old, new ->
        if (old != new) {
            if (new) {
                // Example with a 30000 ms interval: an ad set 10000 ms ago gives 20000 ms, which
                // is in range, so the refresh fires in 20000 ms; an ad set 40000 ms ago gives
                // -10000, which is out of range, so a full 30000 ms is used.
                val timeSinceAdSet = System.currentTimeMillis() - adSetTimeMillis
                val timeUntilNextRefresh = getRefreshIntervalMillis() - timeSinceAdSet
                val maybeNextRefreshTime = when (timeUntilNextRefresh) {
                    in 1..getRefreshIntervalMillis() -> timeUntilNextRefresh
                    else -> getRefreshIntervalMillis()
                }

                scheduleRefresh(maybeNextRefreshTime)
                load()

            } else {
                if (!new) {
                    // Unpairing cancels the pending timed swap so no refresh runs while the ad is
                    // out of its container.
                    handler.removeCallbacks(refreshRunnable)
                }
            }
        }
    }

    /**
     * Both config holders must be declared before moPubViews, because building the pool during
     * construction calls getAdsLimit, which reads stickyAdConfig.
     */
    private val config: ConfigData<BannerAdSettings> = ImgurApplication.component()
            .config()
            .get(Config.BANNER_AD_SETTINGS)
    private val stickyAdConfig: ConfigData<StickyAdSettings> = ImgurApplication.component()
            .config()
            .get(Config.STICKY_AD_SETTINGS)
    /**
     * Filled by createMoPubViews, which also assigns this field itself while adding views.
     */
    private var moPubViews: ArrayList<GladMoPubView> = createMoPubViews()
    // Attached views sort first
    private val loadComparator = Comparator<GladMoPubView> { object1, object2 ->
        object2.isAttached.compareTo(object1.isAttached)
    }
    /**
     * Bound to the constructing thread's Looper; constructing on a thread without one throws on
     * the non-null assertion.
     */
    private val handler = Handler(Looper.myLooper()!!)
    /**
     * Runs only while paired, swaps the ad and then queues the next refresh with the full
     * interval.
     */
    private val refreshRunnable = object : Runnable {
        override fun run() {
            Timber.e("Refreshing $type ad")

            if (isAdPairedToContainer) {
                setAdInContainer()
                scheduleRefresh()
            }
        }
    }
    /**
     * Counts consecutive NO_FILL retries; retry increments it and onBannerLoaded resets it to
     * zero.
     */
    private var retryCount = 0

    override var viewCallback: ViewCallback? = null

    private fun addGladMoPubViews(listener: ImgurMoPubView.OnAdViewBrokenListener) {
        // Tops the pool up to the limit, e.g. a sticky ad with caching enabled and one view left
        // gets one new view; a full pool adds nothing.
        val remaining = getAdsLimit() - moPubViews.size
        if (remaining <= 0) {
            return
        }

        (0 until remaining).forEach {
            moPubViews.add(
                    GladMoPubView(type, context).apply {
                        setAdViewController(ImgurAdViewController(getContext(), this))
                        setAdUnitId(type.adUnit)
                        setBannerAdListener(this@BannerAdImpl)
                        setOnAdViewBrokenListener(listener)
                    }
            )
        }
    }

    private fun createMoPubViews(): ArrayList<GladMoPubView> {
        // When a view reports itself broken, every broken view is destroyed and dropped, the pool
        // is refilled with this same listener, and an ad is put back in the container.
        val broken = object : ImgurMoPubView.OnAdViewBrokenListener {
            override fun onAdViewBroken() {
                val brokenViews = moPubViews.filter { it.isMopubViewBroken }
                        .map {
                            it.destroy();
                            it
                        }

                moPubViews.removeAll(brokenViews)
                addGladMoPubViews(this)
                setAdInContainer()
            }
        }

        // The field must be set before adding, because addGladMoPubViews appends to moPubViews
        // rather than to a local list.
        moPubViews = ArrayList()
        addGladMoPubViews(broken)
        return moPubViews
    }

    private fun getAdsLimit() =
            when (type) {
                // With caching, one view can be shown while a second preloads as the next refresh.
                Type.STICKY -> if (stickyAdConfig.value.cacheEnabled) 2 else 1
                else -> 1
            }

    private fun getDismissOnNoFill() =
            when (type) {
                Type.STICKY -> stickyAdConfig.value.dismissOnNoFill
                else -> false
            }

    private fun getRefreshIntervalMillis() =
            when (type) {
                Type.STICKY -> stickyAdConfig.value.refreshIntervalMillis
                else -> config.value.refreshIntervalMillis
            }

    private fun getRetryLimit() =
            when (type) {
                Type.STICKY -> stickyAdConfig.value.retryLimit
                else -> 0
            }

    private fun isAutoRefreshEnabled() =
            when (type) {
                Type.STICKY -> stickyAdConfig.value.refreshIntervalMillis > 0
                else -> config.value.refreshIntervalMillis > 0
            }

    private fun maybeDismissOnNoFill() {
        if (getDismissOnNoFill()) {
            // The callback fires only when every view in the pool has failed with no fill.
            if (moPubViews.all { it.state == GladMoPubView.State.NO_FILL }) {
                viewCallback?.onNoFill()
            }
        }
    }

    private fun refreshAdInContainer(): Boolean {
        // A spare is a loaded view not on screen; without one nothing is swapped and false is
        // returned.
        val recyclable = moPubViews.firstOrNull { !it.isAttached && it.state == GladMoPubView.State.LOADED }

        if (recyclable != null) {
            moPubViews.filter { it.isAttached }
                    .forEach {
                        // Detached views go back to NONE so load can fetch a fresh ad into them.
                        it.state = GladMoPubView.State.NONE
                        it.isAttached = false
                    }

            recyclable.isAttached = true
            adRefreshListener(recyclable)
            adSetTimeMillis = System.currentTimeMillis()
            // The freed view is reloaded after 200 ms on the handler.
            handler.postDelayed(
                    object : Runnable {
                        override fun run() {
                            load()
                        }
                    }, 200
            )
            return true
        }

        return false
    }

    private fun retry() {
        // Pre-increment: with a limit of 2, the first and second failures retry and the third goes
        // to dismissal; non-sticky ads have limit 0 and never retry.
        if (++retryCount <= getRetryLimit()) {
            moPubViews.filter { it.state == GladMoPubView.State.NO_FILL }
                    .forEach { it.state = GladMoPubView.State.NONE }
            load()
        } else if (getDismissOnNoFill()) {
            maybeDismissOnNoFill()
        }
    }

    private fun scheduleRefresh(timeMillis: Long = getRefreshIntervalMillis()) {
        if (isAutoRefreshEnabled()) {
            handler.removeCallbacks(refreshRunnable)
            handler.postDelayed(refreshRunnable, timeMillis)
        }
    }

    private fun setAdInContainer() {
        // A one-view pool cannot swap, so its only view is reset and reloaded in place.
        when (moPubViews.size) {
            1 -> {
                moPubViews[0].state = GladMoPubView.State.NONE
                load()
            }
            else -> {
                // With no spare ready and every detached view at NO_FILL, the attached view is
                // reset and reloaded instead; if a detached view is still loading, its
                // onBannerLoaded handles the swap.
                if (!refreshAdInContainer() && moPubViews.filter { !it.isAttached }.all { it.state == GladMoPubView.State.NO_FILL }) {
                    val retryView = moPubViews.firstOrNull { it.isAttached }
                    retryView?.state = GladMoPubView.State.NONE
                    load()
                }
            }
        }
    }

    override fun getAdView(): View {
        // Rebuilds the pool after release emptied it.
        if (moPubViews.isEmpty()) {
            moPubViews = createMoPubViews()
        }

        // Once the shown ad is older than the interval, a loaded detached view is preferred;
        // otherwise the attached loaded view is kept. Fallbacks are any loaded view, then a
        // loading one, then the first view.
        val shouldReplaceAttached = (System.currentTimeMillis() - adSetTimeMillis) > getRefreshIntervalMillis()

        val loadedAdNotAttached = moPubViews.firstOrNull {
            (if (shouldReplaceAttached) {
                !it.isAttached
            } else {
                it.isAttached
            }) && it.state == GladMoPubView.State.LOADED
        }

        val loadedAd = loadedAdNotAttached ?: moPubViews.firstOrNull { it.state == GladMoPubView.State.LOADED }

        val ad = loadedAd
                ?: moPubViews.firstOrNull { it.state == GladMoPubView.State.LOADING }
                ?: moPubViews.first()
        val changedAd = ad.isAttached
        moPubViews.forEach { it.isAttached = false }
        ad.isAttached = true

        // A view chosen while at NO_FILL is reset so load will try it again.
        if (ad.state == GladMoPubView.State.NO_FILL) {
            ad.state = GladMoPubView.State.NONE
        }

        // The timestamp is reset only when the chosen view was not already attached.
        if (!changedAd) {
            adSetTimeMillis = System.currentTimeMillis()
        }

        return ad
    }

    override fun load() {
        // Only one view is loaded per call, attached views first via the comparator;
        // onBannerLoaded then calls load again to fill the next view.
        if (moPubViews.any { it.isAttached && it.state == GladMoPubView.State.LOADING }) {
            return
        }

        if (moPubViews.all { it.state == GladMoPubView.State.LOADED }) {
            return
        }

        moPubViews.sortWith(loadComparator)
        moPubViews.firstOrNull { it.state == GladMoPubView.State.NONE }?.loadAd()
    }

    override fun onBannerClicked(banner: MoPubView) {
        Timber.e("Banner ad clicked")
    }

    override fun onBannerCollapsed(banner: MoPubView) {
        Timber.e("Banner ad collapsed")
    }

    override fun onBannerExpanded(banner: MoPubView) {
        Timber.e("Banner ad expanded")
    }

    override fun onBannerFailed(banner: MoPubView, error: MoPubErrorCode) {
        // Only a no-fill while paired triggers a retry; other errors are just logged.
        if (isAdPairedToContainer && error == MoPubErrorCode.NO_FILL) {
            retry()
        }

        Timber.e("Banner ad failed - error: %s", error.name)
    }

    override fun onBannerLoaded(banner: MoPubView) {
        retryCount = 0

        // Earlier no-fill views are reset so later load calls try them again.
        moPubViews.filter { it.state == GladMoPubView.State.NO_FILL }
                .forEach { it.state = GladMoPubView.State.NONE }

        Timber.e("Banner ad loaded ")

        if (isAdPairedToContainer && isAutoRefreshEnabled()) {
            // If the interval has already passed, the spare is swapped in now; otherwise loading
            // continues so a spare is ready when the timer fires.
            if ((System.currentTimeMillis() - adSetTimeMillis) >= getRefreshIntervalMillis()) {
                refreshAdInContainer()
            } else {
                load()
            }
        }
    }

    override fun pairWithEnrollment(enrollment: Enrollment) {
        super<BannerAd>.pairWithEnrollment(enrollment)
    }

    /**
     * Cancels the timed refresh and empties the pool; a later getAdView rebuilds it.
     */
    override fun release() {
        handler.removeCallbacks(refreshRunnable)
        moPubViews.forEach { it.destroy() }
        moPubViews.clear()
    }
}
