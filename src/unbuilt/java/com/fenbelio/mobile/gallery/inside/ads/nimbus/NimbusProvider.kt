package com.fenbelio.mobile.gallery.inside.ads.nimbus

import android.content.Context
import android.view.ViewGroup
import com.valtator.request.AdResponse
import com.fenbelio.mobile.engine.ads.nimbus.ImgurNimbusAdFactory
import com.fenbelio.mobile.engine.ads.nimbus.ImgurNimbusAdLoader

/**
 * Holds ads and provides them when appropriate. This guarantees we don't try to show an ad that's already
 * been shown.
 */
class NimbusProvider(preloadContainer: ViewGroup, capacity: Int = 1) {

    private val context: Context = preloadContainer.context

    private val nimbusTargets: MutableList<NimbusViewTarget> = mutableListOf()

    private val onTargetDestroyed: (NimbusViewTarget) -> Unit = { target -> nimbusTargets.remove(target) }
    private val onTargetEligible: (NimbusViewTarget) -> Unit = { matchAdsToTargets() }
    private var isCleanedUp = false
    /**
     * An ad that has made an impression is always destroyed; an unshown ad goes back to the pool,
     * or is destroyed if the pool refuses it or the provider has been cleaned up.
     */
    private val onAdDetachedFromTarget: (NimbusViewTarget, NimbusAd) -> Unit = { _, ad ->
        if (!ad.hasImpression && !isCleanedUp) {
            if (!nimbusPool.offerAd(ad)) {
                ad.controller?.destroy()
            }
        } else {
            ad.controller?.destroy()
        }
    }

    internal val nimbusPool: NimbusPool = NimbusPool(preloadContainer, capacity)

    private fun createAd(response: AdResponse) = NimbusAd(context, response).apply {
        onAdLoaded = { matchAdsToTargets() }
        // A failed ad leaves the pool and a replacement is requested.
        onAdFailed = {
            nimbusPool.remove(this)
            getNewNimbusAd()
        }
    }

    internal fun getNewNimbusAd() {
        val nativeAd = ImgurNimbusAdFactory.createNimbusAd()
        nativeAd.addListener(object : ImgurNimbusAdLoader.NimbusAdListener {
            override fun onNimbusAdLoaded(response: AdResponse) {
                loadAd(response)
            }

            override fun onNimbusAdError(statusMessage: String?) {
            }
        })
        nativeAd.loadAd()
    }

    private fun matchAdsToTargets() {
        // Bounded by the pool size at the start, so ads handed back because no target took them
        // are not cycled forever.
        repeat(nimbusPool.size) {
            val ad = nimbusPool.ad ?: return
            if (!offerAdToTargets(ad)) {
                nimbusPool.offerAd(ad)
            }
        }
    }

    private fun offerAdToTargets(ad: NimbusAd): Boolean {
        for (target in nimbusTargets) {
            if (target.offerAd(ad)) {
                return true
            }
        }
        return false
    }

    fun addTarget(targetContainer: ViewGroup, onAdAttached: ((NimbusAd) -> Unit)? = null): NimbusViewTarget {
        val target = NimbusViewTarget(targetContainer)
        nimbusTargets.add(target)
        target.onDestroyed = onTargetDestroyed
        target.onAdDetached = onAdDetachedFromTarget
        target.onEligible = onTargetEligible
        target.onAdAttached = { _, ad -> onAdAttached?.invoke(ad) }
        // Requests another ad only while targets outnumber pooled ads and the pool has room.
        if (nimbusPool.size < nimbusTargets.size && nimbusPool.remainingCapacity > 0) {
            getNewNimbusAd()
        }
        return target
    }

    fun cleanUp() {
        isCleanedUp = true
        nimbusPool.cleanUp()
        // Destroying a target removes it from nimbusTargets, so iterate over a copy
        nimbusTargets.toList().forEach { target ->
            target.destroy()
        }
        nimbusTargets.clear()
    }

    fun loadAd(adResponse: AdResponse) {
        // Ignores a response already pooled or arriving when the pool is full.
        if (nimbusPool.remainingCapacity > 0 && !nimbusPool.contains(adResponse)) {
            nimbusPool.offerAd(createAd(adResponse))
        }
    }
}
