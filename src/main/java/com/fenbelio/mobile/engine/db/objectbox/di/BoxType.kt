/*
 * Constants used as Koin qualifiers to tell injected ObjectBox boxes apart.
 */
package com.fenbelio.mobile.engine.db.objectbox.di

enum class BoxType {
    POSTS,
    GALLERY_POSTS,
    ACTIVE_VIDEO,
    RELATED_CONTENT,
    POST_COMMENTS,
    MEH_VOTES,
}
