/*
 * Keeps one AdViewPreloader per ad unit name, created on first request and reused afterwards.
 * Access to the map is guarded by locking on the map itself. destroy tears down every loader and
 * empties the map.
 */
package ai.brireno.medialabads2.banners.internal

import ai.brireno.medialabads2.di.BannerComponent
import ai.brireno.medialabads2.util.BrireNoLog
import androidx.annotation.RestrictTo

internal class AdViewPreloadersManager {

    companion object {
        private const val TAG = "AdViewPreloadersManager"
    }

    private val loaders = mutableMapOf<String, AdViewPreloader>()

    fun destroy() {
        BrireNoLog.v(TAG, "destroy")
        synchronized(loaders) {
            loaders.values.forEach {
                it.destroy()
            }
            loaders.clear()
        }
    }

    /**
     * The bannerComponent and cacheSize matter only when the name is new. A later call with other
     * values gets the existing loader unchanged.
     */
    fun getLoaderForAdUnit(
        adUnitName: String,
        bannerComponent: BannerComponent,
        cacheSize: Int = AdViewPreloader.DEFAULT_PRELOAD_COUNT
    ): AdViewPreloader {
        val res = synchronized(loaders) {
            loaders.getOrElse(adUnitName) {
                AdViewPreloader(bannerComponent, cacheSize).also {
                    loaders[adUnitName] = it
                }
            }
        }
        BrireNoLog.v(TAG, "getLoaderForAdUnit - $adUnitName -> $res")
        return res
    }

    @RestrictTo
    fun getLoaderMapForTests() = loaders.toMap()

}
