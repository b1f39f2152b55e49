package com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.view.tags.view

import android.content.Context
import android.graphics.Outline
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewOutlineProvider
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.signature.ObjectKey
import com.fenbelio.mobile.common.kotlin.fromDpToPx
import com.fenbelio.mobile.common.ui.imageloader.DarkenImageTransformation
import com.fenbelio.mobile.common.ui.imageloader.ThumbnailSizeChooser
import com.fenbelio.mobile.common.ui.state.NetworkToggleState
import com.fenbelio.mobile.databinding.ViewPostDetailPostTagBinding
import com.fenbelio.mobile.util.NetworkUtils

/**
 * Corner radius of the tile, in dp.
 */
private const val CORNER_RADIUS_DP = 20

/**
 * Darkness amount applied to the tag background image.
 */
private const val DARKNESS_VALUE = 51

/**
 * PostTagView is a rectangular tile that is filled with the tags background image with the tag's title
 * overlayed as text. Additionally, there is a follow toggle that allows the user to follow the tag.
 *
 * Binding this view requires that the size is set prior to binding so that a [dynamicThumbUrl] can
 * be created and the tag image is loaded at the correct resolution. The canonical way of achieving
 * this is to wait for layout and then do any binding. The bind function handles this code.
 */
class PostTagView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val placeholderColor: Int by lazy {
        ResourcesCompat.getColor(resources, com.fenbelio.mobile.R.color.theme_gray_3, null)
    }

    /*
       Darkening transformation applied to every tag background image.
     */
    private val darkenImageTransformation: DarkenImageTransformation by lazy {
        DarkenImageTransformation().apply {
            this.darknessAmount = DARKNESS_VALUE
        }
    }

    /*
       We keep a copy of the currently bound tag because we need it to set the follow tag toggle state.
       If this tag is the same, the toggle is left as it is. However, if we have a new tag that is still
       waiting for network, we hide the toggle and let the bind function set its state.
     */
    private var tagName: String? = null
    private var backgroundTarget: CustomTarget<Bitmap>? = null
    private val bindings: ViewPostDetailPostTagBinding = ViewPostDetailPostTagBinding.inflate(LayoutInflater.from(context), this)
    var listener: Listener? = null

    init {
        // Clipping to the outline also rounds the background image and the child views.
        outlineProvider = ClipOutlineProvider()
        clipToOutline = true
        clipChildren = true
    }

    /**
     * May be called before layout; it then defers itself until the view has a size. Rebinding the
     * same tagName leaves the follow toggle's visibility alone.
     */
    fun bind(tagName: String, tagDisplayName: String, tagBgImageId: String, followState: NetworkToggleState) {
        /*
           It is really important that the size be set in order to pull the best resolution thumbnail for the tag's background image.
           If this view isn't laidout yet, we make sure it will get laidout and try again.
         */
        if (width == 0 || height == 0) {
            // A requestLayout issued during a layout pass is only postponed, so it is skipped
            // while one is running.
            if (!isInLayout) requestLayout()
            // Laid out with no pending pass means no layout change is coming, so retry once the
            // current pass has ended instead of waiting for a listener.
            if (isLaidOut && !isLayoutRequested) {
                post { bind(tagName, tagDisplayName, tagBgImageId, followState) }
                return
            }

            addOnLayoutChangeListener(object : OnLayoutChangeListener {
                override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    // Removed before rebinding so the listener fires once; the retry then sees the
                    // new size.
                    view.removeOnLayoutChangeListener(this)
                    bind(tagName, tagDisplayName, tagBgImageId, followState)
                }
            })
            return
        }

        // Only a new tag that is still waiting for network hides the toggle; tagFollowView.bind
        // sets its state below.
        if (this.tagName != tagName) {
            if (followState == NetworkToggleState.WAITING_FOR_NETWORK) {
                bindings.tagFollowView.visibility = View.INVISIBLE
            }
        }

        // Width and height are non-zero here, so the ratio never divides by zero; it is float
        // division, e.g. 200 wide by 400 high passes 2.
        val dynamicThumbUrl = ThumbnailSizeChooser.dynamicThumbUrl(
            tagBgImageId,
            width, height.toFloat() / width,
            NetworkUtils.getNetworkClass(context)
        )

        /*
           Load our image with a centre crop, darken it, key it to the tagName through the signature
           and show the placeholder color while it loads. On failure the background falls back to the
           placeholder color.
         */
        backgroundTarget?.let { Glide.with(context).clear(it) }
        backgroundTarget = Glide.with(context)
            .asBitmap()
            .load(dynamicThumbUrl)
            .centerCrop()
            .transform(darkenImageTransformation)
            .signature(ObjectKey(tagName))
            .placeholder(ColorDrawable(placeholderColor))
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    background = BitmapDrawable(resources, resource)
                }

                // Glide calls this when the request is cleared or replaced, after which the bitmap
                // must no longer be drawn, so the background drops it.
                override fun onLoadCleared(placeholder: Drawable?) {
                    background = placeholder
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    background = ColorDrawable(placeholderColor)
                }
            })

        // A blank display name falls back to the raw tagName.
        bindings.tagTitleTextView.text = if (tagDisplayName.isBlank()) tagName else tagDisplayName
        bindings.tagFollowView.bind(followState)

        // Set our tagName, so we don't make the toggle invisible when we recreate without a change.
        this.tagName = tagName

        // Listeners read listener at click time, so one assigned after bind is still used.
        bindings.tagOverlay.setOnClickListener {
            listener?.onTagClicked()
        }

        bindings.tagFollowView.setOnClickListener {
            listener?.onFollowTagClicked()
        }
    }

    /**
     * The outline depends on the current width and height, so it is rebuilt after every layout.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        invalidateOutline()
    }

    /**
     * Rounds the tile to CORNER_RADIUS_DP, converted to pixels once per provider instance.
     */
    class ClipOutlineProvider : ViewOutlineProvider() {
        private val cornerRadius = CORNER_RADIUS_DP.fromDpToPx()

        override fun getOutline(view: View, outline: Outline) {
            outline.setRoundRect(0, 0, view.width, view.height, cornerRadius)
        }
    }

    interface Listener {
        fun onFollowTagClicked()
        fun onTagClicked()
    }
}
