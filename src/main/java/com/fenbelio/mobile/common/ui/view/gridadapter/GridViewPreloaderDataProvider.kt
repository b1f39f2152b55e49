/*
 * Feeds Glide's list preloader so grid images are fetched before they scroll into view: for each
 * adapter position it gives the item, a request builder and a target size. Items come through a
 * callback and requests need a context, both held in AndroidSafeStaticHolder; if either is gone,
 * nothing is preloaded. Only BindableGridPost and PostViewModel items produce requests, and every
 * other type yields null. For each item, the size and the request use the same width and clamped
 * height, so the reported size matches the request's override.
 */
package com.fenbelio.mobile.common.ui.view.gridadapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.ListPreloader.PreloadModelProvider
import com.bumptech.glide.ListPreloader.PreloadSizeProvider
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.fenbelio.mobile.common.ui.imageloader.ThumbnailSizeChooser
import com.fenbelio.mobile.common.ui.view.grid.BaseGridItemView
import com.fenbelio.mobile.common.ui.view.newgrid.BindableGridPost
import com.fenbelio.mobile.common.ui.view.newgrid.BindablePost
import com.fenbelio.mobile.gallery.inside.models.VideoViewModel
import com.fenbelio.mobile.search.PostViewModel
import com.fenbelio.mobile.util.AndroidSafeStaticHolder
import com.fenbelio.mobile.util.MathUtils
import com.fenbelio.mobile.util.NetworkUtils
import java.util.Collections
import kotlin.math.roundToInt

class GridViewPreloaderDataProvider(
    context: Context,
    itemCallback: GetAdapterItemsCallback
) :
    PreloadModelProvider<Any>,
    PreloadSizeProvider<Any>
{
    interface GetAdapterItemsCallback {
        fun getAdapterItems(): List<*>
    }

    private val getItemsHolder: AndroidSafeStaticHolder<GetAdapterItemsCallback> =
        AndroidSafeStaticHolder(itemCallback)
    private val contextHolder: AndroidSafeStaticHolder<Context> = AndroidSafeStaticHolder(context)
    /**
     * Read once at construction; every ratio and size below is relative to it, so a later change
     * in grid width is not picked up.
     */
    private val gridImageViewWidth: Int = BaseGridItemView.getGridImageViewWidth()



    override fun getPreloadItems(position: Int): List<Any> {
        // Gives at most one item per position; a released callback or a null item yields an empty
        // list, and nothing is preloaded for that position.
        val adapterItem = getItemsHolder.heldObj?.getAdapterItems()?.get(position)
        return if (adapterItem == null) {
            Collections.emptyList()
        } else {
            listOf(adapterItem)
        }
    }

    /**
     * Dispatches on type: BindablePost goes to the private overload, PostViewModel is handled
     * inline, and anything else gets no request.
     */
    override fun getPreloadRequestBuilder(item: Any): RequestBuilder<Drawable?>? {
        return when (item) {
            is BindablePost -> getPreloadRequestBuilder(item)
            is PostViewModel -> {
                // If the context has been released, let yields null and no request is made.
                contextHolder.heldObj?.let { context ->

                    if (shouldSkipPreloadingPostImage(item)) {
                        return null
                    }

                    // Worked example with width 300: height 900 gives ratio 3.0, clamped to 2, so
                    // the override is 300x600; height 150 gives 0.5, clamped to 0.75, so 300x225.
                    // The URL receives the unclamped ratio and only the override uses the clamped
                    // one.
                    val heightRatio = item.height.toFloat() / gridImageViewWidth
                    val clampedHeightRatio = MathUtils.clamp(heightRatio, 0.75f, 2f)

                    val dynamicThumbUrl = ThumbnailSizeChooser.dynamicThumbUrl(
                        item.imageId,
                        gridImageViewWidth,
                        heightRatio,
                        NetworkUtils.getNetworkClass(context)
                    )


                    Glide.with(context).asDrawable().load(dynamicThumbUrl)
                        .override(gridImageViewWidth, (gridImageViewWidth * clampedHeightRatio).roundToInt())
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                }
            }
            else -> null
        }
    }

    /**
     * Must stay in step with getPreloadRequestBuilder: a skipped post or an unknown type returns
     * null here as well.
     */
    override fun getPreloadSize(item: Any, adapterPosition: Int, perItemPosition: Int): IntArray? {
        return when (item) {
            is BindablePost -> getPreloadSize(item)
            is PostViewModel -> {
                if (shouldSkipPreloadingPostImage(item)) {
                    return null
                }

                val heightRatio = item.height.toFloat() / gridImageViewWidth
                val clampedHeightRatio = MathUtils.clamp(heightRatio, 0.75f, 2f)

                return intArrayOf(
                    gridImageViewWidth,
                    (gridImageViewWidth * clampedHeightRatio).roundToInt()
                )
            }
            else -> null
        }
    }

    /**
     * A BindablePost that is not a BindableGridPost gets a 0x0 size.
     */
    private fun getPreloadSize(item: BindablePost): IntArray {
        if (item is BindableGridPost) {

            // Uses the thumbnail height, not a full image height, with the same clamping as the
            // PostViewModel case.
            val heightRatio = item.thumbHeight.toFloat() / gridImageViewWidth
            val clampedHeightRatio = MathUtils.clamp(heightRatio, 0.75f, 2f)

            return intArrayOf(gridImageViewWidth, (gridImageViewWidth * clampedHeightRatio).roundToInt())
        }
        return intArrayOf(0, 0)
    }

    private fun getPreloadRequestBuilder(post: BindablePost): RequestBuilder<Drawable?>? {
        if (contextHolder.heldObj != null && post is BindableGridPost) {
            val context = contextHolder.heldObj!!

            val heightRatio = post.thumbHeight.toFloat() / gridImageViewWidth
            val clampedHeightRatio = MathUtils.clamp(heightRatio, 0.75f, 2f)

            // Here the URL is built from postId, whereas the PostViewModel path uses imageId.
            val dynamicThumbUrl = ThumbnailSizeChooser.dynamicThumbUrl(
                post.postId,
                gridImageViewWidth,
                heightRatio,
                NetworkUtils.getNetworkClass(context)
            )

            return Glide.with(context).asDrawable().load(dynamicThumbUrl)
                .override(gridImageViewWidth, (gridImageViewWidth * clampedHeightRatio).roundToInt())
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
        }
        return null
    }

    /**
     * Skips posts with no image id, and posts whose processing state is non-empty but not the
     * completed value; a null or empty state counts as ready.
     */
    private fun shouldSkipPreloadingPostImage(post: PostViewModel): Boolean {
        return if (TextUtils.isEmpty(post.imageId)) {
            true
        } else if (post.processingState != null && post.processingState.isNotEmpty()) {
            post.processingState != VideoViewModel.ProcessingStatus.COMPLETED.apiResponse
        } else {
            false
        }
    }
}
