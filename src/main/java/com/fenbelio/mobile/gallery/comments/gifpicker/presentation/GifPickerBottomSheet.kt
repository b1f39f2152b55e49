package com.fenbelio.mobile.gallery.comments.gifpicker.presentation

import android.view.View
import com.fenbelio.mobile.engine.analytics.Location

/**
 * Opens the GIF picker sheet over the window that holds the anchor view; the picked GIF's URL goes
 * to onGifPicked.
 *
 * Stand-in for now: the picker's view (gifpicker/presentation/view/GifPickerComposeView and its
 * view model, use cases and APIs) is not built yet, so nothing opens and nothing is picked.
 */
object GifPickerBottomSheet {

    @Suppress("UNUSED_PARAMETER")
    fun show(anchor: View, location: Location, onGifPicked: (String) -> Unit) = Unit
}
