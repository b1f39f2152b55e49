/*
 * Turns a grid index into a key by handing the content item at that position to the supplied key
 * function.
 */
package com.fenbelio.mobile.gallery.posts.presentation.view

import com.fenbelio.mobile.gallery.posts.presentation.view.content.GalleryGridContent

class GalleryGridKeyLambda(
    private val key: (Any) -> Any,
    private val items: List<GalleryGridContent>
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
