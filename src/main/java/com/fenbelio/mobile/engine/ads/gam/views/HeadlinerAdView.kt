/*
 * Headliner ad view that inflates its container layout and starts the ad as soon as it is
 * constructed. It watches how many children the ad container has. When the container is empty, the
 * view falls back to the last laid-out height. When the container has children, a close button is
 * placed inside the ad's view group and the height wraps its content. Tapping close reports the
 * dismissal with the ad's line item id, cancels the enrollment, notifies the dismiss listener and
 * informs the headliner feature flags.
 */
package com.fenbelio.mobile.engine.ads.gam.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.AdsFeatureFlags
import com.fenbelio.mobile.common.kotlin.forEach
import com.fenbelio.mobile.common.ui.view.viewgroup.AddRemoveChildCallbackFrameLayout
import com.fenbelio.mobile.databinding.ItemHeadlinerAdViewBinding
import com.fenbelio.mobile.di.modules.glad.Type
import com.fenbelio.mobile.di.modules.glad.view.PriorityAdView
import com.fenbelio.mobile.engine.analytics.AdAnalytics

class HeadlinerAdView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0,
        defStyleRes: Int = 0
) : PriorityAdView(context, attrs, defStyle, defStyleRes) {
    val bindings: ItemHeadlinerAdViewBinding = ItemHeadlinerAdViewBinding.inflate(LayoutInflater.from(context), this)

    var dismissListener: Listener? = null

    /**
     * The JVM name keeps this method from clashing with the setter generated for dismissListener,
     * which would have the same JVM signature.
     */
    @JvmName("applyDismissListener")
    fun setDismissListener(listener: Listener) {
        dismissListener = listener
    }

    init {
        bindings.container.childCountChangeListener = object : AddRemoveChildCallbackFrameLayout.ChildCountChangeListener {
            override fun onNumChildrenUpdated(numChildren: Int) = onAdContainerChildrenUpdate(numChildren)
        }

        // Runs the child-count check once after construction, on the view's message queue,
        // separately from the change listener.
        post {
            onAdContainerChildrenUpdate(bindings.container.childCount)
        }

        // forcibly start & initialize the ad
        start()
    }

    override val adContainer: ViewGroup get() = bindings.container

    override val type: Type get() = Type.HEADLINER

    override fun shouldFadeIn(): Boolean = false

    /**
     * Returns priority 1 when the flag shows the headliner in the spaces header; otherwise the
     * parent's priority applies.
     */
    override val viewPriority: Float get() {
        return if (AdsFeatureFlags.headliner.showHeadlinerInSpacesHeader()) {
            1f
        } else {
            super.viewPriority
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // lastHeight lives in the companion object, so every instance shares it and overwrites it
        // with the most recent laid-out height.
        lastHeight = height
    }

    private fun onAdContainerChildrenUpdate(size: Int) {
        // When the container is empty the view keeps its last height; for example, if the last
        // layout measured 250 px, the height stays 250 px after the ad is removed.
        if (size == 0) {
            layoutParams?.height = lastHeight
        } else {
            addCloseButton()

            layoutParams?.height = WRAP_CONTENT
        }
    }

    // Places the close button inside the loaded ad's own view group
    private fun addCloseButton() {
        // Only the first child is used, and nothing is added if that child is not a ViewGroup.
        val adGroup = bindings.container.getChildAt(0) as? ViewGroup ?: return

        adGroup.addView(LayoutInflater.from(context).inflate(R.layout._closeview, null, false).also {
            it.setOnClickListener {
                adGroup.forEach { view ->
                    if (view is AdManagerAdView) {
                        // The line item id comes from the ad response extras; if the response or
                        // the key is missing, an empty id is reported.
                        AdAnalytics.trackHeadlinerDismissed(view.responseInfo?.responseExtras?.getString("line_item_id").orEmpty())
                    }
                }

                closeAd()
            }
            // These constraints take effect only when the ad group is a ConstraintLayout.
            it.layoutParams = ConstraintLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                topToTop = PARENT_ID
                startToStart = PARENT_ID
            }

        })
    }

    private fun closeAd() {
        // The enrollment and the listener are each called only when set, while the feature flag is
        // always notified.
        enrollment?.cancel()
        dismissListener?.let {
            it.onAdClosed()
        }

        AdsFeatureFlags.headliner.onHeadlinerAdDismissed()
    }

    fun interface Listener {
        fun onAdClosed()
    }

    companion object {
        var lastHeight = 0
    }
}
