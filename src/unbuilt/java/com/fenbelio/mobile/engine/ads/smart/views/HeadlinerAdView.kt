/*
 * Hosts headliner banners in an inflated container and keeps the slot's height stable while the
 * container is empty, using the last laid-out height stored in the shared companion field. Once
 * children appear it switches to wrap content. The close icon closes any ImgurSASBannerView
 * children, cancels the enrollment and notifies both the listener and the feature flags. When the
 * spaces-header flag is on, the priority is forced to 1.0.
 */
package com.fenbelio.mobile.engine.ads.smart.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import com.fenbelio.mobile.common.AdsFeatureFlags
import com.fenbelio.mobile.common.kotlin.forEach
import com.fenbelio.mobile.databinding.ItemHeadlinerAdViewBinding
import com.fenbelio.mobile.di.modules.glad.Type
import com.fenbelio.mobile.di.modules.glad.view.PriorityAdView

class HeadlinerAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0,
) : PriorityAdView(context, attrs, defStyle, defStyleRes) {

    companion object {
        /**
         * This value is shared by all instances and rewritten on every layout. A new view with an
         * empty container therefore reserves the height of the last one laid out, so a headliner
         * laid out at 250 px makes the next empty one 250 px tall.
         */
        var lastHeight = 0
    }

    val bindings = ItemHeadlinerAdViewBinding.inflate(LayoutInflater.from(context), this)

    init {
        bindings.container.setChildCountChangeListener {
            onAdContainerChildrenUpdate(it)
        }

        // This is posted because layoutParams may still be null inside the constructor, which
        // would make the ?. assignment do nothing.
        post {
            onAdContainerChildrenUpdate(bindings.container.childCount)
        }

        bindings.icClose.setOnClickListener {
            closeAd()
        }

        start()
    }

    interface Listener {
        fun onAdClosed()
    }

    var dismissListener: Listener? = null

    private fun closeAd() {
        bindings.container.forEach {
            if (it is ImgurSASBannerView) {
                it.close()
            }
        }

        getEnrollment()?.cancel()
        dismissListener?.onAdClosed()
        AdsFeatureFlags.headliner.onHeadlinerAdDismissed()
    }

    /**
     * This only mutates the existing params, so the new height applies on the next layout pass.
     */
    private fun onAdContainerChildrenUpdate(numChildren: Int) {
        if (numChildren == 0) {
            layoutParams?.height = lastHeight
        } else {
            layoutParams?.height = LayoutParams.WRAP_CONTENT
        }
    }

    override fun getAdContainer(): ViewGroup {
        return bindings.container
    }

    override fun getType(): Type {
        return Type.HEADLINER
    }

    /**
     * The last banner child's calculated height wins, and the larger of it and the current height
     * is returned. A banner still at -1 with a height of 120 gives 120.
     */
    fun getViewCalculatedHeight(): Int {
        var calculatedHeight = height
        bindings.container.forEach {
            if (it is ImgurSASBannerView) {
                calculatedHeight = it.viewCalculatedHeight
            }
        }

        return maxOf(height, calculatedHeight)
    }

    override fun getViewPriority(): Float {
        if (AdsFeatureFlags.headliner.showHeadlinerInSpacesHeader()) {
            return 1.0f
        }

        return super.getViewPriority()
    }

    override fun shouldFadeIn(): Boolean {
        return false
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // Recorded after layout so the companion field holds the real measured height.
        lastHeight = height
    }
}
