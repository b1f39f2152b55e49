/*
 * Inflates the post preview layout as the destination view and pads its root to match the system
 * window insets. getDestinationView creates the binding and registers an inset listener with the
 * Koin-provided SystemWindowInsetsProvider. onDestroyView unregisters that same listener and then
 * drops the binding, so insets are applied only while a view exists.
 */
package com.fenbelio.mobile.destinations.postpreview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updatePadding
import com.fenbelio.mobile.common.ui.systemwindowinsets.SystemWindowInsets
import com.fenbelio.mobile.common.ui.systemwindowinsets.SystemWindowInsetsProvider
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BaseNavDestinationFragment
import com.fenbelio.mobile.databinding.FragmentPreviewPostBinding
import org.koin.core.component.get

private const val POST_PREVIEW_LOCATION = "Post Preview"

/**
 * Base fragment for the post preview. Inflates the preview layout and keeps its padding in sync
 * with the system window insets.
 *
 * NOTE: The [locationName] is hardcoded to "Post Preview"
 */
open class BasePreviewPostNavFragment : BaseNavDestinationFragment() {

    override val locationName: String = POST_PREVIEW_LOCATION

    /**
     * Non-null only from getDestinationView until onDestroyView.
     */
    private var _binding: FragmentPreviewPostBinding? = null

    /**
     * Throws if read before the view is created or after it is destroyed, so subclasses may use it
     * only while the view exists.
     */
    protected val binding: FragmentPreviewPostBinding
        get() = _binding!!

    override fun getDestinationView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentPreviewPostBinding.inflate(layoutInflater, parent, false)
        get<SystemWindowInsetsProvider>().addWindowInsetsChangedListener(windowInsetsChangedListener)
        return binding.root
    }

    /**
     * Held as a single lambda instance so that onDestroyView removes the same reference that was
     * added.
     */
    private val windowInsetsChangedListener: (SystemWindowInsets) -> Unit = { systemWindowInsets ->
        applyWindowInsets(systemWindowInsets)
    }

    private fun applyWindowInsets(systemWindowInsets: SystemWindowInsets) {
        // If the binding is already null, an inset change does nothing.
        _binding?.root?.updatePadding(
            left = systemWindowInsets.leftInset,
            top = systemWindowInsets.topInset,
            right = systemWindowInsets.rightInset,
            bottom = systemWindowInsets.bottomInset,
        )
        _binding?.root?.requestLayout()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The listener is removed before the binding is cleared.
        get<SystemWindowInsetsProvider>().removeWindowInsetsChangedListener(windowInsetsChangedListener)
        _binding = null
    }
}
