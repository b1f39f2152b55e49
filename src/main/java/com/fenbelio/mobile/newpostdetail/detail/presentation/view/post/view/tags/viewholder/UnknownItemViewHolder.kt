/*
 * Fallback holder for tag-list items whose type is not TAG: it inflates the unknown-content layout
 * and its bind draws nothing, so an unexpected type shows an empty row instead of failing.
 */
package com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.view.tags.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder
import com.fenbelio.mobile.databinding.ItemPostContentUnknownBinding
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.view.tags.content.PostTagContent

class UnknownItemViewHolder(
  itemView: View,
  val bindings: ItemPostContentUnknownBinding
) : BaseViewHolder<PostTagContent>(itemView) {
  companion object {
    fun buildViewHolder(parent: ViewGroup): UnknownItemViewHolder {
      val binding = ItemPostContentUnknownBinding.inflate(LayoutInflater.from(parent.context), parent, false)
      return UnknownItemViewHolder(binding.root, binding)
    }
  }

  /**
   * Leaves the inflated layout unchanged for any content.
   */
  override fun bind(viewModel: PostTagContent) {
  }
}
