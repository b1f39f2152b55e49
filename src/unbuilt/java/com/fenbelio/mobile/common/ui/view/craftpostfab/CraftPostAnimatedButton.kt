/*
 * Floating button whose width and visibility follow ButtonState values from a CraftPostViewModel
 * scoped to the back stack. Every attach starts collecting the view model's stateFlow. Each
 * consumed state either animates the width between collapsed and expanded, fades the button in, or
 * hides it. At most one width animator is held at a time, and each new animation cancels the
 * previous one first. Clicking opens the post preview for the view model's tagName.
 */
package com.fenbelio.mobile.common.ui.view.craftpostfab

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.kotlin.doOnEveryAttachDetach
import com.fenbelio.mobile.common.kotlin.fadeIn
import com.fenbelio.mobile.common.kotlin.fadeOut
import com.fenbelio.mobile.common.kotlin.launchAndRepeatWithFragmentViewLifecycle
import com.fenbelio.mobile.common.navigation.NavSystem
import com.fenbelio.mobile.common.ui.base.ConsumableData
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BackStackScopeViewModel
import com.fenbelio.mobile.databinding.ViewCraftPostButtonBinding
import com.fenbelio.mobile.destinations.newpostpreview.presentation.PostPreviewDestinationFragment
import view.getMediumAnimationDuration
import view.getShortAnimationDuration
import org.koin.core.component.KoinComponent

class CraftPostAnimatedButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr),
    KoinComponent {
    private val fabCollapsedWidth: Int =
        context.resources.getDimensionPixelSize(R.dimen.craft_post_lottie_icon_dimens)
    /**
     * The widths build on each other: with, say, a 48px icon, 100px start padding and 12px end
     * padding, collapsed is 48, expanded is 148 and the vibe width is 160.
     */
    private val fabExpandedWidth: Int =
        context.resources.getDimensionPixelSize(R.dimen.craft_post_animated_tag_add_button_padding_start) +
            fabCollapsedWidth
    private val fabExpandedVibeWidth: Int =
        context.resources.getDimensionPixelSize(R.dimen.craft_post_animated_tag_edit_button_padding_end) +
            fabExpandedWidth
    private val viewModel by BackStackScopeViewModel(CraftPostViewModel::class)
    private val bindings = ViewCraftPostButtonBinding.inflate(LayoutInflater.from(context), this)
    private var widthAnimator: ValueAnimator? = null

    init {
        setBackgroundResource(R.drawable.background_home_new_post_fab)
        elevation = context.resources.getDimensionPixelSize(R.dimen.craft_post_button_elevation).toFloat()
        // Nothing is done on detach here; each attach launches a fresh collection, and its
        // lifetime is left to the fragment view lifecycle launcher.
        doOnEveryAttachDetach { attached ->
            if (attached) {
                launchAndRepeatWithFragmentViewLifecycle {
                    viewModel.stateFlow.collect {
                        onStateFlowChange(it)
                    }
                }
            }
        }

        setOnClickListener {
            // NavSystem is looked up from Koin on each click rather than held in a field.
            PostPreviewDestinationFragment.startWithTag(
                getKoin().h().d().e<NavSystem>(NavSystem::class, null, null),
                viewModel.tagName,
            )
        }
    }

    private fun cancelWidthAnimator() {
        // Listeners are removed before cancel because cancel still fires onAnimationEnd, which
        // would otherwise snap the width or fade the text over the new animation.
        widthAnimator?.removeAllListeners()
        widthAnimator?.removeAllUpdateListeners()
        widthAnimator?.cancel()
        widthAnimator = null
    }

    private fun animateCollapsed() {
        cancelWidthAnimator()
        // The animation starts from the current measured width, so an interrupted expansion
        // collapses from wherever it stopped.
        val animator = ValueAnimator.ofInt(measuredWidth, fabCollapsedWidth)
        animator.duration = getShortAnimationDuration()
        animator.interpolator = LinearInterpolator()
        animator.addUpdateListener {
            val value = it.animatedValue as Int
            // Frames at or below the collapsed width are skipped, and the exact collapsed width is
            // written once in onAnimationEnd.
            if (value > fabCollapsedWidth) {
                bindings.root.layoutParams.width = value
                bindings.root.requestLayout()
            }
        }
        animator.addListener(
            object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    bindings.root.layoutParams.width = fabCollapsedWidth
                    bindings.root.requestLayout()
                }

                override fun onAnimationStart(animation: Animator) {
                    bindings.expandedText.fadeOut(getMediumAnimationDuration())
                }
            },
        )
        widthAnimator = animator
        animator.start()
    }

    private fun animateExpanded() {
        cancelWidthAnimator()
        // The width grows past the expanded width to the vibe width, then onAnimationEnd settles
        // it back to the expanded width and fades the label in. In the example above, it animates
        // from 48 to 160, then lands on 148.
        val animator = ValueAnimator.ofInt(measuredWidth, fabExpandedVibeWidth)
        animator.duration = getShortAnimationDuration()
        animator.interpolator = LinearInterpolator()
        animator.addUpdateListener {
            bindings.root.layoutParams.width = it.animatedValue as Int
            bindings.root.requestLayout()
        }
        animator.addListener(
            object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    bindings.expandedText.fadeIn(getMediumAnimationDuration())
                    bindings.root.layoutParams.width = fabExpandedWidth
                    bindings.root.requestLayout()
                }
            },
        )
        widthAnimator = animator
        animator.start()
    }

    private fun onStateFlowChange(consumableData: ConsumableData<CraftPostViewModel.ButtonState>) {
        // When consumeDataSafely yields null, the emission is ignored.
        val state = consumableData.consumeDataSafely() ?: return
        when (state) {
            CraftPostViewModel.ButtonState.EXPANDED -> animateExpanded()
            CraftPostViewModel.ButtonState.COLLAPSED -> animateCollapsed()
            CraftPostViewModel.ButtonState.VISIBLE -> bindings.root.fadeIn()
            // The button is hidden at once, without cancelling a running width animator.
            CraftPostViewModel.ButtonState.HIDDEN -> bindings.root.visibility = GONE
        }
    }
}
