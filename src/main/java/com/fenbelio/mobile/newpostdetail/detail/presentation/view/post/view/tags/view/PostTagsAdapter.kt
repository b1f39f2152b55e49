/*
 * Feeds post tags into view holders: each item's type id chooses the holder, so the TAG type gets
 * PostTagViewHolder and any other type gets UnknownItemViewHolder. A full bind goes through the
 * base adapter, while a TagStateChange payload rewrites the stored item with a new follow state
 * and rebinds only that row.
 */
package com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.view.tags.view

import android.view.ViewGroup
import com.fenbelio.mobile.common.ui.state.NetworkToggleState
import com.fenbelio.mobile.common.ui.view.adapter.BaseAdapter
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.view.tags.content.PostTagContent
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.view.tags.content.Tag
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.view.tags.viewholder.PostTagViewHolder
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.view.tags.viewholder.UnknownItemViewHolder

class PostTagsAdapter : BaseAdapter<PostTagContent>() {

  sealed class Payload {
    /**
     * Carries the follow state a tag row should show, sent as a partial-update payload.
     */
    class TagStateChange(val state: NetworkToggleState)
  }

  override fun getItemViewType(position: Int): Int {
    return itemList[position].type.adapterTypeId
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<PostTagContent> {
    return when (PostTagContent.getTypeFromAdapterTypeId(viewType)) {
      PostTagContent.Type.TAG -> PostTagViewHolder.buildViewHolder(parent)
      else -> UnknownItemViewHolder.buildViewHolder(parent)
    }
  }

  override fun onBindViewHolder(holder: BaseViewHolder<PostTagContent>, position: Int, payloads: MutableList<Any>) {
    if (payloads.isEmpty()) {
      super.onBindViewHolder(holder, position)
    } else (payloads[0] as? Payload.TagStateChange)?.let { payload ->
      (itemList[position] as Tag).let {
        // Only the first payload is read, and any other payload type leaves the holder untouched.
        // The item must be a Tag here. Storing the copy keeps later full binds and diffs on the
        // new state.
        itemList[position] = it.copy(followState = payload.state)
      }
      holder.bind(itemList[position])
    }
  }
}
