/*
 * Builds a PixelSize from packed constraints or from a request builder's w() and v() values,
 * returning null unless both dimensions pass isValidDimension.
 */
package preload

import androidx.compose.ui.unit.Constraints
import com.bumptech.glide.RequestBuilder
import sizing.PixelSize
import sizing.isValidDimension

public fun constraintsToIntSize(constraints: Long): PixelSize? {
  // Each axis falls back to Int.MIN_VALUE when its check fails, leaving isValidDimension to
  // decide.
  val width = if (Constraints.h(constraints)) Constraints.l(constraints) else Int.MIN_VALUE
  val height = if (Constraints.g(constraints)) Constraints.k(constraints) else Int.MIN_VALUE

  return if (width.isValidDimension() && height.isValidDimension()) {
    PixelSize(width, height)
  } else null
}

public fun RequestBuilder<*>.hasFixedSize(): Boolean = w().isValidDimension() && v().isValidDimension()

public fun RequestBuilder<*>.fixedIntSizeOf(): PixelSize? = if (hasFixedSize()) PixelSize(w(), v()) else null
