/*
 * Shows the picture a comment links to and reports how the load went. A direct GIF link goes
 * straight to loadGif. An image link is first resolved by the fetcher, either at once or later
 * through fetchListener; show then plays it through GifViewTarget if animated, or loads it as a
 * plain Glide image. Both paths report success or failure to the ReactionPreviewListener, which
 * also receives taps and long presses together with the current image item.
 */
package com.fenbelio.mobile.gallery.comments.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.fenbelio.mobile.common.model.ImageItem
import pl.droidsonroids.gif.GifImageView

/**
 * The image or gif that a comment links to, shown under the comment's text. An image link is
 * first resolved to its image item (through [ReactionImageItemFetcher]); a Giphy link is played
 * as a gif straight away. Taps, long presses and the load's outcome go to the
 * [ReactionPreviewListener].
 */
class ReactionPreviewView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val imageView = GifImageView(context).apply { adjustViewBounds = true }
    private var reactionListener: ReactionPreviewListener? = null
    /**
     * The item behind the current image link. It is null for a GIF link and until a fetch returns,
     * and in those cases taps pass null.
     */
    private var imageItem: ImageItem? = null

    private val gifListener = object : GifViewTarget.Listener {
        override fun onGifPlayingSuccessfully() {
            reactionListener?.onReactionLoaded()
        }

        override fun onGifPlaybackException(exception: Exception, url: String) {
            reactionListener?.onReactionLoadFailed(exception)
        }
    }

    /**
     * An item that arrives later goes through show. A failure is reported as an exception naming
     * the link, because the fetcher passes back only the URL.
     */
    private val fetchListener = object : ReactionImageItemFetcher.Listener {
        override fun onImageItemFetched(imageItem: ImageItem) {
            show(imageItem)
        }

        override fun onImageItemFetchFailed(imageItemUrl: String) {
            reactionListener?.onReactionLoadFailed(RuntimeException("Could not fetch the image of $imageItemUrl"))
        }
    }

    private val fetcher = ReactionImageItemFetcher(fetchListener)

    init {
        addView(imageView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        setOnClickListener { reactionListener?.onReactionClicked(imageItem) }
        // With no listener the long press returns false, so the event is not consumed.
        setOnLongClickListener { reactionListener?.onReactionLongClicked(imageItem) ?: false }
    }

    fun setReactionListener(listener: ReactionPreviewListener?) {
        reactionListener = listener
    }

    fun setGiphyLink(link: String) {
        imageItem = null
        loadGif(link)
    }

    /**
     * A link already fetched shows at once; otherwise it shows when its image item arrives.
     */
    fun setImgurLink(link: String) {
        imageItem = null
        // Clears the previous picture so it does not stay on screen while the new link is fetched.
        imageView.setImageDrawable(null)
        fetcher.fetchImageItem(link)?.let { show(it) }
    }

    private fun show(item: ImageItem) {
        imageItem = item
        // An item without a link is still kept for taps, but nothing is loaded and the listener
        // hears neither success nor failure.
        val link = item.link ?: return
        if (item.isAnimated) {
            loadGif(link)
        } else {
            Glide.with(this).load(link).listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                    reactionListener?.onReactionLoadFailed(e ?: RuntimeException("Could not load $link"))
                    // Returning false lets Glide continue its usual failure handling on the
                    // target.
                    return false
                }

                override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    reactionListener?.onReactionLoaded()
                    return false
                }
            }).into(imageView)
        }
    }

    private fun loadGif(link: String) {
        // Loads the raw bytes rather than a decoded drawable; GifViewTarget receives them along
        // with the link, and its outcome reaches gifListener.
        Glide.with(this).`as`(ByteArray::class.java).load(link).into(GifViewTarget(gifListener, imageView, link))
    }
}
