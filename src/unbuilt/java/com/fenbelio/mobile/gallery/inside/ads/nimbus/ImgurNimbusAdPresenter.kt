/*
 * Presents an ad inside the gallery detail pager by reacting to lifecycle, selection, click and ad
 * events. renderAd stores the controller, and later calls reach it only through safe calls, so any
 * call made before renderAd only changes the view. The view holds the audio flag. updateAdVolume
 * writes that flag and pushes a matching level to the controller. When a video loads, the
 * presenter reapplies the stored audio flag and starts the controller only if the page is
 * selected.
 */
package com.fenbelio.mobile.gallery.inside.ads.nimbus

import com.fenbelio.mobile.R
import com.fenbelio.mobile.gallery.inside.GalleryDetailDataSource

import f.a.j.f_2
import f.a.j.g_2
import f.a.k.i_2

import q.a.a

class ImgurNimbusAdPresenter(val view: ImgurNimbusAd.View, val dataSource: GalleryDetailDataSource) : ImgurNimbusAd.Presenter {
    /**
     * This stays null until renderAd runs, and every use goes through a safe call.
     */
    var adController: f_2? = null

    override fun onViewAttachedToWindow() {
        view.setAudioSelected(view.isAudioEnabled)
        view.showAd()
    }

    override fun renderAd(adController: f_2) {
        this.adController = adController
        // A fresh controller starts without a recorded impression.
        view.setImpressionFired(false)
    }

    /**
     * Selecting the page calls start on the controller and deselecting it calls stop. Neither call
     * has any effect while no controller is set.
     */
    override fun onViewSelected(isSelected: Boolean) {
        isSelected.let {
            if (it) {
                adController?.start()
            } else {
                adController?.stop()
            }
        }
    }

    override fun updateAdVolume(isEnabled: Boolean) {
        view.isAudioEnabled = isEnabled
        view.setAudioSelected(isEnabled)
        // Enabled audio passes 70 (MAX_AD_VOLUME) and disabled audio passes 0.
        adController?.a(if (isEnabled) MAX_AD_VOLUME else 0)
    }

    override fun onClick(id: Int) {
        // Any other id is ignored.
        when (id) {
            R.id.next_item -> view.navigationHost?.swipeNext()
            R.id.toolbar_close_btn -> {
                view.navigationHost?.onUpPressed()
            }
        }
    }

    override fun processAdEvent(event: g_2, adResponse: i_2) {
        when (event) {
            g_2.COMPLETED -> {
                view.updateLayoutToDefault()
                // Once playback completes, the layout returns to default before the ad reloads.
                view.reloadAd()
            }
            g_2.LOADED -> {
                // Only a response whose type is exactly "video" gets the video layout. Any other
                // type, null included, takes the default layout.
                if (adResponse.type() == "video") {
                    a.a("Nimbus view is video")
                    view.updateLayoutForVideo()
                    // Reapplies the stored audio flag so the new video starts at the level the
                    // user chose.
                    updateAdVolume(view.isAudioEnabled)
                    // An ad that loads off-screen stays stopped until onViewSelected(true)
                    // arrives.
                    if (view.isViewSelected) {
                        adController?.start()
                    }
                } else {
                    view.updateLayoutToDefault()
                }
            }
            g_2.IMPRESSION -> {
                view.setImpressionFired(true)
            }
            else -> { }
        }
    }
}
