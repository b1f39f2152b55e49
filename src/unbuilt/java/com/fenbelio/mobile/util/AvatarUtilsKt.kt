package com.fenbelio.mobile.util

import Z0.m
import android.graphics.Bitmap
import android.widget.ImageView
import b1.j
import com.bumptech.glide.Glide
import j1.d

/**
 * Loads the avatar at the given url into this view
 */
fun ImageView.loadAvatar(url: String) {
    Glide.with(context)
        .load(url)
        .f()
        .W0(d.n())
        .diskCacheStrategy(j.e)
        .into(this)
}

/**
 * Loads the legacy avatar of the given user into this view, applying any custom transformations
 */
fun ImageView.loadLegacyAvatar(
    username: String,
    vararg transformations: m<Bitmap>,
) {
    // The URL and the extra key passed below are both derived from the username alone.
    var requestBuilder = Glide.with(context)
        .load(AvatarUtils.getAvatarUrl(username))
        .i0(AvatarUtils.getAvatarSignature(username))
        .f()
        .W0(d.n())
        .diskCacheStrategy(j.a)

    // The transform call is made only when transformations are passed. An empty vararg leaves the
    // request as built above.
    if (transformations.isNotEmpty()) {
        requestBuilder = requestBuilder.q0(*transformations)
    }

    requestBuilder.into(this)
}
