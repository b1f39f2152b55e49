/*
 * Glide target for a temporary overlay image. Once the image loads, it shows the drawable, fades
 * it to transparent over two seconds and then removes the view from its container. If loading
 * fails, it removes the view at once.
 */
package com.fenbelio.mobile.newpostdetail.detail.presentation.view.poststream.viewholder

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class RandomPositionImageTarget(
    private val imageView: ImageView,
    private val containerView: CoordinatorLayout,
): CustomTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        imageView.setImageDrawable(resource)
        imageView.animate().alpha(0f).setDuration(2_000L)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) = containerView.removeView(imageView)
            }).start()
    }

    override fun onLoadFailed(errorDrawable: Drawable?) = containerView.removeView(imageView)

    /**
     * Nothing is held beyond the view, which is removed when the fade ends or when loading fails.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
        // No-op
    }
}
