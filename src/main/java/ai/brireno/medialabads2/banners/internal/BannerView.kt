package ai.brireno.medialabads2.banners.internal

import android.view.View

/**
 * A loaded banner of any ad source, as the ad view controller shows and runs it.
 */
internal interface BannerView {
    fun getView(): View

    fun getBannerAdInfo(): BannerAdInfo?

    fun pause()

    fun resume()

    fun destroy()
}
