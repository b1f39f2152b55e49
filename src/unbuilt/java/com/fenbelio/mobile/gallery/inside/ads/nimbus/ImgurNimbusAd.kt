/*
 * Declares the view and presenter contracts for an ad page shown inside the gallery detail screen.
 * The presenter receives an ad controller, selection and attach events, clicks and ad events, and
 * drives the view through these View members. The view keeps the audio and impression flags, and
 * the presenter reads and writes them.
 */
package com.fenbelio.mobile.gallery.inside.ads.nimbus

import com.fenbelio.mobile.gallery.inside.GalleryDetail2ViewHost
import com.fenbelio.mobile.gallery.inside.IGalleryDetail2View

import f.a.j.f_2
import f.a.j.g_2
import f.a.k.i_2

class ImgurNimbusAd {

    /**
     * Beyond the base gallery detail view, it exposes audio state, selection state, an optional
     * navigation host and layout switches between video and default modes.
     */
    interface View : IGalleryDetail2View {

        var isAudioEnabled: Boolean

        val isViewSelected: Boolean

        /**
         * This can be null, and callers must handle that case before navigating.
         */
        val navigationHost: GalleryDetail2ViewHost?

        fun isImpressionFired(): Boolean

        /**
         * The presenter clears this flag when a new controller is rendered and sets it on an
         * impression event.
         */
        fun setImpressionFired(impressionFired: Boolean)

        fun showAd()

        fun reloadAd()

        fun updateLayoutForVideo()

        fun updateLayoutToDefault()

        fun setAudioSelected(selected: Boolean)
    }

    /**
     * The host calls these methods. processAdEvent pairs an event with the ad response it belongs
     * to.
     */
    interface Presenter {

        fun renderAd(adController: f_2)

        fun onViewSelected(isSelected: Boolean)

        fun onViewAttachedToWindow()

        fun updateAdVolume(isEnabled: Boolean)

        fun onClick(id: Int)

        fun processAdEvent(event: g_2, adResponse: i_2)
    }
}
