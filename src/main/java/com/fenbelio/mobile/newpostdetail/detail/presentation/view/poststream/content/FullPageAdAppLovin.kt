/*
 * Describes one full-page AppLovin native ad in the post stream. The adapter shows it with
 * AppLovinAdViewHolder because of its APPLOVIN_AD_POST type.
 */
package com.fenbelio.mobile.newpostdetail.detail.presentation.view.poststream.content

import android.content.Context
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.fenbelio.mobile.engine.ads.applovin.AppLovinNativeAd

data class FullPageAdAppLovin(
    val page: Int,
    val context : Context,
    val nativeAd : AppLovinNativeAd,
    val loader : MaxNativeAdLoader
) : PostStreamContent(Type.APPLOVIN_AD_POST)
