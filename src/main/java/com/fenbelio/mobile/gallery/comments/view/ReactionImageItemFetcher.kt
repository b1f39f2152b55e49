/*
 * Looks up the image item behind a reaction image URL, answering from a cache shared by all
 * instances when it can. Otherwise it fetches the item from the API and reports the outcome to a
 * listener. fetchImageItem returns a cached item directly. On a miss it returns null after
 * starting a request whose result is cached and delivered on the main thread. Each uncached call
 * disposes the previous request, so only the latest URL reports back.
 */
package com.fenbelio.mobile.gallery.comments.view

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import android.util.LruCache
import androidx.compose.runtime.internal.StabilityInferred
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.common.model.ImageItem
import com.fenbelio.mobile.common.model.ImageItemResponse
import com.fenbelio.mobile.util.AndroidSafeStaticHolder
import com.fenbelio.mobile.util.ImgurUrlUtils

@StabilityInferred(parameters = 0)
internal class ReactionImageItemFetcher(fetchListener: Listener) {
    private val listenerHolder: AndroidSafeStaticHolder<Listener> =
        AndroidSafeStaticHolder(fetchListener)
    private var fetchDisposable: Disposable? = null
    private var url: String? = null

    private fun cacheImageItem(imageItemUrl: String, imageItem: ImageItem) {
        cachedImageItemList.put(imageItemUrl, imageItem)
    }

    fun fetchImageItem(imageItemUrl: String): ImageItem? {
        url = imageItemUrl
        // A hit returns at once with no listener call; a miss returns null, and the caller must
        // wait for onImageItemFetched or onImageItemFetchFailed.
        val cachedItem = cachedImageItemList[imageItemUrl]
        if (cachedItem != null) {
            return cachedItem
        } else {
            val gifHash: String? = ImgurUrlUtils.getHashFromUrl(imageItemUrl)
            if (fetchDisposable != null) {
                fetchDisposable!!.dispose()
            }

            fetchDisposable =
                ImgurApplication.component().api()
                    .imageItem(gifHash)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        Consumer { imageItemResponse: ImageItemResponse ->
                            val imageItem = imageItemResponse.data
                            cacheImageItem(imageItemUrl, imageItem!!)
                            listenerHolder.heldObj?.onImageItemFetched(imageItem)
                        },
                        Consumer<Throwable> {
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
        private const val MAX_CACHED_IMAGE_ITEMS: Int = 20

        /**
         * Held in the companion object, so every fetcher shares it; LruCache counts each entry as
         * size 1 by default, so adding a 21st URL evicts the least recently used one.
         */
        val cachedImageItemList: LruCache<String, ImageItem> = LruCache(MAX_CACHED_IMAGE_ITEMS)
    }
}
