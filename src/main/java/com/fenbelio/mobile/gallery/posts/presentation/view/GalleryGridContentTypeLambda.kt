/*
 * Turns a grid index into the type value of the content item stored at that list position.
 */
package com.fenbelio.mobile.gallery.posts.presentation.view

import com.fenbelio.mobile.gallery.posts.presentation.view.content.GalleryGridContent

class GalleryGridContentTypeLambda(private val items: List<GalleryGridContent>) : Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        return items[index].type
    }
}
