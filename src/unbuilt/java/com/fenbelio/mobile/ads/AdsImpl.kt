/*
 * Exposes a given Nimbus ad manager and MoPub wrapper as Ads properties.
 */
package com.fenbelio.mobile.ads

import com.fenbelio.mobile.ads.mopub.ImgurMopub
import com.fenbelio.mobile.ads.nimbus.ImgurNimbusAdManager

class AdsImpl(
        override val imgurNimbusAdManager: ImgurNimbusAdManager,
        override val imgurMopub: ImgurMopub
) : Ads
