package com.fenbelio.mobile.gallery.comments.view

import Ua.b_2
import Wa.g
import android.util.LruCache
import androidx.compose.runtime.internal.StabilityInferred
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.common.model.ImageItem
import com.fenbelio.mobile.common.model.ImageItemResponse
import com.fenbelio.mobile.util.AndroidSafeStaticHolder
import com.fenbelio.mobile.util.ImgurUrlUtils
import rb.a_2

@StabilityInferred(parameters = 0)
internal class ReactionImageItemFetcher(fetchListener: Listener) {
    private val listenerHolder: AndroidSafeStaticHolder<Listener> =
        AndroidSafeStaticHolder(fetchListener)
    private var fetchDisposable: b_2? = null
    private var url: String? = null

    private fun cacheImageItem(imageItemUrl: String, imageItem: ImageItem) {
        cachedImageItemList.put(imageItemUrl, imageItem)
    }

    /**
     * Returns a cached item at once. Otherwise it starts a fetch, returns null, and delivers the
     * result later through the listener.
     */
    fun fetchImageItem(imageItemUrl: String): ImageItem? {
        url = imageItemUrl
        val cachedItem = cachedImageItemList[imageItemUrl]
        if (cachedItem != null) {
            return cachedItem
        } else {
            val gifHash: String? = ImgurUrlUtils.getHashFromUrl(imageItemUrl)
            // Starting a new fetch disposes the previous one, so only the latest URL's result is
            // delivered.
            if (fetchDisposable != null) {
                fetchDisposable!!.dispose()
            }

            fetchDisposable =
                ImgurApplication.component().api()
                    .imageItem(gifHash)
                    .x(a_2.b())
                    .p(Sa.b_2.d())
                    .v(
                        g { imageItemResponse: ImageItemResponse ->
                            val imageItem = imageItemResponse.data
                            // Keyed by the full URL rather than the hash, so a later call with the
                            // same URL is a cache hit.
                            cacheImageItem(imageItemUrl, imageItem!!)
                            listenerHolder.heldObj?.onImageItemFetched(imageItem)
                        },
                        g<Throwable> {
                            listenerHolder.heldObj?.onImageItemFetchFailed(imageItemUrl)
                        }
                    )
        }
        return null
    }

    interface Listener {
        fun onImageItemFetched(imageItem: ImageItem)

        fun onImageItemFetchFailed(imageItemUrl: String)
    }

    companion object {
        /**
         * Shared by every fetcher instance. It holds up to 20 entries and evicts the least
         * recently used.
         */
        private const val MAX_CACHED_IMAGE_ITEMS: Int = 20

        val cachedImageItemList: LruCache<String, ImageItem> = LruCache(MAX_CACHED_IMAGE_ITEMS)
    }
}
