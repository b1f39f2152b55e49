/*
 * Declares the view, presenter and model contracts for an ad page shown among gallery posts. The
 * presenter relays view lifecycle events and clicks, and the model supplies ad loading.
 */
package com.fenbelio.mobile.gallery.inside.ads

import com.valtator.request.AdResponse
import com.fenbelio.mobile.ads.nimbus.ImgurNimbusAdFactory
import com.fenbelio.mobile.ads.nimbus.ImgurNimbusAdLoader
import com.fenbelio.mobile.gallery.inside.GalleryDetail2ViewHost
import com.fenbelio.mobile.gallery.inside.IGalleryDetail2View

class ImgurNimbusAd {

    interface View : IGalleryDetail2View {
        fun attachAd(adResponse: AdResponse)
        fun removeAd()
        val navigationHost: GalleryDetail2ViewHost?
    }

    interface Presenter {
        fun onViewAttachedToWindow()
        fun onViewSelected()
        fun onClick(viewId: Int)
        fun reAttachAd(listener: ImgurNimbusAdLoader.NimbusAdListener)
    }

    interface Model {
        /**
         * Each call builds a new ad from the factory and adds the listener before loadAd, so the
         * listener is in place when loading starts.
         */
        fun loadNimbusAd(listener: ImgurNimbusAdLoader.NimbusAdListener) {
            val nimbusAd = ImgurNimbusAdFactory.createNimbusAd()
            nimbusAd.addListener(listener)
            nimbusAd.loadAd()
        }
    }

}
