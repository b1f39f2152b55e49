package com.fenbelio.mobile.gallery.comments.reactions

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.fenbelio.mobile.engine.analytics.Location

/**
 * The content of ReactionsPickerActivity. It holds only what the activity calls: the location the
 * picker was opened from, and back, which closes the picker with nothing picked.
 */
class ReactionsPickerHostView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private var location: Location = Location.NONE

    fun setLocation(location: Location) {
        this.location = location
    }

    fun onBackPressed() {
        (context as? Activity)?.finish()
    }
}
