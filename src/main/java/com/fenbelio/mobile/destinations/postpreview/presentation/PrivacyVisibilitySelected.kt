/*
 * Adapts a Boolean callback to the fragment by passing the chosen visibility unchanged to
 * onPostVisibilitySelected.
 */
package com.fenbelio.mobile.destinations.postpreview.presentation

internal class PrivacyVisibilitySelected(
    private val fragment: LegacyPreviewPostNavFragment
) : Function1<Boolean, Unit> {
    override fun invoke(isVisible: Boolean) {
        fragment.onPostVisibilitySelected(isVisible)
    }
}
