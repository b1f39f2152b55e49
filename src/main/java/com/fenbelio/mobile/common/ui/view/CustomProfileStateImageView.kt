/*
 * Puts a remote badge image into a StateImageView's state drawables when profile customization
 * applies. setDrawable first lets the parent apply the resource-based states, then reads the
 * PROFILE_CUSTOMIZATION config. If neither the config flag nor FeatureUtils enables customization,
 * or the badge string is empty, the parent's drawable stays. Otherwise Glide loads the badge, and
 * the callback builds a StateListDrawable with it; a failed load reapplies the parent's drawables.
 */
package com.fenbelio.mobile.common.ui.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import androidx.core.content.res.ResourcesCompat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.engine.configuration.Config
import com.fenbelio.mobile.util.FeatureUtils
import com.bumptech.glide.request.transition.Transition

/**
 * StateImageView that, when profile customization is enabled, loads the configured bottom bar
 * badge and uses it as the drawable for the not-enabled state.
 */
class CustomProfileStateImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : StateImageView(context, attrs, defStyleAttr) {
    /**
     * deselectedId only reaches the parent; the built StateListDrawable uses the badge in its
     * place for the not-enabled state.
     */
    override fun setDrawable(
        pressedId: Int,
        selectedId: Int,
        deselectedId: Int
    ) {
        super.setDrawable(pressedId, selectedId, deselectedId)

        val profileCustomization = ImgurApplication.component()
            .config()[Config.PROFILE_CUSTOMIZATION].value

        // The early return happens only when both checks say disabled; either one being on lets
        // the badge load go ahead.
        if (!profileCustomization.enabled && !FeatureUtils.isProfileCustomizationEnabled()) {
            return
        }

        val profileCustomizationEnabled = profileCustomization.bottomBarBadge.isNotEmpty()

        if (profileCustomizationEnabled) {
            Glide.with(this)
                .load(profileCustomization.bottomBarBadge)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(object : CustomTarget<Drawable>() {
                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        val stateListDrawable = StateListDrawable()

                        // -1 means no drawable was given for that state, so none is added.
                        if (pressedId != -1) {
                            stateListDrawable.addState(
                                intArrayOf(android.R.attr.state_pressed),
                                ResourcesCompat.getDrawable(
                                    resources,
                                    pressedId,
                                    context.theme
                                )
                            )
                        }

                        if (selectedId != -1) {
                            stateListDrawable.addState(
                                intArrayOf(android.R.attr.state_selected),
                                ResourcesCompat.getDrawable(
                                    resources,
                                    selectedId,
                                    context.theme
                                )
                            )
                        }

                        // The badge shows only while the view is disabled. StateListDrawable uses
                        // the first matching entry, so pressed, added first, wins over selected
                        // and disabled when several match.
                        stateListDrawable.addState(
                            intArrayOf(-android.R.attr.state_enabled),
                            resource
                        )

                        setImageDrawable(stateListDrawable)
                        // Applies the current state at once instead of animating from the previous
                        // drawable.
                        jumpDrawablesToCurrentState()
                    }

                    // Nothing is held here to release; the drawable already set stays on the view.
                    override fun onLoadCleared(placeholder: Drawable?) {
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        // The qualified super call runs StateImageView's version, not this
                        // override, which would start another badge load.
                        super@CustomProfileStateImageView.setDrawable(
                            pressedId,
                            selectedId,
                            deselectedId
                        )
                    }
                })
        }
    }
}
