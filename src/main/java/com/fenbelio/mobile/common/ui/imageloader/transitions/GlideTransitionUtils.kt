/*
 * Supplies Glide drawable transitions that crossfade freshly loaded images and skip the animation
 * for data read from the disk cache. Both factories come from the same builder method, each with
 * its own duration. They are created lazily on first access and then reused. Java callers reach
 * them through static getters.
 */
package com.fenbelio.mobile.common.ui.imageloader.transitions

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.transition.NoTransition
import com.bumptech.glide.request.transition.TransitionFactory
import com.fenbelio.mobile.ResourceConstants

open class GlideTransitionUtils {
    companion object {
        /**
         * Uses the default medium-short duration and is built on the first read of
         * postTransitionFactory.
         */
        private val postDetailTransitionFactory: TransitionFactory<Drawable> by lazy {
            buildFactory()
        }
        private val fastTransitionFactory: TransitionFactory<Drawable> by lazy {
            buildFactory(ResourceConstants.getAnimDurationReallyShort())
        }

        // Images served from the disk cache are shown without a crossfade
        private fun buildFactory(
            duration: Int = ResourceConstants.getAnimDurationMediumShort(),
        ): TransitionFactory<Drawable> {
            // Runs once per resource load. Every source other than DATA_DISK_CACHE, including
            // RESOURCE_DISK_CACHE, gets a new crossfade factory with the captured duration, and
            // that factory picks the transition from the same two arguments.
            return TransitionFactory { dataSource, isFirstResource ->
                if (dataSource == DataSource.DATA_DISK_CACHE) {
                    NoTransition.get()
                } else {
                    DrawableCrossFadeFactory.Builder(duration).build()
                        .build(dataSource, isFirstResource)
                }
            }
        }

        private val fastDrawableTransitionOptions: DrawableTransitionOptions by lazy {
            DrawableTransitionOptions.with(fastTransitionFactory)
        }

        @JvmStatic
        val fastCrossfadeTransitionOptions: DrawableTransitionOptions
            get() = fastDrawableTransitionOptions

        @JvmStatic
        val postTransitionFactory: TransitionFactory<Drawable>
            get() = postDetailTransitionFactory
    }
}
