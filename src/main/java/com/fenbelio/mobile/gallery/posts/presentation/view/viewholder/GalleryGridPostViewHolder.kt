/*
 * Concrete gallery grid post tile. It inflates the grid post layout and exposes that layout's id
 * to the base class. Taps on the layout go to the base class's onPostItemClicked with the
 * currently bound post.
 */
package com.fenbelio.mobile.gallery.posts.presentation.view.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.fenbelio.mobile.databinding.ItemGalleryGridPostBinding
import com.fenbelio.mobile.gallery.posts.presentation.view.content.GalleryPostContent

class GalleryGridPostViewHolder(
    bindings: ItemGalleryGridPostBinding
) : GalleryPostViewHolder(bindings.root) {
    override val gridPostConstraintLayoutId: Int = bindings.rootGalleryGridPostLayout.id

    init {
        // Installed once at construction; a tap before any post has been bound does nothing
        // because boundItem is still null.
        bindings.rootGalleryGridPostLayout.setOnClickListener {
            boundItem?.let { galleryPostContent: GalleryPostContent ->
                this.onPostItemClicked(galleryPostContent)
            }
        }
    }

    companion object {
        fun buildViewHolder(parent: ViewGroup): GalleryGridPostViewHolder {
            val bindings = ItemGalleryGridPostBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )

            return GalleryGridPostViewHolder(bindings)
        }
    }
}
