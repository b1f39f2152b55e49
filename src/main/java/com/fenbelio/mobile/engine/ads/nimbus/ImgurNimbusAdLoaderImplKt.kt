/*
 * Declares file-private publisher id strings for normal and test Nimbus ad requests.
 */
@file:JvmName("ImgurNimbusAdLoaderImplKt")

package com.fenbelio.mobile.engine.ads.nimbus

private const val NIMBUS_PUBLISHERID_NORMAL = "interstitial"
private const val NIMBUS_PUBLISHERID_TEST = "test_ads"
