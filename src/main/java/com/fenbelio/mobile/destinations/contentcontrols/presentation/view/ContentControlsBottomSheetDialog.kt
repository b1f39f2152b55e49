/*
 * Shows ContentControlsView inside a Material bottom sheet that fills the full height and opens
 * expanded. On create it attaches the view and starts loading topics and muted tags. The fragment
 * then forwards tag selections and dismissal to the view and reads filtersChanged back through
 * this dialog.
 */
package com.fenbelio.mobile.destinations.contentcontrols.presentation.view

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.fenbelio.mobile.common.kotlin.getSafeViewParent
import org.koin.core.component.KoinComponent

/**
 * Bottom Sheet implementation of Content Controls page.
 */
class ContentControlsBottomSheetDialog(context: Context) : BottomSheetDialog(
    context
), KoinComponent {

    /**
     * Built during construction so the close button can be wired in init before onCreate runs; a
     * generated id gives the view a unique identifier.
     */
    private val view: ContentControlsView = ContentControlsView(context).apply {
        id = ViewCompat.generateViewId()
    }

    init {
        view.bindings.closeButton.setOnClickListener {
            dismiss()
        }
    }

    val filtersChanged: Boolean
        get() = view.filtersChanged

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(view)
        // Must follow setContentView, because the sheet container that becomes the view's parent
        // only exists once the content is set.
        makeItFullscreen(view)
        view.loadContentControls()
    }

    fun onDismiss() {
        view.onDismiss()
    }

    fun onTagSelected(tagName: String) {
        view.onTagSelected(tagName = tagName)
    }

    private fun makeItFullscreen(view: View) {
        ((view.getSafeViewParent()) as View).layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
