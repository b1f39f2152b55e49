package com.fenbelio.mobile.gallery.comments

import com.fenbelio.mobile.engine.analytics.DataAnalyticsTracker
import org.json.JSONObject
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Analytics of a post's comments: a comment started, a tap on a comment's inline image and a vote
 * on a comment.
 * Each event carries the comment's ids and the screen's contextual metadata, when there is some.
 */
object CommentAnalytics : KoinComponent {
    private const val NAME = "Comment"

    @JvmStatic
    fun trackInlineImageTap(commentId: String?, postId: String?, parentCommentId: String?, contextualMeta: Map<String, String>?) {
        log(
            "InlineImageTapped", contextualMeta,
            "commentId" to commentId, "postId" to postId, "parentCommentId" to parentCommentId
        )
    }

    /**
     * vote is the comment's vote after the tap: "up", "down", or null when the vote was taken back.
     */
    @JvmStatic
    fun trackCommentVote(postId: String?, commentId: String?, vote: String?, contentType: String?, contextualMeta: Map<String, String>?) {
        log(
            "CommentVoted", contextualMeta,
            "postId" to postId, "commentId" to commentId, "vote" to (vote ?: "veto"), "contentType" to contentType
        )
    }

    /**
     * A comment (or a reply to parentCommentId) was started from source; imageType is the kind of
     * link the replied-to comment previews, if any.
     */
    @JvmStatic
    fun trackCommentInitiated(postId: String?, parentCommentId: String?, imageType: String?, source: String?, contextualMeta: Map<String, String>?) {
        log(
            "CommentInitiated", contextualMeta,
            "postId" to postId, "parentCommentId" to parentCommentId, "imageType" to imageType, "source" to source
        )
    }

    /** The comment was shared or copied; shareType says how ("sharePermalink", "copyComment", "copyPermalink"). */
    @JvmStatic
    fun trackShareInvoked(commentId: String?, postId: String?, shareType: String?, contextualMeta: Map<String, String>?) {
        log("ShareInvoked", contextualMeta, "commentId" to commentId, "postId" to postId, "shareType" to shareType)
    }

    @JvmStatic
    fun trackReportInvoked(postId: String?, commentId: String?, contextualMeta: Map<String, String>?) {
        log("ReportInvoked", contextualMeta, "postId" to postId, "commentId" to commentId)
    }

    /** The comment's menu of further options was opened. */
    @JvmStatic
    fun trackAdvOptionsClick(commentId: String?, postId: String?, contextualMeta: Map<String, String>?) {
        log("AdvancedOptionsClicked", contextualMeta, "commentId" to commentId, "postId" to postId)
    }

    /** A reaction GIF search was run; source says how ("pressedSearchButton", "collectionSet"). */
    @JvmStatic
    fun trackReactionSearch(source: String?, query: String?) {
        log("ReactionSearched", null, "source" to source, "query" to query)
    }

    /** The reaction GIF search was left with nothing picked. */
    @JvmStatic
    fun trackReactionCancel(postId: String?, parentCommentId: String?) {
        log("ReactionCancelled", null, "postId" to postId, "parentCommentId" to parentCommentId)
    }

    /** A reaction GIF was picked from the results of query. */
    @JvmStatic
    fun trackReactionSelected(reactionId: String?, query: String?) {
        log("ReactionSelected", null, "reactionId" to reactionId, "query" to query)
    }

    private fun log(event: String, contextualMeta: Map<String, String>?, vararg attributes: Pair<String, String?>) {
        val json = JSONObject()
        attributes.forEach { (key, value) -> if (value != null) json.put(key, value) }
        contextualMeta?.forEach { (key, value) -> json.put(key, value) }
        get<DataAnalyticsTracker>().logEvent(NAME, event, json)
    }
}
