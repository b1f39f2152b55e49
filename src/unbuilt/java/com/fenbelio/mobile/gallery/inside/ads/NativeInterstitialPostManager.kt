/*
 * Places native ads into a gallery post feed as the user swipes. init checks the settings and
 * stores the context and the user's starting offset. onPostSwipe then works out from the swiped
 * position which row should get an ad, and fetchAndInsertAd builds that ad and hands it to the
 * presenter. Each ad is requested ahead of the row it fills.
 */
package com.fenbelio.mobile.gallery.inside.ads

import android.content.Context
import com.fenbelio.mobile.ads.mopub.ImgurMopub
import com.fenbelio.mobile.ads.nativead.ImgurNativeAdFactory
import com.fenbelio.mobile.ads.nativeiterstitial.NativeInterstitialSettings
import com.fenbelio.mobile.gallery.inside.GalleryDetailPresenter
import com.fenbelio.mobile.util.AndroidSafeStaticHolder

open class NativeInterstitialPostManager(
    private val presenter: GalleryDetailPresenter,
    private val settings: NativeInterstitialSettings,
    private val mopub: ImgurMopub = ImgurMopub()
) {

    private lateinit var contextRef: AndroidSafeStaticHolder<Context>
    private var userOffset: Int = -1
    private var enabledSetting = true
    /**
     * Stays false until init runs, so enabled reports false and onPostSwipe never reaches the
     * uninitialised contextRef.
     */
    private var areSettingsValid = false

    protected open fun fetchAndInsertAd(rowNumberToInsert: Int) {
        if (contextRef.heldObj != null) {
            val context = contextRef.heldObj as Context
            val nativeAd = ImgurNativeAdFactory.createNativePostAd(context)
            presenter.addNativeAd(rowNumberToInsert, nativeAd)
        }
    }

    var enabled: Boolean
        get() = enabledSetting && areSettingsValid
                && mopub.areAdsInitialized() && userOffset >= 0
        set(value) {
            enabledSetting = value
        }

    fun init(adsEnabled: Boolean, appContext: Context, userOffset: Int) {
        // A zero frequency is rejected here because onPostSwipe divides by it in a modulo.
        areSettingsValid = adsEnabled && settings.enabled
                && settings.frequency > 0 && settings.initialOffset > 0
        contextRef = AndroidSafeStaticHolder(appContext)
        this.userOffset = userOffset
    }

    fun onPostSwipe(position: Int) {
        if (position >= 0 && enabled) {
            val firstAdPosition = userOffset + settings.initialOffset
            // The halving is integer division. With userOffset 10, initialOffset 6 and frequency
            // 4, swiping to 13 fills row 16, reaching 16 fills row 20, and reaching 20 fills row
            // 24.
            if (position == userOffset + settings.initialOffset / 2) {
                //prefetch first ad
                fetchAndInsertAd(firstAdPosition)
            } else if (position == firstAdPosition) {
                val secondAdPosition = firstAdPosition + settings.frequency
                //prefetch ad after first
                fetchAndInsertAd(secondAdPosition)
            } else if (position > firstAdPosition) {
                val subsequentAdPosition = position + settings.frequency
                if ((position - firstAdPosition) % settings.frequency == 0) {
                    //prefetch next ad
                    fetchAndInsertAd(subsequentAdPosition)
                }
            }
        }
    }

}
