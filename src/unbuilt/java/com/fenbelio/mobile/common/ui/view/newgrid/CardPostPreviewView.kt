/*
 * Shows a card post's media items in a content list with a position counter, and forwards
 * visibility changes to that list. The constructor registers this view for activity pause
 * callbacks, so a pause is handled like scrolling away from the post. The owner calls
 * onUserScrolledToPost and onUserScrolledFromPost otherwise. bindMedia stores the post id and
 * passes the items on. The counter is updated from the list's selection callback.
 */
package com.fenbelio.mobile.common.ui.view.newgrid

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.fenbelio.mobile.BaseLifecycleListener
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.kotlin.scanForImgurBaseActivity
import com.fenbelio.mobile.databinding.ViewCardPostPreviewBinding
import com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.content.gallerygrid.CardContent
import com.fenbelio.mobile.util.CrashlyticsUtils
import org.koin.core.component.KoinComponent

/**
 * View for displaying the media items of a Card Post with an images count
 */
class CardPostPreviewView: FrameLayout, BaseLifecycleListener.PauseListener, KoinComponent {
    val bindings: ViewCardPostPreviewBinding
    /**
     * Read from resources once per view. It is later formatted with a 1-based position and the
     * item total.
     */
    val imagesCountString = context.getString(R.string.imgur_gallery_preview_images_count)
    private var postId: String? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        bindings = ViewCardPostPreviewBinding.inflate(LayoutInflater.from(context), this)
        val imgurActivity = context.scanForImgurBaseActivity()
        // Pause callbacks need a base activity found through the context. Without one, the error
        // is reported and this view gets no pause notifications.
        if (imgurActivity != null) {
            imgurActivity.addLifecycleListener(this)
        } else {
            CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(IllegalArgumentException("CardPostPreviewView must be used with an ImgurBaseActivity"))
        }

        // Only multi-item posts update the counter. The position is shown 1-based, so index 0 of 3
        // items formats with 1 and 3.
        bindings.contentRecyclerView.setOnMediaItemSelected { pagerIndex, cardMediaItemCount ->
            if (cardMediaItemCount > 1) {
                bindings.tvImagesCount.text = imagesCountString
                    .format(pagerIndex + 1, cardMediaItemCount)
                bindings.tvImagesCount.visibility = View.VISIBLE
            }
        }
    }

    fun bindMedia(
        postId: String,
        mediaItems: List<CardContent>,
    ) {
        // Only the single-item case hides the counter here. After that it stays hidden until a
        // selection callback reports more than one item.
        if (mediaItems.size == 1) {
            bindings.tvImagesCount.visibility = View.GONE
        }

        this.postId = postId
        bindings.contentRecyclerView.bind(postId = postId, mediaItems = mediaItems)
    }

    override fun onActivityPaused(activity: Activity?) {
        onUserScrolledFromPost()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Removes the list's scroll listeners once the view leaves the window.
        bindings.contentRecyclerView.clearOnScrollListeners()
    }

    // Notify the media items that the user scrolled away from this post
    fun onUserScrolledFromPost() {
        bindings.contentRecyclerView.onUserScrolledFromPost()
    }

    // Notify the media items that the user scrolled to this post
    fun onUserScrolledToPost() {
        bindings.contentRecyclerView.onUserScrolledToPost()
    }
}
