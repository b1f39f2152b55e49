/*
 * Glide target that puts a loaded drawable on a ProfileFloatingButton and then runs an optional
 * callback.
 */
package com.fenbelio.mobile.view

import android.graphics.drawable.Drawable

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.fenbelio.mobile.common.ui.view.ProfileFloatingButton

/**
 * Shows the loaded icon on the button and then calls onComplete
 */
class FloatingIconTarget internal constructor(private val button: ProfileFloatingButton, private val onComplete: (() -> Unit)?) : CustomTarget<Drawable>() {
        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            button.setImageDrawable(resource)
            // Runs after setImageDrawable, so the callback sees the icon already in place;
            // onLoadFailed is not overridden here.
            onComplete?.invoke()
        }

        override fun onLoadCleared(placeholder: Drawable?) {}
}
