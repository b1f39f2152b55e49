/*
 * Holds a single composable lambda that draws GalleryErrorView at full width, which the
 * GalleryErrorView preview uses as its theme content.
 */
package com.fenbelio.mobile.common.ui.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal object ComposableSingletonsGalleryErrorViewKt {
    internal val lambda_555759819: @Composable () -> Unit = {
        GalleryErrorView(modifier = Modifier.fillMaxWidth())
    }
}
