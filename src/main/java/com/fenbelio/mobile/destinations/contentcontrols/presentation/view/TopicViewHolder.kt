/*
 * Shows one topic row with its name and a switch, and sends the user's toggles of that switch to
 * ContentControlsViewModel. bind stores the current row in boundItem. The listener set up at
 * construction reads boundItem on each press, so a recycled holder always acts on the topic it
 * shows now. The view model is resolved lazily on the first toggle, either from a back-stack scope
 * or from the host activity.
 */
package com.fenbelio.mobile.destinations.contentcontrols.presentation.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider

import com.fenbelio.mobile.common.kotlin.scanForActivity
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BackStackScopeViewModel
import com.fenbelio.mobile.databinding.ItemContentControlsTopicBinding
import com.fenbelio.mobile.destinations.contentcontrols.presentation.viewmodel.ContentControlsViewModel
import com.fenbelio.mobile.newpostdetail.GridAndFeedNavActivity

import org.koin.core.component.KoinComponent

class TopicViewHolder(itemView: View, private val bindings: ItemContentControlsTopicBinding)
    : BaseViewHolder<TopicViewContent>(itemView), KoinComponent {
    /**
     * Null until the first bind, so a press before any bind makes no call.
     */
    private var boundItem: TopicViewContent? = null

    private val viewModel: ContentControlsViewModel by lazy {
        // The check needs itemView.context to be the activity itself; a wrapping context takes the
        // else branch.
        if (itemView.context is GridAndFeedNavActivity) {
            // Scoped to the navigation back stack when hosted by GridAndFeedNavActivity
            val scopeViewModel = BackStackScopeViewModel(ContentControlsViewModel::class)
            scopeViewModel.getValue(this, ::viewModel)
        } else {
            // Otherwise shared with the hosting activity
            ViewModelProvider(itemView.context.scanForActivity()!!).get(ContentControlsViewModel::class.java)
        }
    }

    init {
        bindings.switchWidget.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed) {
                // only triggered when the user toggles the switch, not by setChecked in bind
                boundItem?.let {
                    viewModel.onTopicBlocked(
                        topicId = it.topic.id,
                        isBlocked = isChecked
                    )
                }
            }
        }
    }

    /**
     * The parameter named viewModel is the row content and shadows the ContentControlsViewModel
     * property inside this method.
     */
    override fun bind(viewModel: TopicViewContent) {
        val topic = viewModel.topic
        bindings.topicNameWidget.text = topic.name
        bindings.switchWidget.isChecked = topic.isBlocked
        this.boundItem = viewModel
    }

    companion object {
        fun buildViewHolder(parent: ViewGroup): TopicViewHolder {
            val binding = ItemContentControlsTopicBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            // binding.root becomes the itemView handed to the base holder.
            return TopicViewHolder(binding.root, binding)
        }
    }
}
