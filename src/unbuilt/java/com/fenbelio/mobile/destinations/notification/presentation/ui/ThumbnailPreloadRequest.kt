/*
 * Transforms the thumbnail's image request builder by chaining V0 with the shared preload builder
 * and then i0 with the notification's signature, and returns the resulting builder.
 */
package com.fenbelio.mobile.destinations.notification.presentation.ui

import android.graphics.drawable.Drawable
import com.bumptech.glide.o
import com.fenbelio.mobile.destinations.notification.presentation.Notification

internal class ThumbnailPreloadRequest(
    private val preloadRequestBuilder: o<Drawable>,
    private val notification: Notification,
) : (o<Drawable>) -> o<Drawable> {
    override fun invoke(requestBuilder: o<Drawable>): o<Drawable> =
        requestBuilder
            .V0(preloadRequestBuilder)
            .i0(notification.signature())
}
