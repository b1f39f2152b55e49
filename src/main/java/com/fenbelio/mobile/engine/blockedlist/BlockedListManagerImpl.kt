/*
 * Stores the ids of hidden posts and answers whether a post is hidden. It loads the ids saved in
 * private preferences once, at construction, into an in-memory set. Reads check that set, and each
 * block adds to it and saves the whole set back.
 */
package com.fenbelio.mobile.engine.blockedlist

import android.content.Context
import java.util.Collections

private const val PREFS_NAME = "blocked_list"
private const val KEY_BLOCKED_POSTS = "blocked_posts"

/**
 * Keeps the hidden post ids in the app's preferences, so they stay hidden after a restart.
 */
class BlockedListManagerImpl(applicationContext: Context) : BlockedListManager {

    /**
     * MODE_PRIVATE keeps the file readable only by this app.
     */
    private val prefs = applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * The stored set is copied, because the set that getStringSet returns must not be modified. On
     * first run nothing is stored, so the null default becomes an empty set.
     */
    private val blockedPosts: MutableSet<String> =
        Collections.synchronizedSet(HashSet(prefs.getStringSet(KEY_BLOCKED_POSTS, null).orEmpty()))

    /**
     * Reads only memory, never preferences.
     */
    override fun isPostBlocked(postId: String): Boolean = blockedPosts.contains(postId)

    override fun blockPost(postId: String) {
        // The add and the copy share one lock, so a save never snapshots a set another thread is
        // changing.
        synchronized(blockedPosts) {
            blockedPosts.add(postId)
            // A fresh copy is written each time, and apply saves it in the background. Blocking
            // the same id twice stores the same set again.
            prefs.edit().putStringSet(KEY_BLOCKED_POSTS, HashSet(blockedPosts)).apply()
        }
    }
}
