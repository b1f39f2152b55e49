/*
 * Drives an ad page. It hands the model's ad response to the view when the view is attached, makes
 * the model the data source's current post when selected, and routes two buttons to the navigation
 * host.
 */
package com.fenbelio.mobile.gallery.inside.ads

import com.fenbelio.mobile.R
import com.fenbelio.mobile.ads.nimbus.ImgurNimbusAdLoader
import com.fenbelio.mobile.gallery.inside.GalleryDetailDataSource

class ImgurNimbusAdPresenter(
    val view: ImgurNimbusAd.View,
    val model: NimbusAdPostViewModel,
    val dataSource: GalleryDetailDataSource
) : ImgurNimbusAd.Presenter {

    override fun onViewAttachedToWindow() {
        view.attachAd(model.adResponse)
    }

    override fun onViewSelected() {
        dataSource.post = model
    }

    override fun onClick(viewId: Int) {
        // Other ids are ignored, and a null navigation host makes both buttons do nothing.
        when (viewId) {
            R.id.header_up_button -> view.navigationHost?.onUpPressed()
            R.id.swipe_next_button -> view.navigationHost?.swipeNext()
        }
    }

    override fun reAttachAd(listener: ImgurNimbusAdLoader.NimbusAdListener) {
        model.loadNimbusAd(listener)
    }
}
