/*
 * Turns gestures on a post detail's media into actions: a single tap goes to the image or video
 * view holder at that adapter position, a double tap upvotes a post that is in the gallery, and a
 * long press vibrates an actions view and shares a direct link. The detail view is reached only
 * through an AndroidSafeStaticHolder, so every handler reads heldObj first and does nothing when
 * it is null. For a logged-out user, a double tap opens the account chooser first and repeats the
 * upvote steps in its callback only when login succeeds.
 */
package com.fenbelio.mobile.gallery.inside

import android.app.Activity
import android.graphics.Rect
import android.view.View
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.kotlin.vibrate
import com.fenbelio.mobile.common.ui.view.upvoteView.UpvoteView
import com.fenbelio.mobile.engine.analytics.OnboardingAnalytics
import com.fenbelio.mobile.engine.analytics.ShareAnalytics
import com.fenbelio.mobile.gallery.inside.models.ImageViewModel
import com.fenbelio.mobile.util.AccountUtils
import com.fenbelio.mobile.util.AndroidSafeStaticHolder

/**
 * PostDetailImageClickListener handles single, double and long clicks on the images of a
 * post detail view.
 */
class PostDetailImageClickListener(postDetailView: GalleryDetail2View) : GalleryDetailGestureListener.GalleryDetailImageClickListener {

    private val detailHolder: AndroidSafeStaticHolder<GalleryDetail2View>

    init {
        detailHolder = AndroidSafeStaticHolder(postDetailView)
    }

    /**
     * Looks up the upvote view in the host activity's layout, not inside the detail view. The
     * context must be both a GalleryDetail2ViewHost and an Activity, and nothing happens if the id
     * resolves to some other view type.
     */
    private fun playUpvoteAnimation() {
        val view = detailHolder.heldObj

        if (view != null && view.context is GalleryDetail2ViewHost && view.context is Activity) {
            val host = view.context as Activity
            val follow = host.findViewById<View>(R.id.upvote_view)
            if (follow is UpvoteView) {
                // Raised above sibling views so the animation is not drawn behind other content.
                follow.bringToFront()
                follow.setDrawableResource(R.drawable.ic_vote_filled)
                follow.animateUpvote()
            }
        }
    }

    /**
     * Reads the flag before writing, so the preference is written at most once.
     */
    private fun setVoteMethod2HintShown() {
        val prefs = ImgurApplication.component().sharedPrefs()
        if (!prefs.getBoolean("VOTE_METHOD_2_HINT_SHOWN", false)) {
            prefs.edit().putBoolean("VOTE_METHOD_2_HINT_SHOWN", true).apply()
        }
    }

    override fun onImageSingleClick(item: ImageViewModel, position: Int) {
        val view = detailHolder.heldObj
        if (view != null) {
            val recyclerView = view.list
            val viewHolder = recyclerView.findViewHolderForAdapterPosition(position)
            if (viewHolder != null) {
                val viewRect = Rect()
                val visible = recyclerView.layoutManager?.findViewByPosition(viewHolder.adapterPosition)
                visible?.getLocalVisibleRect(viewRect)
                if (viewHolder is GalleryDetailImageViewHolder) {
                    viewHolder.onSingleClick()
                } else if (viewHolder is GalleryDetailVideoViewHolder) {
                    // For video, this position is registered as the user-selected player with the
                    // active video controller before the holder handles the tap.
                    view.activeVideoController.setUserSelectedPlayer(position)
                    viewHolder.onSingleClick()
                }
            }
        }
    }

    override fun onImageDoubleClick(imageItem: ImageViewModel, position: Int) {
        val view = detailHolder.heldObj
        if (view != null) {
            val presenter = view.presenter
            if (presenter != null) {
                val item = presenter.post
                // Upvoting needs a loaded post that is in the gallery; otherwise a double tap does
                // nothing.
                if (item != null && item.isInGallery) {
                    if (!presenter.isLoggedIn) {
                        val act = view.baseActivity
                        AccountUtils.chooseAccount(act, object : AccountUtils.Listener {
                            override fun onLoginCompleted(success: Boolean) {
                                // The holder is read again because the view may be gone by the
                                // time login completes.
                                if (success && detailHolder.heldObj != null) {
                                    val newView = detailHolder.heldObj!!
                                    setVoteMethod2HintShown()
                                    playUpvoteAnimation()
                                    newView.actionsHelper.upvoteOnDoubleTap(TRIGGER_DOUBLE_TAP_VALUE)
                                }
                            }
                        }, 1, OnboardingAnalytics.Source.ACTION_VOTE)
                    } else {
                        setVoteMethod2HintShown()
                        playUpvoteAnimation()
                        view.actionsHelper.upvoteOnDoubleTap(TRIGGER_DOUBLE_TAP_VALUE)
                    }
                }
            }
        }
    }

    override fun onImageLongClick(item: ImageViewModel, position: Int) {
        val view = detailHolder.heldObj
        // The older actions view is tried first, then the V2 one. If neither exists, the long
        // press neither vibrates nor shares.
        var vibrateView = view?.actionsView?.i()
        if (vibrateView == null) {
            vibrateView = view?.actionsViewV2?.i()
        }
        if (vibrateView != null) {
            vibrateView.vibrate()
            view?.shareDirectLink(item, ShareAnalytics.ShareSourceType.DETAIL_IMAGE_LONG_PRESS)
        }
    }

    companion object {
        /**
         * Trigger value passed to upvoteOnDoubleTap for both the logged-in and post-login paths.
         */
        const val TRIGGER_DOUBLE_TAP_VALUE = "doubletap"
    }
}
