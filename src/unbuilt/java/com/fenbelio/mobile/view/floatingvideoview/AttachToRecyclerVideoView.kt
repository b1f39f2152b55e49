package com.fenbelio.mobile.view.floatingvideoview

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.TextureView
import android.view.View
import androidx.annotation.CallSuper
import androidx.recyclerview.widget.RecyclerView
import com.fenbelio.mobile.BaseLifecycleListener
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.ResourceConstants
import com.fenbelio.mobile.http.HttpClientFactory
import com.fenbelio.mobile.kotlin.addActivityLifecycleListener
import com.fenbelio.mobile.kotlin.getRootViewGroup
import com.fenbelio.mobile.util.RunnableHolder
import com.fenbelio.mobile.util.StaticHolder
import com.fenbelio.mobile.util.StaticVarHolder
import com.fenbelio.mobile.videoplayer.ImgurExoPlayer
import com.fenbelio.mobile.videoplayer.ImgurExoPlayerFactory
import n.a.b_2
import java.util.Collections

/**
 * A [TextureView] that is attached to a [RecyclerView]. It translates with the scrolling of
 * the RecyclerView.
 */
class AttachToRecyclerVideoView(context: Context, attrs: AttributeSet?) : TextureView(context, attrs),
        BaseLifecycleListener.ResumePauseListener,
        FloatingVideoContainer {

    /**
     * The RecyclerView to which the [AttachToRecyclerVideoView] will attach.
     */
    private var recyclerHolder: StaticHolder<RecyclerView>? = null

    /**
     * The scroll listener that translates this view to match the scrolling
     * of the attached [RecyclerView].
     */
    private var scrollListener: AttachToRecyclerScrollListener? = null

    /** Posts runnables on the main thread. */
    private val mainThreadHandler by lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * Holds the [FloatingVideoClient] of the currently bound item,
     * null when no item is bound.
     */
    private var clientHolder: StaticVarHolder<FloatingVideoClient?>? = null

    /**
     * Duration of [matchTopDuringTransitionAnim].
     */
    private var transitionDuration: Long = ResourceConstants.getAnimDurationMedium()

    /**
     * Adapter position of the item bound through [setFloatVideoClient].
     */
    private var boundAdapterPosition: Int = RecyclerView.NO_POSITION

    /**
     * View id of the RecyclerView to attach to, -1 if none is set.
     */
    private val idOfRecyclerView: Int

    /** The video playback client.*/
    private val exoPlayer: ImgurExoPlayer

    /** The animation that keeps this view's translation matched to the bound client's top for a given amount of time */
    private val matchTopDuringTransitionAnim: ValueAnimator
    /** Starts [matchTopDuringTransitionAnim]; posted on the main thread when the RecyclerView's layout changes the client's position */
    private val transitionAnimRunnable: RunnableHolder


    init {
        // Read the id of the RecyclerView from the XML attributes
        idOfRecyclerView = context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.AttachToRecyclerVideoView,
                0,
                0
        ).run {
            try {
                // Index 0 of the styleable. It is -1 when the attribute is missing, and then
                // onLayout never attaches. recycle sits in finally so the TypedArray is returned
                // even if the read throws.
                getResourceId(0, -1)
            } finally {
                recycle()
            }
        }

        // Create the video player
        exoPlayer = ImgurExoPlayerFactory.create(
                ImgurApplication.component().app(),
                HttpClientFactory.getOkHttpClient(),
                ImgurApplication.component().audioController()
        )

        // Listen to activity resume and pause events
        addActivityLifecycleListener(context, this)

        // The animated value is unused. The animator only ticks every frame for
        // transitionDuration, re-reading the client's top each time.
        matchTopDuringTransitionAnim = ValueAnimator.ofInt(0)
        matchTopDuringTransitionAnim.addUpdateListener(AnimatorUpdater(this))
        matchTopDuringTransitionAnim.duration = transitionDuration
        transitionAnimRunnable = RunnableHolder(Runnable {
            matchTopDuringTransitionAnim.start()
        })
    }

    /**
     * Called when the bound video is no longer in view: hides this view,
     * releases the current player and refreshes the bound item.
     */
    private fun onScrolledOutOfView() {
        // The client is cleared first so that setting translationY below does not re-enter this
        // method through the bottom check.
        clientHolder = null
        translationY = 0.0f
        setVisible(false)
        if (exoPlayer.currentPlayer != null) {
            exoPlayer.releasePlayer(exoPlayer.currentPlayer!!, false)
        }

        // boundAdapterPosition is kept, so this rebinds the item that was last bound.
        recyclerHolder
                ?.heldObj
                ?.adapter
                ?.notifyItemChanged(boundAdapterPosition, Collections.emptyList<Any>())
    }

    /**
     * Always returns the permanent [ImgurExoPlayer]
     */
    override fun getImgurExoPlayer(): ImgurExoPlayer {
        return exoPlayer
    }

    /**
     * @return the bound [FloatingVideoClient], or null when none is bound.
     */
    fun getVideoViewClient(): FloatingVideoClient? {
        return clientHolder?.heldObj
    }

    @CallSuper
    override fun onActivityPaused(activity: Activity) {
        // Paired with init in onActivityResumed.
        exoPlayer.release()
    }

    @CallSuper
    override fun onActivityResumed(activity: Activity) {
        // Re-add the scroll listener without registering it twice.
        scrollListener?.let {
            // Removing before adding keeps the listener registered exactly once across repeated
            // resumes.
            recyclerHolder?.heldObj?.removeOnScrollListener(it)
        }
        scrollListener?.let {
            recyclerHolder?.heldObj?.addOnScrollListener(it)
        }

        // Re-initialize the player released in onActivityPaused.
        exoPlayer.init()
    }

    @SuppressLint("DrawAllocation")
    @CallSuper
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        b_2.a("onLayout called")
        // Match the translation to the bound client, if any.
        translationY = clientHolder?.heldObj?.topPixelForVideoPlacement ?: translationY

        /**
         * Attach to the RecyclerView the first time this view is laid out.
         */
        if (idOfRecyclerView != -1 && recyclerHolder == null) {
            val rv = getRootViewGroup(this@AttachToRecyclerVideoView)
                    .findViewById<RecyclerView>(idOfRecyclerView)!!

            recyclerHolder = StaticHolder(rv)
            // To make the video view maintain the relatively same position as the RecyclerView

            scrollListener = AttachToRecyclerScrollListener(this)
            scrollListener?.let {
                rv.addOnScrollListener(it)
            }

            rv.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                        view: View?,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int) {
                    // Runs on every RecyclerView layout. If the client's top has moved away from
                    // the current translation, the animation follows it. Posting starts it after
                    // the current layout pass.
                    val topPixelForVideoPlacement =
                            clientHolder?.heldObj?.topPixelForVideoPlacement ?: translationY

                    if (translationY != topPixelForVideoPlacement) {
                        mainThreadHandler.post(transitionAnimRunnable)
                    }
                }
            })
        }
    }

    /**
     * Binds the [floatingVideoClient] at [boundAdapterPosition] to this video view.
     *
     * @param height the height this view is laid out with.
     */
    override fun setFloatVideoClient(
            boundAdapterPosition: Int,
            height: Int,
            floatingVideoClient: FloatingVideoClient) {

        // Layout the item before updating any other data logic so that it can properly be displayed.
        if (layoutParams.height != height) {
            layoutParams.height = height
            requestLayout()
        }

        // Refresh the item that was previously bound to this video player.
        if (this.boundAdapterPosition != RecyclerView.NO_POSITION && this.boundAdapterPosition != boundAdapterPosition) {
            recyclerHolder?.heldObj?.adapter?.notifyItemChanged(this.boundAdapterPosition, Collections.emptyList<Any>())
        }

        // Translate y to be where the video player should be relative to the screen, this will decide if it should be visible or not.
        translationY = floatingVideoClient.topPixelForVideoPlacement

        // Set data for the newly bound video.
        clientHolder = clientHolder ?: StaticVarHolder(floatingVideoClient)
        // An existing holder is reused and only its object is swapped.
        clientHolder?.heldObj = floatingVideoClient
        this.boundAdapterPosition = boundAdapterPosition
    }

    override fun setTranslationY(translationY: Float) {
        super.setTranslationY(translationY)

        // Out of view when the client's bottom is above 0, or the translation is below the
        // RecyclerView's height. With RecyclerView height 1000 and translationY 1200 it is hidden.
        // With no client, 0.001 passes the first check. With no RecyclerView, the second check
        // compares translationY with itself and is false.
        if ((clientHolder?.heldObj?.bottomPixelForVideoPlacement ?: 0.001f) < 0) {
            onScrolledOutOfView()
        } else if (translationY > (recyclerHolder?.heldObj?.height?.toFloat() ?: translationY)) {
            onScrolledOutOfView()
        }
    }

    override fun setVisible(visible: Boolean) {
        // INVISIBLE rather than GONE keeps the view laid out at its current size.
        visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    override fun getTextureView(): TextureView {
        return this
    }

    private class AnimatorUpdater(videoView: AttachToRecyclerVideoView) : ValueAnimator.AnimatorUpdateListener {
        private val videoViewHolder = StaticHolder(videoView)

        override fun onAnimationUpdate(animation: ValueAnimator) {
            videoViewHolder.heldObj.apply {
                // Snaps to the client's current top each frame, or keeps the translation when no
                // client is bound.
                translationY = getVideoViewClient()?.topPixelForVideoPlacement ?: translationY
            }
        }
    }

    private class AttachToRecyclerScrollListener(videoView: AttachToRecyclerVideoView) : RecyclerView.OnScrollListener() {
        val videoViewHolder = StaticHolder(videoView)

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            videoViewHolder.heldObj.apply {
                // Content scrolling up by dy pixels moves the view up as much: dy 30 shifts
                // translationY by -30. This passes through setTranslationY, so scrolling past
                // either edge hides the view.
                translationY += (dy * -1f)
            }
        }
    }
}
