/*
 * Attaches a ContentControlsComposeView to the root view group of the given view, passing in the
 * change callback and both muted-topic flags. When the view reports dismissal, it removes itself
 * from that root.
 */
package com.fenbelio.mobile.gallery.contentcontrols.view

import android.view.View
import com.fenbelio.mobile.common.kotlin.rootViewGroupSafely

class ContentControlsBottomSheet {
    companion object {
        fun show(
            viewRef: View,
            shouldMutedTopicsBeExpanded: Boolean = false,
            shouldApplyMutedDefaults: Boolean = false,
            onChangeCallback: () -> Unit,
            onDismissCallback: (() -> Unit)? = null
        ) {
            // Without a root ViewGroup nothing is shown, and neither callback is ever invoked.
            val rootView = viewRef.rootViewGroupSafely ?: return
            val composeView = ContentControlsComposeView(
                context = viewRef.context
            ).apply {
                setOnDismissCallback {
                    // The view is detached before the caller's dismiss callback runs.
                    rootView.removeView(this)
                    onDismissCallback?.invoke()
                }
                setOnChangeCallback(onChangeCallback)
                setShouldMutedTopicsBeExpandedByDefault(shouldMutedTopicsBeExpanded)
                setShouldApplyMutedTopicDefaults(shouldApplyMutedDefaults)
            }
            // Added only after every setter has run, so the view starts fully configured.
            rootView.addView(composeView)
        }
    }
}
