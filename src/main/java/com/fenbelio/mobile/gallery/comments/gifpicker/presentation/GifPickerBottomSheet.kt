package com.fenbelio.mobile.gallery.comments.gifpicker.presentation

import android.view.View
import android.view.ViewGroup
import com.fenbelio.mobile.engine.analytics.Location
import com.fenbelio.mobile.gallery.comments.gifpicker.presentation.view.GifPickerComposeView

/**
 * Opens the GIF picker sheet over the window that holds the anchor view.
 */
object GifPickerBottomSheet {

    /**
     * The picked GIF's URL goes to onGifPicked. The sheet leaves the window once it is dismissed,
     * picked or not.
     */
    fun show(anchor: View, location: Location, onGifPicked: (String) -> Unit) {
        val window = anchor.rootView as? ViewGroup ?: return
        val picker = GifPickerComposeView(anchor.context)
        picker.setLocation(location)
        picker.onGifPicked = onGifPicked
        picker.onDismissCallback = { window.removeView(picker) }
        window.addView(picker, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }
}
