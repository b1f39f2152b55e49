/*
 * Hosts a selection view and a composition view and switches between them as the view model's flow
 * emits states. SELECTION slides the composition view out to the right and hides it afterwards.
 * COMPOSITION slides it back in from the right and then hides the selection view. EXIT navigates
 * up. The on-screen back button and system back presses both call viewModel.onBackPressed, so the
 * view model decides the next state. The init block also applies the top inset as padding and
 * forwards any camera roll uri found in the back stack entry.
 */
package com.fenbelio.mobile.destinations.memegen.presentation.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.fenbelio.mobile.ResourceConstants
import com.fenbelio.mobile.common.kotlin.findNavControllerSafely
import com.fenbelio.mobile.common.kotlin.fragmentViewLifecycleOwner
import com.fenbelio.mobile.common.kotlin.launchAndRepeatWithFragmentViewLifecycle
import com.fenbelio.mobile.common.kotlin.scanForActivity
import com.fenbelio.mobile.common.navigation.BackStackSavedData
import com.fenbelio.mobile.common.ui.systemwindowinsets.SystemWindowInsetsProvider
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BackStackScopeViewModel
import com.fenbelio.mobile.databinding.ViewMemegenBinding
import com.fenbelio.mobile.destinations.memegen.presentation.viewmodel.MemegenViewModel
import com.fenbelio.mobile.util.InputMethodUtils
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * A full screen view that lets the user pick a meme template or a camera roll image and compose a meme from it.
 */
class MemegenView(context: Context, attrs: AttributeSet?) :
        FrameLayout(context, attrs), KoinComponent {

    val binding = ViewMemegenBinding.inflate(LayoutInflater.from(context), this)

    private val viewModel: MemegenViewModel by BackStackScopeViewModel(MemegenViewModel::class)

    private fun onSelectionScreenActive() {
        // The keyboard is hidden on every SELECTION state, even when the early return below skips
        // the animation.
        InputMethodUtils.hideSoftInput(this)

        if (binding.memegenSelectionView.visibility == View.VISIBLE) {
            return
        }

        // The selection view is made visible before the slide starts, so it shows behind the
        // composition view as that view moves away.
        binding.memegenSelectionView.visibility = View.VISIBLE

        binding.memegenCompositionView
            .animate()
            .translationX(binding.memegenCompositionView.width.toFloat())
            .setDuration(ResourceConstants.getAnimDurationMediumShort().toLong())
            .setInterpolator(FastOutSlowInInterpolator())
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // INVISIBLE keeps the view in layout, so its width can still serve as the
                    // slide distance on the next slide-in.
                    binding.memegenCompositionView.visibility = View.INVISIBLE
                }
            })
            .start()
    }

    private fun onCompositionScreenActive() {
        if (binding.memegenCompositionView.visibility == View.VISIBLE) {
            return
        }

        // The view starts one full width to the right, so it enters from off screen instead of
        // appearing at its final position.
        binding.memegenCompositionView.translationX = binding.memegenCompositionView.width.toFloat()
        binding.memegenCompositionView.visibility = View.VISIBLE

        binding.memegenCompositionView
            .animate()
            .translationX(0f)
            .setDuration(ResourceConstants.getAnimDurationMediumShort().toLong())
            .setInterpolator(FastOutSlowInInterpolator())
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // The selection view is hidden only after the slide ends, so it stays visible
                    // under the incoming view during the animation.
                    binding.memegenSelectionView.visibility = View.INVISIBLE
                }
            })
            .start()
    }

    private fun onMemegenViewFlowChange(viewState: MemegenViewState) {
        when (viewState) {
            MemegenViewState.SELECTION -> onSelectionScreenActive()
            MemegenViewState.COMPOSITION -> onCompositionScreenActive()
            // If no nav controller is found, EXIT does nothing.
            MemegenViewState.EXIT -> findNavControllerSafely()?.navigateUp()
        }
    }

//region BACK PRESS HANDLING
    // Back presses are intercepted here and handed to the view model, which decides the screen transition.

    internal val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // The callback is enabled from construction. It is registered against the fragment
            // view lifecycle owner, so the dispatcher removes it when that lifecycle is destroyed.
            viewModel.onBackPressed()
        }
    }
//endregion

    init {
        // Keep the content below the top system window inset.
        get<SystemWindowInsetsProvider>()
            .getSystemWindowInsets {
                // Only the top padding comes from the inset; left, right and bottom padding are
                // set to 0.
                setPadding(0, it.topInset, 0, 0)
            }

        setBackgroundResource(2131231042)

        launchAndRepeatWithFragmentViewLifecycle {
            val memegenViewFlow = viewModel.memegenViewFlow
            // Each state drives one transition. A repeated SELECTION or COMPOSITION state stops at
            // the visibility check in its handler.
            memegenViewFlow.collect { viewState -> onMemegenViewFlowChange(viewState) }
        }

        if (isAttachedToWindow) {
            // fragmentViewLifecycleOwner!! throws if no owner is found. If no activity is found,
            // the callback is never registered and system back presses are not routed to the view
            // model.
            context.scanForActivity()?.onBackPressedDispatcher?.addCallback(fragmentViewLifecycleOwner!!, backPressCallback)
        } else {
            addOnAttachStateChangeListener(object : OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    // The listener removes itself, so registration happens only once, on the first
                    // attach.
                    v.removeOnAttachStateChangeListener(this)
                    context.scanForActivity()?.onBackPressedDispatcher?.addCallback(fragmentViewLifecycleOwner!!, backPressCallback)
                }

                override fun onViewDetachedFromWindow(v: View) = Unit
            })
        }

        // If the user picked an image from the camera roll, the back stack entry holds its uri string, which we hand
        // off to the view model.
        get<BackStackSavedData>().getCurrentEntrySavedDataAndClearKey<String>("BACKSTACK_ENTRY_URI")?.let {
            viewModel.onUserSelectedCameraRollImage(it)
        }

        binding.backButton.setOnClickListener {
            // The on-screen back button follows the same path as a system back press.
            viewModel.onBackPressed()
        }
    }
}
