/*
 * Holds a grid row that only shows the placeholder layout. It adds no binding logic or listeners,
 * so binding is left entirely to BaseGridViewHolder.
 */
package com.fenbelio.mobile.gallery.posts.presentation.view.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.fenbelio.mobile.common.ui.view.newgrid.BaseGridViewHolder
import com.fenbelio.mobile.databinding.ItemTagGridPostPlaceholderBinding
import com.fenbelio.mobile.gallery.posts.presentation.view.content.GalleryGridContent
import org.koin.core.component.KoinComponent

class PostPlaceholderViewHolder(
    bindings: ItemTagGridPostPlaceholderBinding
) : BaseGridViewHolder<GalleryGridContent>(bindings.root), KoinComponent {

    companion object {
        /**
         * Builds the holder around a freshly inflated placeholder layout that is not attached to
         * the parent.
         */
        fun buildViewHolder(parent: ViewGroup): PostPlaceholderViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return PostPlaceholderViewHolder(
                bindings = ItemTagGridPostPlaceholderBinding.inflate(inflater, parent, false)
            )
        }
    }
}
