package com.fenbelio.mobile.util

import android.graphics.Bitmap
import android.widget.ImageView
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

/**
 * Loads the avatar at the given url into this view
 */
fun ImageView.loadAvatar(url: String) {
    Glide.with(context)
        .load(url)
        .circleCrop()
        .transition(DrawableTransitionOptions.withCrossFade())
        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
        .into(this)
}

/**
 * Loads the legacy avatar of the given user into this view, applying any custom transformations
 */
fun ImageView.loadLegacyAvatar(
    username: String,
    vararg transformations: Transformation<Bitmap>,
) {
    // The URL and the extra key passed below are both derived from the username alone.
    var requestBuilder = Glide.with(context)
        .load(AvatarUtils.getAvatarUrl(username))
        .signature(AvatarUtils.getAvatarSignature(username))
        .circleCrop()
        .transition(DrawableTransitionOptions.withCrossFade())
        .diskCacheStrategy(DiskCacheStrategy.ALL)

    // The transform call is made only when transformations are passed. An empty vararg leaves the
    // request as built above.
    if (transformations.isNotEmpty()) {
        requestBuilder = requestBuilder.transform(*transformations)
    }

    requestBuilder.into(this)
}
