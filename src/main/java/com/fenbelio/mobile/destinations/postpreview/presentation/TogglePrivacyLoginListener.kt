package com.fenbelio.mobile.destinations.postpreview.presentation

import com.fenbelio.mobile.creation.preview.TogglePrivacy
import com.fenbelio.mobile.util.AccountUtils

/**
 * Login listener that shows the privacy dialog once the login has completed successfully
 */
internal class TogglePrivacyLoginListener(
    private val togglePrivacy: TogglePrivacy,
    private val fragment: LegacyPreviewPostNavFragment
) : AccountUtils.Listener {
    override fun onLoginCompleted(isLoggedIn: Boolean) {
        // A failed or cancelled login shows no dialog and changes nothing.
        if (isLoggedIn) {
            togglePrivacy.showDialog(PrivacyVisibilitySelected(fragment))
        }
    }
}
