/*
 * Lets banner code handle an Ad Manager view through the BannerView interface. The view itself is
 * returned for display, the info built by the loader is returned unchanged, and pause, resume and
 * destroy pass straight to the view.
 */
package ai.brireno.medialabads2.banners.internal.adserver.dfp

import ai.brireno.medialabads2.banners.internal.BannerAdInfo
import ai.brireno.medialabads2.banners.internal.BannerView

import android.view.View

import com.google.android.gms.ads.admanager.AdManagerAdView

// Exposes an AdManagerAdView as a BannerView.
internal class AdManagerAdViewWrapper(
    val adManagerAdView: AdManagerAdView,
    private val bannerAdInfo: BannerAdInfo
) :
    BannerView {
    override fun getView(): View = adManagerAdView

    override fun getBannerAdInfo(): BannerAdInfo = bannerAdInfo

    override fun pause() {
        adManagerAdView.pause()
    }

    override fun resume() {
        adManagerAdView.resume()
    }

    override fun destroy() {
        adManagerAdView.destroy()
    }
}
