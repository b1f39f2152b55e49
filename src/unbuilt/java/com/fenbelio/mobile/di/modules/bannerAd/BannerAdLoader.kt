package com.fenbelio.mobile.di.modules.bannerAd

import android.os.Handler
import android.os.Looper
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.engine.ads.banner.ImgurBannerAd
import com.fenbelio.mobile.engine.configuration.Config
import com.fenbelio.mobile.engine.configuration.ConfigData
import com.fenbelio.mobile.engine.configuration.remoteconfig.model.BannerAdSettings

/**
 * A class which takes an [ImgurBannerAd] instance and handles calling [ImgurBannerAd.loadNewAd] on it.
 * This is primarily responsible for spacing out multiple loads. It works by having a time delta
 * in milliseconds between each load. This delta comes from
 * [BannerAdSettings].
 * So for [time delta = 1000L] that is one second. In practice you can think of it as if
 * the BannerAdLoader loads one ad every second, or 60 ads per minute.
 *
 */
open class BannerAdLoader {

    /**
     * Loads always run on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val config: ConfigData<BannerAdSettings> =
        ImgurApplication.component().config().get(Config.BANNER_AD_SETTINGS)
    private val delayBetweenLoads: Long
        get() = config.value.delayBetweenAdLoads
    private var lastScheduledLoadTime = 0L
    var listener: Listener? = null

    /**
     * Gives the delay that keeps loads at least delayBetweenLoads apart. With a 1000 ms gap: a
     * previous load due 500 ms from now gives 1500, one 300 ms ago gives 700, and one 1000 ms or
     * more ago gives 0.
     */
    private fun calculateLoadTimeDelay(): Long {
        val now = System.currentTimeMillis()
        val distanceToLastScheduledLoadTime = lastScheduledLoadTime - now
        val delta = Math.max(distanceToLastScheduledLoadTime, -delayBetweenLoads)
        return delta + delayBetweenLoads
    }

    private fun loadDelayed(ad: ImgurBannerAd, delay: Long) {
        handler.postDelayed({
            ad.loadNewAd()
            listener?.onAdLoad(ad)
        }, delay)
    }

    open fun load(ad: ImgurBannerAd) {
        val delay = calculateLoadTimeDelay()
        val now = System.currentTimeMillis()
        // Records when this load will fire, so the next call queues behind it.
        lastScheduledLoadTime = now + delay
        loadDelayed(ad, delay)
    }
}
