/*
 * Builds a full-screen overlay whose buttons, dark overlay and slider report to
 * BananaModalPresenter, while the view only renders what the presenter's bananaState stream emits.
 * Both streams are subscribed in onAttachedToWindow and handed to disposables, and
 * onDetachedFromWindow calls d on it. The constructor leaves the card offset and the overlay
 * transparent so the attach animations have a start point. A Success state with voteSubmitted
 * switches the card to its voted layout and starts the particle animation.
 */
package com.fenbelio.mobile.gallery.inside.aprilfools

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import ap.a_2
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.ui.animation.ParticlesAnimationView
import com.fenbelio.mobile.databinding.AprilsFoolsVoteViewBinding
import com.fenbelio.mobile.engine.analytics.AprilFoolAnalytics
import kotlin.math.roundToInt

/**
 * Modal that will display the trending average banana score and a user can submit a score.
 * The animation will play on load if the user has already voted, or after the user adds a vote.
 */
@SuppressLint("ViewConstructor")
class BananaModalView(
    context: Context,
    private val presenter: BananaModalPresenter
) : ConstraintLayout(context), SeekBar.OnSeekBarChangeListener {
    /**
     * Receives, through b, both subscriptions made in onAttachedToWindow; onDetachedFromWindow
     * calls d on it.
     */
    private var disposables: a_2 = a_2()

    /**
     * Property initializers and init blocks run in declaration order, so bindings is inflated,
     * with this view as parent, before init wires its views.
     */
    val bindings = AprilsFoolsVoteViewBinding.inflate(
        LayoutInflater.from(context),
        this
    )

    init {
        bindings.apply {
            seekbar.setOnSeekBarChangeListener(this@BananaModalView)
            closeButton.setOnClickListener { presenter.onCloseSelected() }
            // Returning true consumes the touch so it does not reach views below; since every
            // touch event calls onCloseSelected, one gesture can call it more than once.
            darkOverlay.setOnTouchListener { _, _ ->
                presenter.onCloseSelected()
                true
            }
            submitButton.setOnClickListener { presenter.onSubmitSelected() }
            plusButton.setOnClickListener { presenter.onPlusButtonSelected() }
            minusButton.setOnClickListener { presenter.onMinusButtonSelected() }

            // Controllers stay hidden until the first bananaState emission makes them visible.
            controllers.visibility = View.GONE
            darkOverlay.alpha = 0f
            cardview.translationY = 180f
        }

        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
    }

    /**
     * Runs on each Success render with voteSubmitted and on every later submit tap, so the
     * analytics event is sent each time the animation starts.
     */
    private fun playBananaRainAnimation() {
        val aprilFoolsAnimationView: ParticlesAnimationView = bindings.aprilFoolsAnimationView
        aprilFoolsAnimationView.onPartyActivated()
        AprilFoolAnalytics.trackAnimationDisplayed(presenter.postHash)
    }

    private fun renderSuccessState(successState: BananaModalPresenter.BananaState.Success) {
        bindings.apply {
            // A count of 0 shows the no-contributors string; otherwise a count of 3, for example,
            // gives "3 contributors".
            contributorsTextView.text = when (successState.ratingCount) {
                0L -> context.getString(R.string.banana_modal_no_contributors)
                else -> "${successState.ratingCount} contributors"
            }

            // roundToInt rounds halves up, so an average of 3.5 shows 4 and 2.4 shows 2; with no
            // ratings the average is replaced by "?".
            val rating = successState.averageRating.roundToInt()
            bananaAvgTextView.text = when (successState.ratingCount) {
                0L -> "?"
                else -> rating.toString()
            }

            // Without a submitted vote, the question, input text, slider and submit button are
            // left untouched; with one, the submit listener is replaced so later taps replay the
            // animation instead of calling onSubmitSelected.
            if (successState.voteSubmitted) {
                bananasQuestionTextView.text = context.getString(R.string.banana_modal_post_title)
                userInputTextView.apply {
                    text = "You voted ${successState.userRating} bananas"
                    textSize = 12f
                    setTextColor(Color.WHITE)
                }
                seekbarLayout.visibility = View.GONE
                submitButton.setTextColor(Color.BLACK)
                submitButton.setBackgroundResource(R.drawable.banana_animation_button_drawable)
                submitButton.setOnClickListener { playBananaRainAnimation() }
                playBananaRainAnimation()
                submitButton.text = context.getString(R.string.banana_submit_button_sucess)
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun subscribeToBananaStateStream() {
        disposables.b(
            presenter.bananaState().subscribe({ state ->
                bindings.apply {
                    // Every emission first shows the controllers and hides the progress bar;
                    // Loading then reverses both, and Error leaves them shown and defers to
                    // presenter.onError.
                    controllers.visibility = View.VISIBLE
                    progressBar.visibility = View.GONE
                    when (state) {
                        is BananaModalPresenter.BananaState.Success -> renderSuccessState(state)
                        is BananaModalPresenter.BananaState.Loading -> {
                            controllers.visibility = View.INVISIBLE
                            progressBar.visibility = View.VISIBLE
                        }

                        is BananaModalPresenter.BananaState.Error -> presenter.onError()
                    }
                }
            })
        )
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        subscribeToBananaStateStream()
        // Each value is converted with toInt and shown as text, replacing whatever
        // userInputTextView showed before.
        disposables.b(
            presenter.userSelectionStream().subscribe {
                bindings.userInputTextView.text = it.toInt().toString()
            }
        )

        bindings.apply {
            // Runs on every attach: a 250 ms overlay fade and a 500 ms overshooting slide of the
            // card back to zero offset.
            darkOverlay.animate().alpha(1f).setDuration(250).start()
            cardview.animate().translationY(0f).setInterpolator(OvershootInterpolator()).setDuration(500).start()
        }
    }

    override fun onDetachedFromWindow() {
        disposables.d()
        super.onDetachedFromWindow()
    }

    /**
     * Forwards every progress change, whether it comes from the user or is set in code, since
     * fromUser is not checked.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        presenter.onBananaSliderChanged(progress)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}

    override fun onStopTrackingTouch(seekBar: SeekBar?) {}
}
