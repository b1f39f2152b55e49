package com.fenbelio.mobile.gallery.seenstate

/**
 * Manages logic around Seen state for posts.
 */
interface SeenStateManager {

    /**
     * Counts only posts still in the Seen set. Posts already moved to Hidden are not included, and
     * the count drops to 0 when Seen posts are hidden.
     */
    val numUnhiddenSeenPosts: Int

    val isAutoHideEnabled: Boolean

    /**
     * When false, every query reports nothing seen or hidden, and no changes are recorded.
     */
    val isFeatureEnabled: Boolean

    /**
     * Returns whether this post is currently hidden
     */
    fun isPostHidden(postId: String): Boolean

    /**
     * Returns whether this post has been seen or hidden
     */
    fun isPostSeenOrHidden(postId: String): Boolean

    /**
     * Sets all seen posts as Hidden post (call at start of new session).
     * Returns the number of Posts moved from Seen to Hidden
     */
    fun setAllSeenPostsToHidden(): Int

    /**
     * Adds a Seen post with the given post ID to the list of seen posts.
     */
    fun setPostSeen(postId: String)

    /**
     * Unhides all hidden posts so they don't get filtered from the feed.
     */
    fun unhideAllHiddenPosts()

}
