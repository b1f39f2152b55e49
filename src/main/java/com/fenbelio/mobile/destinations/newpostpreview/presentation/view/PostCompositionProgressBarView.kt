/*
 * Shows how complete the post being composed is as a gradient progress bar. The bar starts from a
 * fixed base share and adds shares for a non-empty title, any non-empty media description and at
 * least one tag. While attached, it re-reads the view model every 250 ms on the main thread.
 * onUserSubmittingPost jumps the bar to full and stops that polling, onCancelSubmittingPost
 * resumes it, and detaching drops every pending callback on the handler.
 */
package com.fenbelio.mobile.destinations.newpostpreview.presentation.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.ui.drawable.GradientStaggeredProgressBarDrawable
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BackStackScopeViewModel
import com.fenbelio.mobile.destinations.newpostpreview.presentation.PostPreviewViewModel
import org.koin.core.component.KoinComponent

private const val TITLE_PROGRESS_PERCENTAGE = 0.2F

private const val DESCRIPTION_PROGRESS_PERCENTAGE = 0.1F

private const val TAGS_PROGRESS_PERCENTAGE = 0.3F

private const val BASE_PROGRESS_PERCENTAGE = 0.3F

private const val FULL_PROGRESS_PERCENTAGE = 1F

private const val POLL_DELAY_MILLIS_LONG = 250L

class PostCompositionProgressBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr), KoinComponent {

    private val viewModel: PostPreviewViewModel by BackStackScopeViewModel(PostPreviewViewModel::class)

    /**
     * Lazily created main-looper handler. The polling callbacks posted here are the ones cleared
     * on detach.
     */
    private val mainThread: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * True while a submit is in progress. The poll loop checks it first, so setting it ends the
     * loop at the next tick without removing the queued callback.
     */
    private var isProgressBarFull: Boolean = false

    private val progressBarDrawable = GradientStaggeredProgressBarDrawable()

    /**
     * Applies the drawable and its colours and starts the bar at the base share without animation.
     * It runs through post from init, so this happens after construction.
     */
    private fun initView() {
        setBackground(progressBarDrawable)

        progressBarDrawable.apply {
            remainingProgressColor = ContextCompat.getColor(context, R.color.transparent)
            gradientStartColor = ContextCompat.getColor(context, R.color.imgur_green)
            gradientEndColor = ContextCompat.getColor(context, R.color.imgur_blue)
            setProgressPercentageInstantly(BASE_PROGRESS_PERCENTAGE)
        }
    }

    /**
     * Sums the shares, then schedules itself again. Example: a title and one tag but no
     * descriptions gives 0.3 + 0.2 + 0.3 = 0.8. With all three filled, the loop tops out at 0.9;
     * only a submit reaches 1.0.
     */
    private fun updateProgressPercentageAndPostNextCheck() {
        if (!isProgressBarFull) {
            // base progress bar of 30%
            var progressPercentage: Float = BASE_PROGRESS_PERCENTAGE

            if (viewModel.postTitle.isNotEmpty()) {
                progressPercentage += TITLE_PROGRESS_PERCENTAGE
            }

            val descriptionValid = viewModel.postMediaDescriptionList.any {
                it.isNotEmpty()
            }
            if (descriptionValid) {
                progressPercentage += DESCRIPTION_PROGRESS_PERCENTAGE
            }

            if (viewModel.postTagsList.isNotEmpty()) {
                progressPercentage += TAGS_PROGRESS_PERCENTAGE
            }

            progressBarDrawable.progressPercentage = progressPercentage

            // Re-posting is what keeps the loop alive. Once isProgressBarFull is true, the next
            // run returns without posting again.
            mainThread.postDelayed({
                updateProgressPercentageAndPostNextCheck()
            }, POLL_DELAY_MILLIS_LONG)
        }
    }

    fun onUserSubmittingPost() {
        isProgressBarFull = true
        progressBarDrawable.progressPercentage = FULL_PROGRESS_PERCENTAGE
    }

    /**
     * Clears the flag and restarts the loop through the handler, so polling picks up the current
     * post fields again.
     */
    fun onCancelSubmittingPost() {
        isProgressBarFull = false
        mainThread.post {
            updateProgressPercentageAndPostNextCheck()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        updateProgressPercentageAndPostNextCheck()
    }

    /**
     * Removing all callbacks and messages with a null token stops the loop. onAttachedToWindow
     * starts a fresh loop when the view is attached again.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mainThread.removeCallbacksAndMessages(null)
    }

    init {
        post {
            initView()
        }
    }
}
