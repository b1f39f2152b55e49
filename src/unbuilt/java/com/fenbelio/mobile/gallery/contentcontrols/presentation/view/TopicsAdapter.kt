/*
 * Supplies topic rows to the topics RecyclerView.
 */
package com.fenbelio.mobile.gallery.contentcontrols.presentation.view

import android.view.ViewGroup
import com.fenbelio.mobile.common.ui.view.adapter.BaseAdapter
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder

class TopicsAdapter : BaseAdapter<TopicViewContent>() {

    /**
     * Each item's type is reported as its view type, but onCreateViewHolder ignores viewType and
     * always builds a TopicViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return itemList[position].type
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<out TopicViewContent> {
        return TopicViewHolder.buildViewHolder(parent)
    }
}
