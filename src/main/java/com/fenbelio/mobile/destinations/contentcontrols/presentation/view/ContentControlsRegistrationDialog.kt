/*
 * Shows the same ContentControlsView in a plain dialog styled with DefaultDialog. On create it
 * loads topics with the flag set to true, plus muted tags. Unlike the bottom sheet version, it
 * offers no filtersChanged or tag selection hook.
 */
package com.fenbelio.mobile.destinations.contentcontrols.presentation.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.core.view.ViewCompat
import com.fenbelio.mobile.R
import org.koin.core.component.KoinComponent

/**
 * Dialog implementation of Content Controls page.
 */
class ContentControlsRegistrationDialog(context: Context) : Dialog(context, R.style.DefaultDialog), KoinComponent {

    private val view: ContentControlsView = ContentControlsView(context).apply {
        id = ViewCompat.generateViewId()
    }

    init {
        view.bindings.closeButton.setOnClickListener {
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(view)

        // Differs from the bottom sheet only in passing true to loadTopics.
        view.loadFiltersFromRemoteConfig()
    }

    /**
     * Handle actions to be performed on dismiss
     */
    fun onDismiss() {
        view.onDismiss()
    }
}
