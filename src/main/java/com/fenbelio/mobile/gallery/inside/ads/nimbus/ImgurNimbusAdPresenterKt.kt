/*
 * Holds the top-level volume constant used by the ad presenter.
 */
@file:JvmName("ImgurNimbusAdPresenterKt")

package com.fenbelio.mobile.gallery.inside.ads.nimbus

internal const val MAX_AD_VOLUME = 70
