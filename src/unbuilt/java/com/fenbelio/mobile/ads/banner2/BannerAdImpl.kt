/*
 * Shows a banner ad in a MoPub view whose keywords come from an Amazon keyword fetch plus a GDPR
 * consent keyword. start() calls load(), which records the load time, schedules the next refresh
 * if auto-refresh is on, and asks the fetcher for keywords; either fetch callback sets the
 * keywords and loads the ad. Auto-refresh reuses load() through a handler runnable, using the
 * sticky interval for STICKY ads and the banner interval otherwise. A view that reports itself
 * broken is destroyed, rebuilt and reloaded, and release() cancels refreshes and drops the view
 * and fetcher.
 */
package com.fenbelio.mobile.ads.banner2

import android.content.Context
import android.os.Handler
import android.view.View
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.ads.banner2.loaders.AmazonKeywordFetcher
import com.fenbelio.mobile.ads.gdpr.GdprManager
import com.fenbelio.mobile.config.Config
import com.mopub.mobileads.ImgurMoPubView
import com.mopub.mobileads.MoPubErrorCode
import com.mopub.mobileads.MoPubView
import n.a.b_2

class BannerAdImpl constructor(val type: BannerAd.Type, val context: Context) : BannerAd {

    private val config = ImgurApplication.component().config()[Config.BANNER_AD_SETTINGS]
    private val stickyAdConfig = ImgurApplication.component().config()[Config.STICKY_AD_SETTINGS]

    private var moPubView: ImgurMoPubView? = createMopubView()
    private val amazonKeywordFetcher = AmazonKeywordFetcher(type, context)
    private val keywordBuilder = StringBuilder()

    /**
     * Evaluated on every access rather than stored, so each scheduling call reads the current
     * setting for this type.
     */
    private val refreshIntervalMillis: Long
        get() = when (type) {
            BannerAd.Type.STICKY -> stickyAdConfig.value.refreshIntervalMillis
            else -> config.value.refreshIntervalMillis
        }

    private val handler = Handler()
    private val refreshRunnable = object : Runnable {
        override fun run() {
            b_2.c("Refreshing $type ad")
            load()
        }
    }

    private val emptyView: View by lazy {
        View(context)
    }

    /**
     * Read on each access, so this returns the current ad view after a broken one is replaced.
     */
    override fun getView(): View = moPubView ?: emptyView

    private var lastLoadTimeMillis: Long = 0
    /**
     * Before the first load the stamp is 0, so this returns the full current epoch time.
     */
    override fun getTimeSinceLastLoad(): Long = System.currentTimeMillis() - lastLoadTimeMillis

    private var autoRefresh: Boolean = false
        set(value) {
            if (field != value) {
                field = value

                if (value) {
                    // Waits only for what remains of the interval: with a 30000 ms interval and a
                    // load 12000 ms ago the delay is 18000 ms; before any load the delay is
                    // negative, so the refresh is posted to run at the next opportunity.
                    scheduleRefresh(refreshIntervalMillis - getTimeSinceLastLoad())
                } else {
                    if (!value) {
                        handler.removeCallbacks(refreshRunnable)
                    }
                }
            }
        }

    override fun isAutoRefreshEnabled(): Boolean = autoRefresh

    override fun setAutoRefreshEnabled(isAutoRefreshEnabled: Boolean) {
        autoRefresh = isAutoRefreshEnabled
    }

    private fun appendAmazonKeywordsAndLoadAd(amazonKeywords: String) {
        // The shared builder is cleared first so keywords from earlier refreshes do not pile up.
        moPubView?.keywords = keywordBuilder.apply {
            setLength(0)
            append(amazonKeywords)
            append(GdprManager.getConsentKeyword())
        }.toString()

        moPubView?.loadAd()
    }

    private fun createMopubView(): ImgurMoPubView {
        val mopubView = ImgurMoPubView(context)
        mopubView.adUnitId = type.adUnitResId
        mopubView.setBannerAdListener(object : MoPubView.BannerAdListener {
            override fun onBannerLoaded(banner: MoPubView) {
                b_2.c("Banner ad loaded")
            }

            override fun onBannerFailed(banner: MoPubView, error: MoPubErrorCode) {
                b_2.c("Banner ad failed - error: %s", error.name)
            }

            override fun onBannerClicked(banner: MoPubView) {
                b_2.c("Banner ad clicked")
            }

            override fun onBannerExpanded(banner: MoPubView) {
                b_2.c("Banner ad expanded")
            }

            override fun onBannerCollapsed(banner: MoPubView) {
                b_2.c("Banner ad collapsed")
            }
        })
        // A broken ad view is replaced with a fresh one and reloaded
        mopubView.setOnAdViewBrokenListener(object : ImgurMoPubView.OnAdViewBrokenListener {
            override fun onAdViewBroken() {
                // The old view is destroyed before the field is swapped, and load() then fetches
                // keywords for the new view.
                moPubView?.destroy()
                moPubView = createMopubView()
                load()
            }
        })
        return mopubView
    }

    private fun load() {
        lastLoadTimeMillis = System.currentTimeMillis()

        // Scheduled before the keyword fetch, so the refresh cycle keeps going whether or not this
        // ad load succeeds.
        if (autoRefresh) {
            scheduleRefresh()
        }

        // Exactly one of these is expected: the first with fetched keywords, the second to load
        // with only the consent keyword.
        amazonKeywordFetcher.fetchKeywords(
                ::appendAmazonKeywordsAndLoadAd,
                ::removeAmazonKeywordsAndLoadAd
        )
    }

    private fun removeAmazonKeywordsAndLoadAd() {
        moPubView?.keywords = GdprManager.getConsentKeyword()
        moPubView?.loadAd()
    }

    private fun scheduleRefresh(delayMillis: Long = refreshIntervalMillis) {
        // Removing any pending runnable first keeps at most one refresh queued.
        handler.removeCallbacks(refreshRunnable)
        handler.postDelayed(refreshRunnable, delayMillis)
    }

    override fun release() {
        handler.removeCallbacks(refreshRunnable)
        moPubView?.destroy()
        // After this, getView() returns the empty placeholder and the safe calls on the view do
        // nothing.
        moPubView = null
        amazonKeywordFetcher.release()
    }

    override fun start() {
        load()
    }
}
