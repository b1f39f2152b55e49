/*
 * Supplies tag rows to the list adapter. getItemViewType turns each item's type into an integer
 * id, and onCreateViewHolder reads that id back to choose a holder; only tag items get a
 * TagViewHolder.
 */
package com.fenbelio.mobile.destinations.newpostpreview.presentation.view

import android.view.ViewGroup
import com.fenbelio.mobile.common.kotlin.getSafely
import com.fenbelio.mobile.common.ui.view.adapter.BaseAdapter
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder
import com.fenbelio.mobile.destinations.newpostpreview.presentation.view.viewholder.TagViewHolder

class PostPreviewTagsContentAdapter : BaseAdapter<PostPreviewTagsContent>() {

  /**
   * Every type except TAG throws here, so an item whose type falls back to UNKNOWN fails when its
   * view is created.
   */
  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): BaseViewHolder<PostPreviewTagsContent> = when (PostPreviewTagsContent.getTypeFromAdapterTypeId(viewType)) {
    PostPreviewTagsContent.Type.TAG ->
      TagViewHolder.buildViewHolder(parent)
    else ->
      throw(RuntimeException("${PostPreviewTagsContentAdapter::class.java.simpleName}: Unknown View Type requested"))
  }

  /**
   * When the item or its type comes back null, UNKNOWN's id is returned instead.
   */
  override fun getItemViewType(position: Int): Int =
    itemList.getSafely(position)?.type?.adapterTypeId ?: PostPreviewTagsContent.Type.UNKNOWN.adapterTypeId
}
