/*
 * Adapts PreloaderData to Glide's ListPreloader, turning list positions into items and items into
 * drawable requests.
 */
package preload

import com.bumptech.glide.ListPreloader.PreloadModelProvider
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager

internal class PreloadAdapter<DataT : Any>(
  private val requestManager: RequestManager,
  private val data: PreloaderData<DataT>
) : PreloadModelProvider<DataT> {
  /**
   * Each position yields exactly one item, read through the data accessor.
   */
  override fun getPreloadItems(position: Int): MutableList<DataT> = mutableListOf(data.dataAccessor(position))

  override fun getPreloadRequestBuilder(item: DataT): RequestBuilder<*> = data.buildRequest(requestManager, item)
}
