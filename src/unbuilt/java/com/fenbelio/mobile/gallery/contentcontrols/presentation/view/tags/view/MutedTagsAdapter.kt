/*
 * Turns each item's content type into a RecyclerView view type and builds the matching view
 * holder. getItemViewType reads the id stored on the item's Type, and onCreateViewHolder decodes
 * it through MutedTagContent. For example, an item of type TAG reports id 0, which decodes back to
 * TAG and gets a MutedTagViewHolder.
 */
package com.fenbelio.mobile.gallery.contentcontrols.presentation.view.tags.view

import android.view.ViewGroup
import com.fenbelio.mobile.common.ui.view.adapter.BaseAdapter
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder
import com.fenbelio.mobile.gallery.contentcontrols.presentation.view.tags.content.MutedTagContent
import com.fenbelio.mobile.gallery.contentcontrols.presentation.view.tags.viewholder.AddTagViewHolder
import com.fenbelio.mobile.gallery.contentcontrols.presentation.view.tags.viewholder.MutedTagViewHolder
import com.fenbelio.mobile.gallery.contentcontrols.presentation.view.tags.viewholder.UnknownItemViewHolder

class MutedTagsAdapter : BaseAdapter<MutedTagContent>() {
	override fun getItemViewType(position: Int): Int = getItemList()[position].type.adapterTypeId

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<MutedTagContent> =
		when (MutedTagContent.getTypeFromAdapterTypeId(viewType)) {
			MutedTagContent.Type.TAG -> MutedTagViewHolder.buildViewHolder(parent)
			MutedTagContent.Type.ADD_TAG -> AddTagViewHolder.buildViewHolder(parent)
			else -> UnknownItemViewHolder.buildViewHolder(parent)
		}
}
