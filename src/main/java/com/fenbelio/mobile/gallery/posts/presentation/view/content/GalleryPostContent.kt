/*
 * Sealed base for post grid items that adds the page each post came from.
 */
package com.fenbelio.mobile.gallery.posts.presentation.view.content

import com.fenbelio.mobile.common.ui.view.newgrid.BindablePost

sealed class GalleryPostContent(type: Type) : GalleryGridContent(type), BindablePost {

    abstract val page: Int

}
