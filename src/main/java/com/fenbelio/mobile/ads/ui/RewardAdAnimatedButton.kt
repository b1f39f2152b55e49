/*
 * A floating reward button that follows two flows, the activity-scoped rewarded ad state and the
 * back-stack-scoped fab state, and changes its visibility and width to match. Each time the view
 * attaches, it starts collecting both flows, combined, inside the fragment view lifecycle. While
 * the ad is Loaded, each fab state goes through onStateFlowChange, which fades, hides, shows the
 * ad or animates width. A click opens a reward offer sheet. Both width animations share the
 * widthAnimator field, so starting one first cancels the one already running.
 */
package com.fenbelio.mobile.ads.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import com.fenbelio.mobile.R
import com.fenbelio.mobile.ads.RewardedAdState
import com.fenbelio.mobile.ads.RewardedFabViewModel
import com.fenbelio.mobile.ads.RewardedViewModel
import com.fenbelio.mobile.common.kotlin.doOnEveryAttachDetach
import com.fenbelio.mobile.common.kotlin.fadeIn
import com.fenbelio.mobile.common.kotlin.fadeOut
import com.fenbelio.mobile.common.kotlin.launchAndRepeatWithFragmentViewLifecycle
import com.fenbelio.mobile.common.kotlin.scanForActivity
import com.fenbelio.mobile.common.ui.view.bottomcard.fragment.ImgurBottomSheetDialogFragment
import com.fenbelio.mobile.common.ui.view.bottomcard.fragment.view.RewardOfferContent
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BackStackScopeViewModel
import com.fenbelio.mobile.databinding.RewardedFabButtonBinding
import com.fenbelio.mobile.util.hide
import kotlinx.coroutines.flow.combine
import org.koin.core.component.KoinComponent
import timber.log.Timber
import view.mediumAnimationDuration
import view.shortAnimationDuration

class RewardAdAnimatedButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), KoinComponent {

    companion object {
        private const val TAG = "RewardedAdState"
    }

    private val bindings = RewardedFabButtonBinding.inflate(LayoutInflater.from(context), this)
    private val viewModel: RewardedFabViewModel by BackStackScopeViewModel(RewardedFabViewModel::class)
    /**
     * Null when no activity is found from the context. Then rewardedAdState?.combine yields null,
     * collect is skipped, and the button never reacts.
     */
    private val rewardedViewModel by lazy {
        context.scanForActivity()
            ?.let {
                ViewModelProvider(it).get(RewardedViewModel::class.java)
            }
    }
    private val fabCollapsedWidth = context.resources.getDimensionPixelSize(R.dimen.fab_translation)
    /**
     * Expanded width is the collapsed width plus the text threshold, and the vibe width adds
     * fab_vibe_width on top. With 56, 100 and 8 px, expanding runs to 164 px and then settles at
     * 156.
     */
    private val fabExpandedWidth = fabCollapsedWidth + context.resources.getDimensionPixelSize(R.dimen.fab_text_collapse_threshold)
    private val fabExpandedVibeWidth = fabExpandedWidth + context.resources.getDimensionPixelSize(R.dimen.fab_vibe_width)
    /**
     * Reset to true on Rewarded, so a prompt shown after a reward is reported again.
     */
    private var shouldReportPromptDisplayed = true
    /**
     * Never reset, so a dismissal is reported at most once for each view instance.
     */
    private var shouldReportPromptDismissed = true
    private var widthAnimator: ValueAnimator? = null

    init {
        setBackgroundResource(R.drawable.oval_white)
        elevation = context.resources.getDimensionPixelSize(R.dimen.picture_in_picture_md_elevation).toFloat()
        // Only attach starts collection; detach does nothing here, and stopping relies on the
        // fragment view lifecycle.
        doOnEveryAttachDetach { isAttached ->
            if (isAttached) {
                launchAndRepeatWithFragmentViewLifecycle {
                    // combine emits only after both flows have emitted, and then on every change
                    // of either flow. So the latest fab state is applied again whenever the ad
                    // state changes.
                    rewardedViewModel?.rewardedAdState?.combine(viewModel.fabStatusFlow) { adState, buttonState ->
                        adState to buttonState
                    }?.collect { (adState, buttonState) ->
                        Timber.tag(TAG).d("adState: $adState, buttonState: $buttonState")
                        // Ad states other than Loaded and Rewarded leave the view as it is.
                        if (adState is RewardedAdState.Loaded) {
                            onStateFlowChange(buttonState) {
                                if (shouldReportPromptDisplayed) {
                                    rewardedViewModel?.reportPromptDisplayed()
                                    shouldReportPromptDisplayed = false
                                }
                            }
                            bindings.tvRewardFabText.text = adState.rewardText
                            // Replaced on every Loaded emission, so the click always uses the
                            // latest adState. A null rewardValue or a missing activity makes the
                            // click do nothing.
                            setOnClickListener {
                                adState.rewardValue?.toInt()?.let { rewardAmount ->
                                    context.scanForActivity()?.supportFragmentManager?.let { fm ->
                                        ImgurBottomSheetDialogFragment
                                            .Builder(context)
                                            .background(R.drawable.material_oval_white)
                                            .content(RewardOfferContent(rewardAmount))
                                            .build()
                                            .show(fm, "ImgurBottomSheetDialog")
                                    }
                                }
                            }
                            bindings.icClose.setOnClickListener {
                                // Hides at once. The later Declined fab state, if the view model
                                // emits it, handles reporting.
                                bindings.root.hide()
                                viewModel.declineOffer()
                            }
                        } else if (adState is RewardedAdState.Rewarded) {
                            Timber.tag(TAG).d("Rewarded with ${adState.rewardValue}")
                            shouldReportPromptDisplayed = true
                            bindings.root.hide()
                        }
                    }
                }
            }
        }
    }

    private fun animateCollapsed() {
        // Listeners are removed before cancel because cancelling a ValueAnimator calls
        // onAnimationEnd. That would snap the width to the old animation's target.
        widthAnimator?.apply { removeAllListeners(); cancel() }
        // Starts from the current measured width, so an interrupted expand collapses smoothly from
        // wherever it stopped.
        widthAnimator = ValueAnimator.ofInt(measuredWidth, fabCollapsedWidth).apply {
            duration = shortAnimationDuration
            interpolator = LinearInterpolator()
            addUpdateListener { valueAnimator ->
                if ((valueAnimator.animatedValue as Int) > fabCollapsedWidth) {
                    bindings.root.layoutParams.width = valueAnimator.animatedValue as Int
                    bindings.root.requestLayout()
                }
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    // Text and close icon fade out as the width starts shrinking, so they are not
                    // clipped.
                    bindings.tvRewardFabText.fadeOut(maxDuration = mediumAnimationDuration)
                    bindings.icClose.fadeOut(maxDuration = mediumAnimationDuration)
                }

                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    bindings.root.layoutParams.width = fabCollapsedWidth
                    bindings.root.requestLayout()
                }
            })
            start()
        }
    }

    private fun animateExpanded() {
        widthAnimator?.apply { removeAllListeners(); cancel() }
        // Overshoots to the vibe width. onAnimationEnd then snaps back to fabExpandedWidth for a
        // small bounce.
        widthAnimator = ValueAnimator.ofInt(measuredWidth, fabExpandedVibeWidth).apply {
            duration = shortAnimationDuration
            interpolator = LinearInterpolator()
            addUpdateListener { valueAnimator ->
                bindings.root.layoutParams.width = valueAnimator.animatedValue as Int
                bindings.root.requestLayout()
            }
            addListener(object : AnimatorListenerAdapter() {
                // The button fades in only when the view model says it should be visible, so
                // expanding does not reveal a button meant to stay hidden.
                override fun onAnimationStart(animation: Animator, isReverse: Boolean) {
                    super.onAnimationStart(animation, isReverse)
                    if (viewModel.shouldBeVisible) {
                        bindings.root.fadeIn()
                    }
                }

                override fun onAnimationEnd(animation: Animator) {
                    // Text appears only once the width is reached, so it is never laid out in a
                    // narrow button.
                    bindings.tvRewardFabText.fadeIn(maxDuration = mediumAnimationDuration)
                    bindings.icClose.fadeIn(maxDuration = mediumAnimationDuration)
                    bindings.root.layoutParams.width = fabExpandedWidth
                    bindings.root.requestLayout()
                }
            })
            start()
        }
    }

    /**
     * onVisibleAction runs only for Visible; the other states ignore it.
     */
    private fun onStateFlowChange(fabState: RewardedFabViewModel.FabState, onVisibleAction: () -> Unit = {}) {
        Timber.tag(TAG).d("onStateFlowChange: $fabState")
        when (fabState) {
            RewardedFabViewModel.FabState.Visible -> {
                bindings.root.fadeIn(400)
                onVisibleAction()
            }
            RewardedFabViewModel.FabState.Hidden -> {
                bindings.root.fadeOut(400)
            }
            RewardedFabViewModel.FabState.HiddenNoAnimation -> {
                bindings.root.hide()
            }
            RewardedFabViewModel.FabState.Expanded -> {
                animateExpanded()
            }
            RewardedFabViewModel.FabState.Collapsed -> {
                animateCollapsed()
            }
            RewardedFabViewModel.FabState.Accepted -> {
                // Hides right after asking for the ad, so the button does not stay on screen while
                // the ad is showing.
                rewardedViewModel?.showAd("GridAndFeedNavActivity")
                bindings.root.hide()
            }
            RewardedFabViewModel.FabState.Declined -> {
                bindings.root.hide()
                if (shouldReportPromptDismissed) {
                    rewardedViewModel?.reportPromptDismissed()
                    shouldReportPromptDismissed = false
                }
            }
        }
    }
}
