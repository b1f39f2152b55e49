/*
 * Function object that applies V0 with the stored preload builder to a given request builder, then
 * sets a Glide signature computed from the stored notification.
 */
package com.fenbelio.mobile.destinations.notification.presentation.ui

import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestBuilder
import com.fenbelio.mobile.destinations.notification.presentation.Notification

internal class TrophyPreloadSignature(
    private val preloadRequestBuilder: RequestBuilder<Drawable>,
    private val notification: Notification,
) : (RequestBuilder<Drawable>) -> RequestBuilder<Drawable> {
    override fun invoke(it: RequestBuilder<Drawable>): RequestBuilder<Drawable> =
        it.V0(preloadRequestBuilder).signature(signature(notification))
}
