/*
 * Bundles the item count, position lookup, per-item request transform and target size used for
 * preloading.
 */
package preload

import android.graphics.drawable.Drawable
import androidx.compose.ui.geometry.Size
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager

internal data class PreloaderData<DataT>(
  val dataSize: Int,
  val dataAccessor: (Int) -> DataT,
  val requestBuilderTransform: (DataT, RequestBuilder<Drawable>) -> RequestBuilder<Drawable>,
  val size: Size
) {
  /**
   * Starts a drawable request, then applies the item's transform.
   */
  fun buildRequest(requestManager: RequestManager, item: DataT): RequestBuilder<Drawable> = requestBuilderTransform(item, requestManager.asDrawable())
}
