/*
 * A text pill that appears while the user scrolls down a post's content list with the comments
 * header not yet reached, and hides on upward scrolls or once that header is visible. initWithPost
 * sets the post and label and hides the pill at once, then attachToRecyclerView hooks the scroll
 * listener that drives the show and hide animations. Tapping scrolls to the comments and dismisses
 * the pill, as does swiping it away, and a dismissal lasts until the next attach.
 */
package com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenbelio.mobile.R
import com.fenbelio.mobile.ResourceConstants
import com.fenbelio.mobile.common.ui.view.touch.SwipeDismissTouchListener
import com.fenbelio.mobile.newpostdetail.detail.data.model.post.PostModel
import com.fenbelio.mobile.util.AnimationUtils
import com.fenbelio.mobile.util.WindowUtils
import java.util.concurrent.atomic.AtomicBoolean

class JumpToCommentsPill @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Set by a tap, a swipe or hide(); while true, scroll events are ignored until
     * attachToRecyclerView clears it.
     */
    private var isDismissed = false
    private var post: PostModel? = null
    private var postContentRecyclerView: PostContentRecyclerView? = null
    val scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            maybeShowCommentsShortcut(dy)
        }
    }
    /**
     * Scroll offset in pixels past which the pill may show: one and a half device heights, e.g.
     * 2400 px on a 1600 px screen, computed on first use.
     */
    private val showCommentsScrollAmountThreshold: Int by lazy {
        (WindowUtils.getDeviceHeightPx() * 1.5f).toInt()
    }

    /**
     * Guards the hide path so only the first of many scroll frames starts a fade-out; only the end
     * of the show animation clears it.
     */
    private var isHidden = AtomicBoolean(false)
    /**
     * Keeps a second show call from restarting an animation already running.
     */
    private val isShowingAnimation = AtomicBoolean(false)

    init {
        setOnClickListener {
            postContentRecyclerView?.scrollToComments()
            hide()
        }

        // The swipe hides the pill at once with no animation and does not scroll.
        setOnTouchListener(SwipeDismissTouchListener(this) {
            isDismissed = true
            visibility = View.GONE
        })
    }

    private fun hideCommentsShortcutTemporarily(shouldHideInstantly: Boolean) {
        if (!isHidden.getAndSet(true)) {
            if (shouldHideInstantly) {
                // The pill is moved down by the bottom margin with alpha 0, so the show animation
                // later slides and fades it up from there.
                translationY = resources.getDimensionPixelSize(R.dimen.jumpToCommentsBottomMargin).toFloat()
                alpha = 0f
                visibility = View.GONE
            } else {
                animate()
                    .alpha(0f)
                    .translationY(resources.getDimensionPixelSize(R.dimen.jumpToCommentsBottomMargin).toFloat())
                    .setDuration(ResourceConstants.getAnimDurationMediumShort().toLong())
                    .withEndAction {
                        // The view stays laid out during the fade and becomes GONE only when it
                        // ends.
                        visibility = View.GONE
                    }
            }
        }
    }

    private fun isPostValidForComments(): Boolean {
        return post?.let {
            // True only when a post is set, shared with the community and has at least one
            // comment.
            it.isSharedWithCommunity && it.commentCount > 0
        } ?: false
    }

    private fun maybeShowCommentsShortcut(dy: Int) {
        val contentRV = postContentRecyclerView
        val post = post ?: return
        if (contentRV == null || !isPostValidForComments() || isDismissed || post.commentCount == 0) {
            return
        } else if (dy < 0) {
            // scrolling up
            if (isAttachedToWindow) {
                // Hiding is skipped while the view is not attached to a window.
                hideCommentsShortcutTemporarily(false)
            }
            return
        }

        // Holds the last visible adapter position, so the header counts as reached once it is on
        // screen at all.
        val firstVisibleItemPosition = (contentRV.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
        val commentsHeaderPosition = contentRV.getCommentsHeaderPosition()
        // A negative header position means no header, which allows showing. Example: offset 2500
        // over a 2400 threshold, header at 12, last visible 8 shows the pill; last visible 12
        // hides it.
        if (contentRV.computeVerticalScrollOffset() > showCommentsScrollAmountThreshold && (commentsHeaderPosition < 0 || commentsHeaderPosition > firstVisibleItemPosition)) {
            showCommentsShortcut()
        } else if (isAttachedToWindow) {
            hideCommentsShortcutTemporarily(false)
        }
    }

    fun attachToRecyclerView(recyclerView: RecyclerView) {
        // The pill calls scrollToComments and getCommentsHeaderPosition, so any other RecyclerView
        // is rejected.
        if (recyclerView !is PostContentRecyclerView) {
            throw IllegalArgumentException(
                "Attached recyclerview is not instance of PostContentRecyclerView!"
            )
        }

        postContentRecyclerView = recyclerView
        recyclerView.addOnScrollListener(scrollListener)
        // Attaching re-arms a pill that was dismissed earlier.
        isDismissed = false
    }

    fun detachFromRecyclerView(recyclerView: RecyclerView) {
        recyclerView.removeOnScrollListener(scrollListener)
        // With the reference cleared, any later scroll call returns at the null check.
        postContentRecyclerView = null
    }

    fun hide() {
        // Also marks the pill dismissed, so scrolling cannot bring it back before the next attach.
        isDismissed = true
        AnimationUtils.fadeOutAndSetGone(this)
    }

    fun initWithPost(post: PostModel) {
        // Clears the show guard so showing starts fresh for the new post.
        isShowingAnimation.set(false)
        this.post = post
        val commentsCount = post.commentCount
        text = resources.getQuantityString(R.plurals.comment_shortcut_text, commentsCount, commentsCount)
        // The instant hide runs only if the pill is not already marked hidden.
        hideCommentsShortcutTemporarily(true)
    }

    fun showCommentsShortcut() {
        // The end action clears isHidden, which lets the next hide run, and then releases this
        // guard.
        if (!isShowingAnimation.getAndSet(true)) {
            visibility = View.VISIBLE
            animate()
                .alpha(1f)
                .translationY(0f)
                .setDuration(ResourceConstants.getAnimDurationMediumShort().toLong())
                .withEndAction {
                    alpha = 1f
                    visibility = View.VISIBLE
                    isHidden.set(false)
                    isShowingAnimation.set(false)
                }
        }
    }
}
