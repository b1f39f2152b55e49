package com.fenbelio.mobile.engine.blockedlist

/**
 * The posts the user chose to hide; feeds leave them out.
 */
interface BlockedListManager {

    fun isPostBlocked(postId: String): Boolean

    fun blockPost(postId: String)
}
