/*
 * Binds one topic row: it shows the topic name and a switch reflecting whether the topic is
 * blocked. Toggling the switch calls ContentControlsViewModel.onTopicBlocked with the topic id and
 * the new checked state.
 */
package com.fenbelio.mobile.gallery.contentcontrols.presentation.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.DestinationScopeViewModel
import com.fenbelio.mobile.databinding.ItemContentControlsTopicBinding
import com.fenbelio.mobile.gallery.contentcontrols.presentation.viewmodel.ContentControlsViewModel
import org.koin.core.KoinComponent

class TopicViewHolder(
    itemView: View,
    private val bindings: ItemContentControlsTopicBinding
) : BaseViewHolder<TopicViewContent>(itemView), KoinComponent {

    private var boundItem: TopicViewContent? = null
    private val viewModel: ContentControlsViewModel by DestinationScopeViewModel(ContentControlsViewModel::class)

    companion object {
        fun buildViewHolder(parent: ViewGroup): TopicViewHolder {
            val bindings = ItemContentControlsTopicBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return TopicViewHolder(bindings.root, bindings)
        }
    }

    /**
     * The parameter named viewModel shadows the field, so inside bind it refers to the
     * TopicViewContent, not the ContentControlsViewModel.
     */
    override fun bind(viewModel: TopicViewContent) {
        val topic = viewModel.topic
        bindings.topicNameWidget.text = topic.name
        // boundItem is cleared before setting isChecked, so the listener ignores the change made
        // by binding. It is set again afterwards so that only user toggles reach the view model.
        boundItem = null
        bindings.switchWidget.isChecked = topic.isBlocked

        boundItem = viewModel
    }

    init {
        // The listener is registered once and reads boundItem at event time, so a recycled holder
        // reports the topic it currently shows.
        bindings.switchWidget.setOnCheckedChangeListener { _, isChecked ->
            boundItem?.let { content ->
                viewModel.onTopicBlocked(content.topic.id, isChecked)
            }
        }
    }
}
