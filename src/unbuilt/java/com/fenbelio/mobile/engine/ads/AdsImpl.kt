/*
 * Implements Ads by exposing the ImgurMopub and ImgurSmart instances passed to its constructor.
 */
package com.fenbelio.mobile.engine.ads

import com.fenbelio.mobile.engine.ads.mopub.ImgurMopub
import com.fenbelio.mobile.engine.ads.smart.ImgurSmart

class AdsImpl(
    override val imgurMopub: ImgurMopub,
    override val imgurSmart: ImgurSmart
) : Ads
