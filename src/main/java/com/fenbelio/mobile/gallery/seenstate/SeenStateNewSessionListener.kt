/*
 * At the start of each new user activity session, moves every Seen post to Hidden, but only when
 * auto-hide is enabled.
 */
package com.fenbelio.mobile.gallery.seenstate

import com.fenbelio.mobile.engine.sessionmanager.SessionManager
import org.koin.core.component.KoinComponent

class SeenStateNewSessionListener() : SessionManager.NewSessionListener, KoinComponent {

    /**
     * Resolved lazily, since SeenStateManagerImpl creates this listener during its own init,
     * before that manager has finished constructing.
     */
    private val seenStateManager: SeenStateManager by lazy {
        getKoin().get<SeenStateManager>()
    }

    override fun onNewUserActivitySession() {
        if (seenStateManager.isAutoHideEnabled) {
            seenStateManager.setAllSeenPostsToHidden()
        }
    }

}
