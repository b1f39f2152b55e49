/*
 * Lists TopicViewContent rows and builds a TopicViewHolder for every view type. getItemViewType
 * passes each item's own type field through unchanged.
 */
package com.fenbelio.mobile.destinations.contentcontrols.presentation.view

import android.view.ViewGroup

import com.fenbelio.mobile.common.ui.view.adapter.BaseAdapter
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder

class TopicsAdapter : BaseAdapter<TopicViewContent>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<TopicViewContent> {
        // viewType is ignored here.
        return TopicViewHolder.buildViewHolder(parent)
    }

    @BaseAdapter.Type
    override fun getItemViewType(position: Int): Int {
        return itemList[position].type
    }
}
