package com.fenbelio.mobile.gallery.grid

import com.fenbelio.mobile.engine.sessionmanager.SessionManager
import com.fenbelio.mobile.gallery.seenstate.SeenStateManager
import org.koin.core.component.KoinComponent

/**
 * Listener for new user activity sessions, which refreshes the gallery grid
 * with a new batch of content when auto hide is enabled.
 */
class GalleryGridNewSessionListener(
    private val presenter: GalleryGridPresenter,
) : SessionManager.NewSessionListener, KoinComponent {

    /**
     * Resolved from Koin on first access, not when the listener is constructed.
     */
    private val seenStateManager: SeenStateManager by lazy {
        getKoin().get<SeenStateManager>(SeenStateManager::class, null, null)
    }

    override fun onNewUserActivitySession() {
        // With auto hide off, a new session leaves the grid untouched. Otherwise the items are
        // cleared before the refresh is requested.
        if (seenStateManager.isAutoHideEnabled) {
            // Clear current adapter list
            presenter.view.clearAdapterItems()

            // Fetch new set of photos for this session
            presenter.requestGalleryRefresh()
        }
    }
}
