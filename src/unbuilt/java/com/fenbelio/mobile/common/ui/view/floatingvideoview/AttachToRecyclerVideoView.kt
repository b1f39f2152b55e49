package com.fenbelio.mobile.common.ui.view.floatingvideoview

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.TextureView
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fenbelio.androidshared.ui.videoplayer.ImgurExoPlayer
import com.fenbelio.androidshared.ui.videoplayer.ImgurExoPlayerFactory
import com.fenbelio.mobile.BaseLifecycleListener
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.ResourceConstants
import com.fenbelio.mobile.common.http.HttpClientFactory
import com.fenbelio.mobile.common.kotlin.addActivityLifecycleListener
import com.fenbelio.mobile.common.kotlin.getRootViewGroup
import com.fenbelio.mobile.util.RunnableHolder
import com.fenbelio.mobile.util.StaticHolder
import com.fenbelio.mobile.util.StaticVarHolder
import java.util.Collections
import timber.log.Timber

/**
 * A [TextureView] that will attach itself to the recyclerview with the configured id and hide itself if it leaves the view
 */
class AttachToRecyclerVideoView(
    context: Context,
    attrs: AttributeSet?
) : TextureView(
    context,
    attrs
), BaseLifecycleListener.ResumePauseListener, FloatingVideoContainer {

    override val textureView: TextureView
        get() = this
    private val exoPlayer: ImgurExoPlayer = ImgurExoPlayerFactory.create(
            ImgurApplication.component().app(),
            HttpClientFactory.getOkHttpClient(),
            ImgurApplication.component().audioController()
    )
    private val idOfRecyclerView: Int
    private var clientHolder: StaticVarHolder<FloatingVideoClient>? = null
    private val mainThreadHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    val videoViewClient: FloatingVideoClient?
        get() = clientHolder?.heldObj

    private var recyclerHolder: StaticHolder<RecyclerView>? = null
    private var scrollListener: AttachToRecyclerScrollListener? = null
    private val matchTopDuringTransitionAnim: ValueAnimator
    private var transitionDuration = ResourceConstants.getAnimDurationMedium()
    private val transitionAnimRunnable: RunnableHolder

    /**
     * Minus one matches RecyclerView.NO_POSITION, meaning no adapter item is bound yet.
     */
    private var boundAdapterPosition = -1

    init {
        val attributes = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.AttachToRecyclerVideoView, 0, 0
        )

        try {
            // Minus one when the attribute is absent; onLayout then never looks up a RecyclerView
            // or registers the scroll listener.
            idOfRecyclerView = attributes.getResourceId(0, -1)
        } finally {
            attributes.recycle()
        }

        addActivityLifecycleListener(context, this)

        // The animated int is never read; the animator only ticks frames for transitionDuration so
        // each update can re-read the client's top pixel.
        matchTopDuringTransitionAnim = ValueAnimator.ofInt(0)
        matchTopDuringTransitionAnim.addUpdateListener(AnimatorUpdater(this))
        matchTopDuringTransitionAnim.duration = transitionDuration

        transitionAnimRunnable = RunnableHolder {
            matchTopDuringTransitionAnim.start()
        }
    }

    override val imgurExoPlayer: ImgurExoPlayer
        get() = exoPlayer

    override fun onActivityPaused(activity: Activity) {
        // The player is released on pause and re-initialised in onActivityResumed, so it only
        // holds resources while the activity is resumed.
        exoPlayer.release()
    }

    override fun onActivityResumed(activity: Activity) {
        // does not matter whether we removed or added, the scroll listener will properly be added no matter what
        if (scrollListener != null && recyclerHolder != null && recyclerHolder!!.heldObj != null) {
            // Removing first keeps the listener from being registered twice when add runs again.
            recyclerHolder!!.heldObj!!.removeOnScrollListener(scrollListener!!)
        }
        if (scrollListener != null && recyclerHolder != null && recyclerHolder!!.heldObj != null) {
            recyclerHolder!!.heldObj!!.addOnScrollListener(scrollListener!!)
        }
        exoPlayer.init()
    }

    // We might end up doing some allocations in onLayout, but it should really only need to do it when the scroller is attached
    @SuppressLint("DrawAllocation")
    override fun onLayout(
        changed: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        super.onLayout(changed, left, top, right, bottom)
        Timber.d("onLayout called")
        // With no client, the current translationY is re-applied, so layout never moves the view
        // on its own.
        val targetPlacement = if (clientHolder != null && clientHolder!!.heldObj != null)
            clientHolder!!.heldObj!!.topPixelForVideoPlacement
        else
            translationY
        translationY = targetPlacement
        // Runs on the first layout only; the !! throws if the configured id is not found under the
        // root view group.
        if (idOfRecyclerView != -1 && recyclerHolder == null) {
            val recyclerView = getRootViewGroup(this).findViewById<RecyclerView>(idOfRecyclerView)!!
            recyclerHolder = StaticHolder(recyclerView)
            scrollListener = AttachToRecyclerScrollListener(this)
            recyclerView.addOnScrollListener(scrollListener!!)
            // After the RecyclerView relayouts, the client's top may have moved; the animation
            // makes the view follow it for the transition duration.
            recyclerView.addOnLayoutChangeListener { _: View?, _: Int, _: Int, _: Int, _: Int, _: Int, _: Int, _: Int, _: Int ->
                //start an anim
                val matchTopPixel =
                    (if (clientHolder != null && clientHolder!!.heldObj != null) clientHolder!!.heldObj!!.topPixelForVideoPlacement else translationY)
                if (translationY == matchTopPixel) {
                    return@addOnLayoutChangeListener
                }
                mainThreadHandler.post(transitionAnimRunnable)
            }
        }
    }

    override fun setFloatVideoClient(
        adapterPos: Int,
        newHeight: Int,
        floatingVideoClient: FloatingVideoClient
    ) {
        // Changing the height forces a new layout pass, so it is only done when the height
        // actually differs.
        if (layoutParams.height != newHeight) {
            //only call request layout if we are changing
            layoutParams.height = newHeight
            requestLayout()
        }
        // When switching to a different item, the previous one is told to rebind, with an empty
        // list as payload.
        if (boundAdapterPosition != RecyclerView.NO_POSITION
            && boundAdapterPosition != adapterPos &&
            recyclerHolder != null && recyclerHolder!!.heldObj != null && recyclerHolder!!.heldObj!!.adapter != null
        ) {
            recyclerHolder!!
                .heldObj!!
                .adapter!!
                .notifyItemChanged(
                    boundAdapterPosition,
                    Collections.EMPTY_LIST
                )
        }

        val startingPoint: Float = floatingVideoClient.topPixelForVideoPlacement

        // We need to make sure that the this is called before the holder object is set.
        // In the Animator, we use the holder object as proof that the view is still attached to the recycler view
        translationY = startingPoint
        // The holder is reused across clients; onScrolledOutOfView nulls it, so it is recreated on
        // the next bind.
        if (clientHolder == null) {
            clientHolder = StaticVarHolder(floatingVideoClient)
        }
        clientHolder!!.heldObj = floatingVideoClient
        boundAdapterPosition = adapterPos
    }

    /**
     * This is used by the RecyclerScrollListener in order to sync the RecyclerView scrolling with the tracking of this TextureView
     *
     * @param translationY this will be the updated translationY value based off of the RV's scrolling
     */
    override fun setTranslationY(translationY: Float) {
        super.setTranslationY(translationY)
        // The small positive fallback keeps a missing client from counting as scrolled above the
        // screen.
        val bindViewYLocation = if (clientHolder != null && clientHolder!!.heldObj != null)
            clientHolder!!.heldObj!!.bottomPixelForVideoPlacement
        else 0.001f
        // Without a RecyclerView, translationY is compared with itself, so this part of the check
        // is never true.
        if (bindViewYLocation < 0 // When our client is above the top of the screen
            || translationY > if (recyclerHolder != null && recyclerHolder!!.heldObj != null) recyclerHolder!!.heldObj!!.height.toFloat() else translationY
        ) { // When we are about to scroll out of the recycler view
            onScrolledOutOfView()
        }
    }

    public override fun setVisible(isVisible: Boolean) {
        visibility = if (isVisible) VISIBLE else INVISIBLE
    }

    private fun onScrolledOutOfView() {
        // Clearing the client first matters: the reset to 0 below re-enters setTranslationY, which
        // then sees no client and does not call back here.
        clientHolder = null
        translationY = 0f
        setVisible(false)
        if (exoPlayer.currentVideo() != null) {
            exoPlayer.stopVideo(exoPlayer.currentVideo()!!, false)
        }

        if (recyclerHolder != null && recyclerHolder!!.heldObj != null && recyclerHolder!!.heldObj!!.adapter != null) {
            recyclerHolder!!.heldObj!!.adapter!!.notifyItemChanged(
                boundAdapterPosition,
                Collections.EMPTY_LIST
            )
        }
    }

    private class AttachToRecyclerScrollListener(videoView: AttachToRecyclerVideoView) :
        RecyclerView.OnScrollListener() {
        val videoViewHolder = StaticHolder(videoView)

        /**
         * Positive dy moves content up, so subtracting it keeps the view over its item; a
         * translationY of 200 with dy 30 becomes 170.
         */
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // negative one because we want to cancel out the change in the y in the scroller.
            videoViewHolder.heldObj!!.translationY =
                videoViewHolder.heldObj!!.translationY + -1 * dy
        }
    }

    private class AnimatorUpdater(videoView: AttachToRecyclerVideoView) :
        ValueAnimator.AnimatorUpdateListener {
        private val videoViewHolder = StaticHolder(videoView)
        override fun onAnimationUpdate(animation: ValueAnimator) {
            // Snaps to the client's current top on every frame and keeps its position when no
            // client is bound.
            videoViewHolder.heldObj!!.translationY = if (videoViewHolder.heldObj!!.videoViewClient != null)
                videoViewHolder.heldObj!!.videoViewClient!!.topPixelForVideoPlacement
            else videoViewHolder.heldObj!!.translationY
        }
    }
}
