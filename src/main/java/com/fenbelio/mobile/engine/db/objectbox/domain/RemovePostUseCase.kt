package com.fenbelio.mobile.engine.db.objectbox.domain

interface RemovePostUseCase {
    /**
     * Removes the stored post with this id, with its comments.
     */
    fun execute(postId: String)
}
