/*
 * Feeds Glide's ListPreloader for a staggered post grid: given an adapter position, it picks the
 * item, decides whether its image is worth preloading, and builds a bitmap request sized to the
 * grid cell. The adapter's items and a Context arrive once through the constructor and are read
 * back from AndroidSafeStaticHolder on each call, so either may be null later, and every path
 * treats that as nothing to preload. getPreloadSize and getPreloadRequestBuilder derive the same
 * width and height from the shared gridImageViewWidth. Each Glide step runs through a companion
 * wrapper that checks whether DexBridge reports the Glide SDK enabled and times the call with
 * StartTimeStats.
 */
package com.fenbelio.mobile.view.gridadapter

import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import com.bumptech.glide.ListPreloader
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.fenbelio.mobile.gallery.inside.models.VideoViewModel
import com.fenbelio.mobile.imageloader.GlideApp
import com.fenbelio.mobile.imageloader.GlideRequest
import com.fenbelio.mobile.imageloader.GlideRequests
import com.fenbelio.mobile.imageloader.ThumbnailSizeChooser
import com.fenbelio.mobile.search.PostViewModel
import com.fenbelio.mobile.util.AndroidSafeStaticHolder
import com.fenbelio.mobile.util.MathUtils
import com.fenbelio.mobile.util.NetworkUtils
import com.fenbelio.mobile.view.grid.BaseGridItemView
import com.safedk.android.analytics.StartTimeStats
import com.safedk.android.internal.DexBridge
import com.safedk.android.utils.Logger
import java.util.Collections
import kotlin.math.roundToInt

class GridViewPreloaderDataProvider(context: Context, itemCallback: GetAdapterItemsCallback) : ListPreloader.PreloadModelProvider<Any>, ListPreloader.PreloadSizeProvider<Any> {
    
    private val contextHolder: AndroidSafeStaticHolder<Context>
    /**
     * The callback is reached only through the holder, and its heldObj can come back null, which
     * getPreloadItems treats as having no items.
     */
    private val getItemsHolder: AndroidSafeStaticHolder<GetAdapterItemsCallback>
    /**
     * The width is read once at construction, so a later change in cell width is not picked up by
     * this instance.
     */
    private val gridImageViewWidth: Int
    
    init {
        getItemsHolder = AndroidSafeStaticHolder(itemCallback)
        contextHolder = AndroidSafeStaticHolder(context)
        gridImageViewWidth = BaseGridItemView.getGridImageViewWidth()
    }
    
    /**
     * Returns at most one item. It returns an empty list when the callback is gone, when the
     * callback returns a null list, or when the entry at position is null. A position outside the
     * list is passed straight to get.
     */
    override fun getPreloadItems(position: Int): List<Any> {
        val getAdapterItemsCallback = getItemsHolder.heldObj
        val items = getAdapterItemsCallback?.getAdapterItems()
        val item = items?.get(position) ?: return Collections.emptyList<Any>()
        return listOf(item)
    }
    
    /**
     * Returns null for anything that is not a PostViewModel, when the held Context is gone, or
     * when the post is skipped. Otherwise it returns a bitmap request for the dynamic thumbnail
     * URL.
     */
    override fun getPreloadRequestBuilder(item: Any): RequestBuilder<*>? {
        // We can only create GlideRequest if we have access to reference a maintained Context
        if (item is PostViewModel && contextHolder.heldObj != null) {
            val context = contextHolder.heldObj!!
            
            val postViewModel = item as PostViewModel
            if (shouldSkipPreloadingPostImage(postViewModel)) {
                return null
            }
            
            // Size of GridImageView (assume square) reserved in UI
            val width = gridImageViewWidth
            
            // Determine the aspect ratio of the GridImageView
            val contentHeightRatio = postViewModel.height.toFloat() / width.toFloat()
            // Worked example with a width of 300: a post height of 900 gives a ratio of 3.0, which
            // is clamped to 2.0 for a 600 px cell. A post height of 150 gives 0.5, which is raised
            // to 0.75 for a 225 px cell.
            val constrainedHeightRatio = MathUtils.clamp(contentHeightRatio, 0.75f, 2.0f)
            val height = (width * constrainedHeightRatio).roundToInt()
            
            // The URL is chosen from the unclamped ratio and the current network class, while the
            // override below uses the clamped height.
            val thumbUrl = ThumbnailSizeChooser.dynamicThumbUrl(postViewModel.imageId,
                    width,
                    contentHeightRatio,
                    NetworkUtils.getNetworkClass(context))
            
            // Read this chain inside out: asBitmap, then load the URL, then override to width by
            // height, then apply the disk cache strategy from the static getter.
            return safedk_GlideRequest_diskCacheStrategy_7e5505d1c690cb962ece7cb5cf423ea8(
                    safedk_GlideRequest_override_5c9dfd0e5a6971624b374f93f0f06ed4(
                            safedk_GlideRequest_load_14df5a1c79c8fe44a666fd0f925e7989(
                                    safedk_GlideRequests_asBitmap_ce0f8da566370c4baa4af88f2b976410(GlideApp.with(context)),
                                    thumbUrl),
                            width, height),
                    safedk_getSField_s_a_6888983d6098143b9933e695ed95f0f3())
        }
        
        return null
    }
    
    /**
     * This must stay in step with getPreloadRequestBuilder, using the same skip test, clamp bounds
     * and rounding, so the size handed to ListPreloader matches the override on the request.
     */
    override fun getPreloadSize(item: Any, adapterPosition: Int, itemPosition: Int): IntArray? {
        if (item is PostViewModel) {
            val postViewModel = item as PostViewModel
            if (shouldSkipPreloadingPostImage(postViewModel)) {
                return null
            }
            // Size of GridImageView (assume square) reserved in UI
            val width = gridImageViewWidth
            
            // Determine the aspect ratio of the grid view
            val contentHeightRatio = postViewModel.height.toFloat() / width.toFloat()
            val constrainedHeightRatio = MathUtils.clamp(contentHeightRatio, 0.75f, 2.0f)
            val height = (width * constrainedHeightRatio).roundToInt()
            return intArrayOf(width, height)
        }
        return null
    }
    
    /**
     * A post is preloaded only when it has a non-empty imageId and its processingState is null,
     * empty, or equal to the COMPLETED apiResponse. Any other state is skipped.
     */
    private fun shouldSkipPreloadingPostImage(postViewModel: PostViewModel): Boolean {
        if (TextUtils.isEmpty(postViewModel.imageId)) {
            return true
        }
        if (postViewModel.processingState == null || (
                        postViewModel.processingState.isEmpty() ||
                                postViewModel.processingState ==
                                VideoViewModel.ProcessingStatus.COMPLETED.apiResponse)) {
            return false
        }
        return true
    }
    
    /**
     * Callback interface to access getAdapterItems
     */
    interface GetAdapterItemsCallback {
        /**
         * A null return makes getPreloadItems return an empty list.
         */
        fun getAdapterItems(): List<*>?
    }

    companion object {
        /**
         * Each wrapper below follows one pattern: it logs a fixed label, then returns DexBridge's
         * generated empty object when the Glide SDK is reported disabled. Otherwise it brackets
         * the real Glide call with startMeasure and stopMeasure and returns its result.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun safedk_GlideRequest_diskCacheStrategy_7e5505d1c690cb962ece7cb5cf423ea8(request: GlideRequest<Bitmap>,
                strategy: DiskCacheStrategy?): GlideRequest<Bitmap> {
            Logger.d("Glide|SafeDK: Call> Lcom/fenbelio/mobile/imageloader/GlideRequest;->diskCacheStrategy(Lcom/bumptech/glide/load/b/s;)Lcom/fenbelio/mobile/imageloader/GlideRequest;")
            if (!DexBridge.isSDKEnabled("com.bumptech.glide")) {
                return DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/imageloader/GlideRequest;") as GlideRequest<Bitmap>
            }
            val instance = StartTimeStats.getInstance()
            instance.startMeasure("com.bumptech.glide",
                    "Lcom/fenbelio/mobile/imageloader/GlideRequest;->diskCacheStrategy(Lcom/bumptech/glide/load/b/s;)Lcom/fenbelio/mobile/imageloader/GlideRequest;")
            // The strategy is null only when the static getter saw Glide disabled, and in that
            // case this method has already returned above. So the non-null assertion holds as long
            // as the enabled state does not change between the two calls.
            val result = request.diskCacheStrategy(strategy!!)
            instance.stopMeasure("Lcom/fenbelio/mobile/imageloader/GlideRequest;->diskCacheStrategy(Lcom/bumptech/glide/load/b/s;)Lcom/fenbelio/mobile/imageloader/GlideRequest;")
            return result
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun safedk_GlideRequest_load_14df5a1c79c8fe44a666fd0f925e7989(request: GlideRequest<Bitmap>, url: String?): GlideRequest<Bitmap> {
            Logger.d("Glide|SafeDK: Call> Lcom/fenbelio/mobile/imageloader/GlideRequest;->load(Ljava/lang/String;)Lcom/fenbelio/mobile/imageloader/GlideRequest;")
            if (!DexBridge.isSDKEnabled("com.bumptech.glide")) {
                return DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/imageloader/GlideRequest;") as GlideRequest<Bitmap>
            }
            val instance = StartTimeStats.getInstance()
            instance.startMeasure("com.bumptech.glide",
                    "Lcom/fenbelio/mobile/imageloader/GlideRequest;->load(Ljava/lang/String;)Lcom/fenbelio/mobile/imageloader/GlideRequest;")
            // The URL may be null and is passed to Glide unchanged.
            val result = request.load(url)
            instance.stopMeasure("Lcom/fenbelio/mobile/imageloader/GlideRequest;->load(Ljava/lang/String;)Lcom/fenbelio/mobile/imageloader/GlideRequest;")
            return result
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun safedk_GlideRequest_override_5c9dfd0e5a6971624b374f93f0f06ed4(request: GlideRequest<Bitmap>, width: Int,
                height: Int): GlideRequest<Bitmap> {
            Logger.d("Glide|SafeDK: Call> Lcom/fenbelio/mobile/imageloader/GlideRequest;->override(II)Lcom/fenbelio/mobile/imageloader/GlideRequest;")
            if (!DexBridge.isSDKEnabled("com.bumptech.glide")) {
                return DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/imageloader/GlideRequest;") as GlideRequest<Bitmap>
            }
            val instance = StartTimeStats.getInstance()
            instance.startMeasure("com.bumptech.glide",
                    "Lcom/fenbelio/mobile/imageloader/GlideRequest;->override(II)Lcom/fenbelio/mobile/imageloader/GlideRequest;")
            val result = request.override(width, height)
            instance.stopMeasure("Lcom/fenbelio/mobile/imageloader/GlideRequest;->override(II)Lcom/fenbelio/mobile/imageloader/GlideRequest;")
            return result
        }

        /**
         * This wrapper starts the chain in getPreloadRequestBuilder, turning the request manager
         * from GlideApp.with into a bitmap request.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun safedk_GlideRequests_asBitmap_ce0f8da566370c4baa4af88f2b976410(requests: GlideRequests): GlideRequest<Bitmap> {
            Logger.d("Glide|SafeDK: Call> Lcom/fenbelio/mobile/imageloader/GlideRequests;->asBitmap()Lcom/fenbelio/mobile/imageloader/GlideRequest;")
            if (!DexBridge.isSDKEnabled("com.bumptech.glide")) {
                return DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/imageloader/GlideRequest;") as GlideRequest<Bitmap>
            }
            val instance = StartTimeStats.getInstance()
            instance.startMeasure("com.bumptech.glide",
                    "Lcom/fenbelio/mobile/imageloader/GlideRequests;->asBitmap()Lcom/fenbelio/mobile/imageloader/GlideRequest;")
            val result: GlideRequest<Bitmap> = requests.asBitmap()
            instance.stopMeasure("Lcom/fenbelio/mobile/imageloader/GlideRequests;->asBitmap()Lcom/fenbelio/mobile/imageloader/GlideRequest;")
            return result
        }

        @JvmStatic
        fun safedk_getSField_s_a_6888983d6098143b9933e695ed95f0f3(): DiskCacheStrategy? {
            Logger.d("Glide|SafeDK: SField> Lcom/bumptech/glide/load/b/s;->a:Lcom/bumptech/glide/load/b/s;")
            if (!DexBridge.isSDKEnabled("com.bumptech.glide")) {
                // Unlike the request wrappers, this one yields null rather than a generated object
                // when Glide is disabled.
                return null
            }
            val instance = StartTimeStats.getInstance()
            instance.startMeasure("com.bumptech.glide", "Lcom/bumptech/glide/load/b/s;->a:Lcom/bumptech/glide/load/b/s;")
            val strategy = DiskCacheStrategy.ALL
            instance.stopMeasure("Lcom/bumptech/glide/load/b/s;->a:Lcom/bumptech/glide/load/b/s;")
            return strategy
        }
    }
}
