/*
 * Pairs a loaded MAX native ad with a flag callers set after destroying it.
 */
package com.fenbelio.mobile.engine.ads.applovin

import com.applovin.mediation.MaxAd

class AppLovinNativeAd(val nativeAd: MaxAd) {
    var isDestroyed: Boolean = false
}
