/*
 * Shows the overlay for one post indicator on top of a thumbnail or player. displayIndicator first
 * hides the static icon, the dynamic text and the dynamic icon, then passes the overlay views that
 * fit the indicator's subtype to OverlayIconFactory. Each call starts from a blank state, so the
 * same view can be reused for another post.
 */
package com.fenbelio.mobile.common.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.fenbelio.mobile.common.kotlin.exhaustive
import com.fenbelio.mobile.common.ui.view.grid.overlays.OverlayIconFactory
import com.fenbelio.mobile.databinding.ViewPostIndicatorBinding
import com.fenbelio.mobile.newpostdetail.detail.data.model.post.GifPostIndicator
import com.fenbelio.mobile.newpostdetail.detail.data.model.post.NonePostIndicator
import com.fenbelio.mobile.newpostdetail.detail.data.model.post.ImagesPostIndicator
import com.fenbelio.mobile.newpostdetail.detail.data.model.post.PostIndicator
import com.fenbelio.mobile.newpostdetail.detail.data.model.post.VideoPostIndicator

/**
 * View that can be used to show any various [PostIndicator]
 * on an image thumbnail, video thumbnail or videoplayer.
 */
class PostIndicatorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with this view as the parent, and public so callers can reach the overlay views
     * directly.
     */
    val binding = ViewPostIndicatorBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Uses INVISIBLE rather than GONE, so the overlays keep their layout space while hidden.
     */
    private fun hideOverlays() {
        binding.overlayStaticIcon.visibility = View.INVISIBLE
        binding.overlayDynamicText.visibility = View.INVISIBLE
        binding.overlayDynamicIcon.visibility = View.INVISIBLE
    }

    fun displayIndicator(postIndicator: PostIndicator) {
        hideOverlays()
        // The when is the receiver of exhaustive, so it is an expression and the compiler needs a
        // branch for every PostIndicator subtype. NonePostIndicator leaves all overlays hidden.
        when (postIndicator) {
            is VideoPostIndicator -> OverlayIconFactory.setVideoWithSoundOverlay(binding.overlayStaticIcon)
            is GifPostIndicator -> OverlayIconFactory.setGifOverlay(binding.overlayStaticIcon)
            is ImagesPostIndicator -> OverlayIconFactory.setImageCountOverlay(
                binding.overlayDynamicText,
                binding.overlayDynamicIcon,
                postIndicator.imageCount
            )
            is NonePostIndicator -> Unit
        }.exhaustive
    }
}
