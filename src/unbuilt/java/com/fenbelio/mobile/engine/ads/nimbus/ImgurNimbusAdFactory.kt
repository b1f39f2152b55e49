package com.fenbelio.mobile.engine.ads.nimbus

/**
 * Factory for NimbusAd loaders
 */
object ImgurNimbusAdFactory {

    fun createNimbusAd(): ImgurNimbusAdLoader {
        // Each call returns a new loader with its own empty listener list.
        return ImgurNimbusAdLoaderImpl()
    }
}
