/*
 * Gives a state-driven image view an optional remotely configured badge image that replaces its
 * resource-based drawables. setDrawable first applies the resource IDs through the parent, then,
 * when profile customization is on and a badge address is set, starts an image load whose result
 * goes to StateDrawableTarget. That target either builds a StateListDrawable around the loaded
 * image or falls back to the parent's drawables. Each call into the image library goes through a
 * companion wrapper that logs the call, checks whether the library is enabled, and times the call.
 */
package com.fenbelio.mobile.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.View

import com.bumptech.glide.d_2
import com.bumptech.glide.f.a_2
import com.bumptech.glide.f.a.c_2
import com.bumptech.glide.load.b.s
import com.bumptech.glide.m_2
import com.bumptech.glide.o_2
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.config.Config
import com.fenbelio.mobile.remoteconfig.model.ProfileCustomization
import com.fenbelio.mobile.util.FeatureUtils
import com.safedk.android.analytics.StartTimeStats
import com.safedk.android.internal.DexBridge
import com.safedk.android.utils.Logger

class CustomProfileStateImageView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1
) : StateImageView(context, attrs, defStyleAttr) {

    /**
     * Receives the asynchronous load result and keeps the three resource IDs so it can rebuild the
     * state drawables; being inner, it acts directly on the owning view.
     */
    inner class StateDrawableTarget(
            private val pressedId: Int,
            private val selectedId: Int,
            private val deselectedId: Int
    ) : c_2<Drawable>() {
        override fun onLoadFailed(errorDrawable: Drawable?) {
            // On failure the parent's resource-based drawables are applied again, so the view
            // still shows its usual images.
            super@CustomProfileStateImageView.setDrawable(pressedId, selectedId, deselectedId)
        }

        override fun onResourceReady(resource: Drawable, transition: com.bumptech.glide.f.b.d_2<in Drawable>?) {
            // States are added in order and StateListDrawable uses the first matching entry, so
            // pressed outranks selected, which outranks the not-enabled entry that holds the
            // loaded image; deselectedId is not used in this branch.
            val stateListDrawable = StateListDrawable()
            // A value of -1 means no drawable for that state, and the entry is skipped; for
            // example pressedId = -1 leaves only the selected and not-enabled entries.
            if (pressedId != -1) {
                stateListDrawable.addState(intArrayOf(android.R.attr.state_pressed), resources.getDrawable(pressedId, context.theme))
            }

            if (selectedId != -1) {
                stateListDrawable.addState(intArrayOf(android.R.attr.state_selected), resources.getDrawable(selectedId, context.theme))
            }

            // The minus sign makes this entry match when state_enabled is absent, that is, when
            // the view is disabled.
            stateListDrawable.addState(intArrayOf(-android.R.attr.state_enabled), resource)

            setImageDrawable(stateListDrawable)
            // Snaps the new drawable to the current state instead of animating from an earlier
            // one.
            jumpDrawablesToCurrentState()
        }

        /**
         * Left empty, so the last applied drawable stays on the view when the load is cleared.
         */
        override fun onLoadCleared(placeholder: Drawable?) {
        }
    }

    override fun setDrawable(pressedId: Int, selectedId: Int, deselectedId: Int) {
        // Runs before any load so the resource images show at once; a later successful load
        // overwrites them.
        super.setDrawable(pressedId, selectedId, deselectedId)

        // The cast throws ClassCastException if the stored config value is not a
        // ProfileCustomization.
        val customProfile = ImgurApplication.component()
                .config()[Config.PROFILE_CUSTOMIZATION].value as ProfileCustomization
        // Either the remote flag or the local feature check enables the badge, but an empty
        // bottomBarBadge always skips the load.
        if ((customProfile.enabled || FeatureUtils.isProfileCustomizationEnabled())
                && customProfile.bottomBarBadge.isNotEmpty()) {
            // Nested wrappers: get a request manager for this view, load the badge string, apply
            // the disk cache strategy from the static field, then load into a new
            // StateDrawableTarget; if the library check reports disabled, the outer wrapper
            // returns null without loading.
            safedk_m_into_97b5d3f66c0676b675b75982168d1e9d(
                    safedk_a_diskCacheStrategy_3c326e5a236f5c98304bc9dfada46c7f(safedk_o_load_d9ce50f19be2d013d4818124363c3236(safedk_d_a_e8ff7fae8171c0f6554cebb0758b1729(this),
                            customProfile.bottomBarBadge), safedk_getSField_s_a_6888983d6098143b9933e695ed95f0f3()) as m_2<Drawable>?,
                    `safedk_CustomProfileStateImageView$setDrawable$1_init_bc2aa4654545febf41ee9d7ed613ff7f`(this, pressedId, selectedId, deselectedId))
        }
    }

    companion object {
        /**
         * Each wrapper here follows the same pattern: log, return early when the library is
         * disabled, start timing, call through, stop timing, return the result.
         */
        @JvmStatic
        fun safedk_d_a_e8ff7fae8171c0f6554cebb0758b1729(p0: View): o_2? {
            Logger.d("Glide|SafeDK: Call> Lcom/bumptech/glide/d;->a(Landroid/view/View;)Lcom/bumptech/glide/o;")
            if (!DexBridge.isSDKEnabled("com.bumptech.glide")) return null
            val startTimeStats = StartTimeStats.getInstance()
            startTimeStats.startMeasure("com.bumptech.glide", "Lcom/bumptech/glide/d;->a(Landroid/view/View;)Lcom/bumptech/glide/o;")
            val result = d_2.a(p0)
            startTimeStats.stopMeasure("Lcom/bumptech/glide/d;->a(Landroid/view/View;)Lcom/bumptech/glide/o;")
            return result
        }

        @JvmStatic
        fun safedk_o_load_d9ce50f19be2d013d4818124363c3236(p0: o_2?, p1: String?): m_2<Drawable>? {
            Logger.d("Glide|SafeDK: Call> Lcom/bumptech/glide/o;->load(Ljava/lang/String;)Lcom/bumptech/glide/m;")
            // Unlike the other wrappers, this one returns an empty placeholder object from
            // DexBridge instead of null when disabled.
            if (!DexBridge.isSDKEnabled("com.bumptech.glide")) return DexBridge.generateEmptyObject("Lcom/bumptech/glide/m;") as m_2<Drawable>?
            val startTimeStats = StartTimeStats.getInstance()
            startTimeStats.startMeasure("com.bumptech.glide", "Lcom/bumptech/glide/o;->load(Ljava/lang/String;)Lcom/bumptech/glide/m;")
            // When enabled, a null p0 throws NullPointerException here instead of being passed on.
            val result: m_2<Drawable> = p0!!.load_4(p1)
            startTimeStats.stopMeasure("Lcom/bumptech/glide/o;->load(Ljava/lang/String;)Lcom/bumptech/glide/m;")
            return result
        }

        @JvmStatic
        fun safedk_a_diskCacheStrategy_3c326e5a236f5c98304bc9dfada46c7f(p0: a_2<*>?, p1: s?): a_2<*>? {
            Logger.d("Glide|SafeDK: Call> Lcom/bumptech/glide/f/a;->diskCacheStrategy(Lcom/bumptech/glide/load/b/s;)Lcom/bumptech/glide/f/a;")
            if (!DexBridge.isSDKEnabled("com.bumptech.glide")) return null
            val startTimeStats = StartTimeStats.getInstance()
            startTimeStats.startMeasure("com.bumptech.glide", "Lcom/bumptech/glide/f/a;->diskCacheStrategy(Lcom/bumptech/glide/load/b/s;)Lcom/bumptech/glide/f/a;")
            val result = p0!!.diskCacheStrategy(p1)
            startTimeStats.stopMeasure("Lcom/bumptech/glide/f/a;->diskCacheStrategy(Lcom/bumptech/glide/load/b/s;)Lcom/bumptech/glide/f/a;")
            return result
        }

        @JvmStatic
        fun safedk_m_into_97b5d3f66c0676b675b75982168d1e9d(p0: m_2<Drawable>?, p1: com.bumptech.glide.f.a.k_2<Drawable>?): com.bumptech.glide.f.a.k_2<Drawable>? {
            Logger.d("Glide|SafeDK: Call> Lcom/bumptech/glide/m;->into(Lcom/bumptech/glide/f/a/k;)Lcom/bumptech/glide/f/a/k;")
            if (!DexBridge.isSDKEnabled("com.bumptech.glide")) return null
            val startTimeStats = StartTimeStats.getInstance()
            startTimeStats.startMeasure("com.bumptech.glide", "Lcom/bumptech/glide/m;->into(Lcom/bumptech/glide/f/a/k;)Lcom/bumptech/glide/f/a/k;")
            val result = p0!!.into(p1)
            startTimeStats.stopMeasure("Lcom/bumptech/glide/m;->into(Lcom/bumptech/glide/f/a/k;)Lcom/bumptech/glide/f/a/k;")
            return result
        }

        @JvmStatic
        fun safedk_getSField_s_a_6888983d6098143b9933e695ed95f0f3(): s? {
            Logger.d("Glide|SafeDK: SField> Lcom/bumptech/glide/load/b/s;->a:Lcom/bumptech/glide/load/b/s;")
            if (!DexBridge.isSDKEnabled("com.bumptech.glide")) return null
            val startTimeStats = StartTimeStats.getInstance()
            startTimeStats.startMeasure("com.bumptech.glide", "Lcom/bumptech/glide/load/b/s;->a:Lcom/bumptech/glide/load/b/s;")
            val result = s.a
            startTimeStats.stopMeasure("Lcom/bumptech/glide/load/b/s;->a:Lcom/bumptech/glide/load/b/s;")
            return result
        }

        /**
         * Only builds the StateDrawableTarget when the library is enabled; otherwise it returns
         * null.
         */
        @JvmStatic
        fun `safedk_CustomProfileStateImageView$setDrawable$1_init_bc2aa4654545febf41ee9d7ed613ff7f`(p0: CustomProfileStateImageView, p1: Int, p2: Int, p3: Int): StateDrawableTarget? {
            Logger.d("Glide|SafeDK: Call> Lcom/fenbelio/mobile/view/CustomProfileStateImageView\$setDrawable\$1;-><init>(Lcom/fenbelio/mobile/view/CustomProfileStateImageView;III)V")
            if (!DexBridge.isSDKEnabled("com.bumptech.glide")) return null
            val startTimeStats = StartTimeStats.getInstance()
            startTimeStats.startMeasure("com.bumptech.glide", "Lcom/fenbelio/mobile/view/CustomProfileStateImageView\$setDrawable\$1;-><init>(Lcom/fenbelio/mobile/view/CustomProfileStateImageView;III)V")
            val result = p0.StateDrawableTarget(p1, p2, p3)
            startTimeStats.stopMeasure("Lcom/fenbelio/mobile/view/CustomProfileStateImageView\$setDrawable\$1;-><init>(Lcom/fenbelio/mobile/view/CustomProfileStateImageView;III)V")
            return result
        }
    }
}
