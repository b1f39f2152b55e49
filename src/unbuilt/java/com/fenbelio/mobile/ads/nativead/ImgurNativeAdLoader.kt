/*
 * Loads a MoPub native ad and hands the rendered view to whoever is listening. loadAd checks the
 * held Context, then builds a MoPubNative with a network listener. It registers a static and a
 * video renderer and passes a request with the consent keyword and desired assets to fetchThread.
 * The network listener later turns the result into either an error string or a rendered View and
 * sends it to every registered listener. release destroys any MoPubNative that was created and
 * clears the listeners.
 */
package com.fenbelio.mobile.ads.nativead

import android.content.Context
import android.view.View
import com.fenbelio.mobile.R
import com.fenbelio.mobile.ads.gdpr.GdprManager
import com.fenbelio.mobile.util.AndroidSafeStaticHolder
import com.fenbelio.mobile.util.FabricUtils
import com.mopub.nativeads.MediaViewBinder
import com.mopub.nativeads.MoPubNative
import com.mopub.nativeads.MoPubStaticNativeAdRenderer
import com.mopub.nativeads.MoPubVideoNativeAdRenderer
import com.mopub.nativeads.NativeAd
import com.mopub.nativeads.NativeErrorCode
import com.mopub.nativeads.RequestParameters
import com.mopub.nativeads.ViewBinder
import java.util.EnumSet
import java.util.LinkedList
import n.a.b_2

class ImgurNativeAdLoader(
        val contextHolder: AndroidSafeStaticHolder<Context>,
        private val nativeAdId: String,
        private val fetchThread: ImgurNativeAdFactory.FetchThread
) : ImgurNativeAd {
    /**
     * Stays null until loadAd gets past the Context check, so release before a load only clears
     * listeners.
     */
    private var mopubAd: MoPubNative? = null

    /**
     * Duplicates are allowed, so a listener added twice is notified twice, and removeListener
     * drops only one occurrence.
     */
    private val listeners = LinkedList<ImgurNativeAd.Listener>()

    /**
     * Every request asks for this same fixed set of assets.
     */
    val desiredAssets: EnumSet<RequestParameters.NativeAdAsset> = EnumSet.of(
            RequestParameters.NativeAdAsset.TITLE,
            RequestParameters.NativeAdAsset.TEXT,
            RequestParameters.NativeAdAsset.ICON_IMAGE,
            RequestParameters.NativeAdAsset.MAIN_IMAGE,
            RequestParameters.NativeAdAsset.CALL_TO_ACTION_TEXT)

    override fun addListener(listener: ImgurNativeAd.Listener) {
        listeners.add(listener)
    }

    override fun loadAd() {
        // If the Context is gone, the error is reported and no ad is created, so listeners receive
        // no callback at all.
        if (contextHolder.heldObj == null) {
            FabricUtils.crashInDebugAndLogToFabricInProd(NullPointerException("ImgurNativeAdLoader: Context cannot be null"))
            return
        }

        val listener = object : MoPubNative.MoPubNativeNetworkListener {
            override fun onNativeFail(errorCode: NativeErrorCode) {
                b_2.b("Failed create NativeAd: %s", errorCode)
                listeners.forEach { it.onNativeAdError(errorCode.toString()) }
            }

            override fun onNativeLoad(nativeAd: NativeAd) {
                // Checked again because the load finishes later, and the holder may have lost the
                // Context in the meantime.
                if (contextHolder.heldObj == null) {
                    FabricUtils.crashInDebugAndLogToFabricInProd(NullPointerException("ImgurNativeAdLoader: Context cannot be null"))
                    return
                }

                // The view is created with no parent, and it is prepared and rendered before any
                // listener sees it.
                val adView: View = nativeAd.createAdView(contextHolder.heldObj!!, null)
                nativeAd.prepare(adView)
                nativeAd.renderAdView(adView)
                listeners.forEach { it.onNativeAdLoaded(adView) }
            }
        }

        mopubAd = MoPubNative(contextHolder.heldObj!!, nativeAdId, listener).apply {
            // Renderers are registered before the request is sent
            val staticAdViewBinder = ViewBinder.Builder(R.layout.view_native_ad_static)
                    .titleId(R.id.native_ad_title)
                    .textId(R.id.native_ad_text)
                    .mainImageId(R.id.native_ad_main_image)
                    .iconImageId(R.id.native_ad_icon_image)
                    .privacyInformationIconImageId(R.id.native_ad_privacy_information_icon_image)
                    .callToActionId(R.id.native_ad_action)
                    .build()
            // Both binders share the title, text, icon, action and privacy ids; the video binder
            // has a media layout where the static one has a main image.
            registerAdRenderer(MoPubStaticNativeAdRenderer(staticAdViewBinder))

            val videoAdViewBinder = MediaViewBinder.Builder(R.layout.view_native_ad_video)
                    .titleId(R.id.native_ad_title)
                    .textId(R.id.native_ad_text)
                    .mediaLayoutId(R.id.native_ad_media_layout)
                    .iconImageId(R.id.native_ad_icon_image)
                    .callToActionId(R.id.native_ad_action)
                    .privacyInformationIconImageId(R.id.native_ad_privacy_information_icon_image)
                    .build()
            registerAdRenderer(MoPubVideoNativeAdRenderer(videoAdViewBinder))

            val requestParameters = RequestParameters.Builder()
                    .keywords(GdprManager.getConsentKeyword())
                    .desiredAssets(desiredAssets)
                    .build()

            // The request is handed to fetchThread rather than sent directly from here.
            fetchThread.sendRequest(this, requestParameters)
        }
    }

    override fun release() {
        mopubAd?.destroy()
        listeners.clear()
    }

    override fun removeListener(listener: ImgurNativeAd.Listener) {
        listeners.remove(listener)
    }
}
