/*
 * Logs engagement-bar actions on posts through two sinks. Actions tied to a post go as JSON
 * properties to the DataAnalyticsTracker resolved from Koin. Favorite, share and vote are sent to
 * Firebase Analytics through the application component, with an empty Bundle and no parameters.
 * Only the JSON events carry a post id.
 */
package com.fenbelio.mobile.engine.analytics

import android.os.Bundle
import com.fenbelio.mobile.ImgurApplication
import org.json.JSONObject
import org.koin.core.component.KoinComponent

class EngagementBarAnalytics : KoinComponent {

    enum class Source(val sourceName: String) {
        ENGAGEMENT_BAR("Engagement Bar"),
        OVERFLOW("Overflow Settings")
    }

    private enum class Attributes(val attrName: String) {
        ID("Identifier"),
        SOURCE("Source"),
        UPVOTES("Upvotes"),
    }

    fun trackBirthdayCake(postId: String) {
        JSONObject().apply {
            put(Attributes.ID.attrName, postId)
        }.also {
            getKoin().get<DataAnalyticsTracker>().logEvent(BRAND, BIRTHDAY_CAKE_INTERACTED, it)
        }
    }

    fun trackFavorite() {
        ImgurApplication.component().firebaseAnalytics().logEvent(POST_FAVORITE, Bundle.EMPTY)
    }

    fun trackPostAnalyticsViewed(
        postId: String,
        upvotes: Int,
        source: Source
    ) {
        // For ("p1", 12, OVERFLOW) the payload is {"Identifier":"p1","Source":"Overflow
        // Settings","Upvotes":12}, and upvotes stay a JSON number.
        JSONObject().apply {
            put(Attributes.ID.attrName, postId)
            put(Attributes.SOURCE.attrName, source.sourceName)
            put(Attributes.UPVOTES.attrName, upvotes)
        }.also {
            getKoin().get<DataAnalyticsTracker>().logEvent(POST, POST_ANALYTICS_VIEWED, it)
        }
    }

    fun trackShare() {
        ImgurApplication.component().firebaseAnalytics().logEvent(POST_SHARE, Bundle.EMPTY)
    }

    /**
     * One method covers both directions, and false selects post_downvote, so there is no neutral
     * or removed-vote event here.
     */
    fun trackVote(isUpvote: Boolean) {
        ImgurApplication.component().firebaseAnalytics().logEvent(
            if (isUpvote) {
                POST_UPVOTE
            } else {
                POST_DOWNVOTE
            },
            Bundle.EMPTY
        )
    }
}

private const val BIRTHDAY_CAKE_INTERACTED = "Anniversary Cake Interacted"
private const val BRAND = "Brand"
private const val POST = "Post"

private const val POST_ANALYTICS_VIEWED = "Analytics Viewed"

/**
 * These Firebase event names use lowercase snake case, unlike the spaced names sent to the other
 * tracker.
 */
private const val POST_DOWNVOTE = "post_downvote"
private const val POST_FAVORITE = "post_favorite"
private const val POST_SHARE = "post_share"
private const val POST_UPVOTE = "post_upvote"
