/*
 * Glide listener for bitmap loads that shows memory-cache hits at once and fades in every other
 * result.
 */
package com.fenbelio.mobile.destinations.reordermedia.presentation.view.viewholder

import android.graphics.Bitmap
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.bumptech.glide.request.target.Target
import com.fenbelio.mobile.ResourceConstants

class CrossFadeStringToBitmapRequestListener : RequestListener<Bitmap> {

    /**
     * Returning false lets Glide carry on with its own failure handling for the target.
     */
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Bitmap>,
        isFirstResource: Boolean
    ): Boolean = false

    /**
     * Returning true tells Glide the result is handled here, so this method must set the bitmap
     * itself; the cast relies on into(ImageView) building a BitmapImageViewTarget for bitmap
     * requests.
     */
    override fun onResourceReady(
        resource: Bitmap,
        model: Any,
        target: Target<Bitmap>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        (target as BitmapImageViewTarget).apply {
            // Anything not from the memory cache starts fully transparent and animates to opaque
            // over the short animation duration.
            if (dataSource == DataSource.MEMORY_CACHE) {
                view.setImageBitmap(resource)
            } else {
                view.setImageBitmap(resource)
                view.alpha = 0f
                view.animate().alpha(1f).setDuration(ResourceConstants.getAnimDurationShort().toLong())
            }
        }
        return true
    }
}
