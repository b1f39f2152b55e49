package com.fenbelio.mobile.engine.analytics

import android.content.Context
import com.fenbelio.mobile.engine.sessionmanager.SessionManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.json.JSONObject

/**
 * The tracker registers itself with SessionManager when constructed, so every new user activity
 * session clears the collected ids and eventSent.
 */
class MostViralTracker(val appContext: Context) : SessionManager.NewSessionListener, KoinComponent {
    private val viewedPosts: HashSet<String> = HashSet()
    private var eventSent = false

    init {
        get<SessionManager>().addNewUserActivitySessionListener(this)
    }

    override fun onNewUserActivitySession() {
        reset()
    }

    fun reset() {
        viewedPosts.clear()
        eventSent = false
    }

    /**
     * Once eventSent is true, ids stop being collected. Repeated ids collapse in the set.
     */
    fun trackPostViewed(postId: String) {
        if (eventSent) {
            return
        }

        viewedPosts.add(postId)
    }

    /**
     * Reports, once a session, how many posts of the most viral grid were viewed before coming
     * back to it; nothing when none was.
     */
    fun triggerMostViralPostsViewedEvents() {
        if (eventSent || viewedPosts.isEmpty()) {
            return
        }
        get<DataAnalyticsTracker>().logEvent("Most Viral", "Posts Viewed", JSONObject(mapOf("Count" to viewedPosts.size)))
        eventSent = true
    }
}
