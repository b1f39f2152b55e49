/*
 * Shows the multi-like overlay for one post by reacting to the shared view model's eventData while
 * attached. A start event with progress enabled shows the progress view and dark overlay, and
 * routes taps to the view model. Click events update the progress view's count. A stop event fills
 * the progress bar, then tears the overlay down. On a normal stop this happens after the hype-vote
 * animation ends; on a force stop it happens through a posted callback. Teardown clears
 * isShowingProgress and the click listener, then calls onMultiLikeFinished.
 */
package com.fenbelio.mobile.gallery.multilike

import android.animation.Animator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.fenbelio.mobile.common.kotlin.scanForActivity
import com.fenbelio.mobile.databinding.ViewMultiLikeOverlayBinding
import view.animateAlpha
import view.fadeOutAndHide

class MultiLikeOverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), View.OnClickListener {

    private var _binding: ViewMultiLikeOverlayBinding? = null
    /**
     * Throws if read before init assigns _binding; after construction it is always set.
     */
    val binding: ViewMultiLikeOverlayBinding get() = _binding!!

    /**
     * True from a progress-showing start until onHypeVoteStopped; it gates tap forwarding and the
     * dark overlay.
     */
    private var isShowingProgress: Boolean = false
    private var postId: String? = null

    private val multiLikeViewModel: MultiLikeViewModel by lazy {
        ViewModelProvider(context.scanForActivity()!!).get(MultiLikeViewModel::class.java)
    }

    private val eventObserver = Observer<MultiLikeEventData> { it?.let { onMultiLikeEvent(it) } }

    // used to post and cancel pending stop callbacks on the main thread
    private val mainThreadHandler = Handler(Looper.getMainLooper())

    init {
        val inf = LayoutInflater.from(context)
        // Passing this as the parent attaches the inflated layout as this view's children.
        _binding = ViewMultiLikeOverlayBinding.inflate(inf, this)
        setWillNotDraw(false)
        bringToFront()
    }

    /**
     * The view model is notified last, after taps are disabled and the progress view and dark
     * overlay are hidden.
     */
    private fun onHypeVoteStopped() {
        setOnClickListener(null)
        isClickable = false

        isShowingProgress = false
        with(binding.multiLikeProgressView) {
            fadeOutAndHide(true)
        }
        updateBackground()

        multiLikeViewModel.onMultiLikeFinished()
    }

    private fun onMultiLikeEvent(event: MultiLikeEventData) {
        // Every overlay in the activity receives all events. Before setupPostId, postId is null,
        // so every event is dropped.
        if (event.postId != postId) {
            return
        }

        // Inside this block, visibility, animateAlpha, onStart, onClick and onStop refer to the
        // progress view. onClick(event) is the progress view's method, not this view's
        // onClick(View?).
        with(binding.multiLikeProgressView) {
            when (event) {
                is MultiLikeStartEvent -> {
                    // Clearing the handler drops a teardown still pending from an earlier force
                    // stop, so it cannot end this new session.
                    if (event.shouldOverlayShowProgress) {
                        // get rid of old animation callbacks if any
                        mainThreadHandler.removeCallbacksAndMessages(null)
                        // listen to taps while the overlay is up
                        this@MultiLikeOverlayView.setOnClickListener(this@MultiLikeOverlayView)
                        animateAlpha()
                        // The click and stop branches test this visibility, so they only act after
                        // a progress-showing start.
                        visibility = View.VISIBLE
                        isShowingProgress = true
                        updateBackground()
                        onStart(event)
                    } else {
                        // set it to invisible so it stays in the layout flow
                        visibility = View.INVISIBLE
                    }
                }

                is MultiLikeClickEvent -> {
                    if (visibility == View.VISIBLE) {
                        onClick(event)
                    }
                }

                is MultiLikeStopEvent -> {
                    // A stop while the progress view is not visible does nothing, so
                    // onMultiLikeFinished is not called from here.
                    if (visibility == View.VISIBLE) {
                        onStop(event)
                        // on force stop skip the hype vote animation
                        if (event.forceStop) {
                            // Posted rather than called directly; if a progress-showing start
                            // arrives first, it removes this callback.
                            mainThreadHandler.post { onHypeVoteStopped() }
                            return@with
                        } else {
                            triggerHypeVoteAnimation()
                        }
                    }
                }

                is MultiLikeFinishedEvent -> {}
            }
        }
    }

    /**
     * Adds a new listener for each stop; only onAnimationEnd runs the teardown, so a cancelled
     * animation leaves the overlay up.
     */
    private fun triggerHypeVoteAnimation() {
        with(binding.hypeVoteLottieAnimationView) {
            addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                    // ignore
                }

                override fun onAnimationEnd(animation: Animator) {
                    // Each stop adds its own listener, so this one goes once it has finished.
                    removeAnimatorListener(this)
                    onHypeVoteStopped()
                }

                override fun onAnimationCancel(animation: Animator) {
                    // ignore
                }

                override fun onAnimationStart(animation: Animator) {
                    // ignore
                }
            })
            playAnimation()
        }
    }

    private fun updateBackground() {
        // GONE also removes the dark overlay from layout while no progress is shown.
        binding.darkOverlay.visibility = if (isShowingProgress) View.VISIBLE else View.GONE
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        multiLikeViewModel.eventData.observeForever(eventObserver)
    }

    override fun onClick(v: View?) {
        // Checked in addition to the listener being removed in teardown.
        if (!isShowingProgress) {
            return
        }

        multiLikeViewModel.onMultiLikeOverlayClick()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        multiLikeViewModel.eventData.removeObserver(eventObserver)
    }

    fun setupPostId(id: String) {
        this.postId = id
        // Forwards the id to the binding's animationLayout so both views filter on the same post.
        binding.animationLayout.setupPostId(id)
    }
}
