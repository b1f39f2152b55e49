/*
 * Shows one muted tag's name and unmutes that tag when it is tapped. bind checks that the entry is
 * a Tag, writes its name into the layout and remembers the model. The click listener is set once
 * in init and reads the remembered model, so after recycling a tap acts on the tag currently
 * shown. Unmuting goes through ContentControlsViewModel, which is resolved the same way as in the
 * add-tag row.
 */
package com.fenbelio.mobile.destinations.contentcontrols.presentation.view.tags.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.fenbelio.mobile.common.kotlin.scanForActivity
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BackStackScopeViewModel
import com.fenbelio.mobile.databinding.ItemContentControlsMutedTagBinding
import com.fenbelio.mobile.destinations.contentcontrols.data.model.MutedTagModel
import com.fenbelio.mobile.destinations.contentcontrols.presentation.view.tags.content.MutedTagContent
import com.fenbelio.mobile.destinations.contentcontrols.presentation.view.tags.content.Tag
import com.fenbelio.mobile.destinations.contentcontrols.presentation.viewmodel.ContentControlsViewModel
import com.fenbelio.mobile.newpostdetail.GridAndFeedNavActivity
import org.koin.core.component.KoinComponent

class MutedTagViewHolder(itemView: View, private val bindings: ItemContentControlsMutedTagBinding) :
    BaseViewHolder<MutedTagContent>(itemView),
    KoinComponent {

    /**
     * Currently bound [MutedTagModel] displayed by this [BaseViewHolder] instance.
     */
    private var boundItem: MutedTagModel? = null



    init {
        itemView.setOnClickListener {
            onTagClicked()
        }
    }

    override fun bind(content: MutedTagContent) {
        // A non-Tag entry throws rather than leaving stale text and a stale boundItem from a
        // previous row.
        if (content !is Tag) {
            throw RuntimeException("${MutedTagViewHolder::class.java.simpleName}: Expecting Tag, found ${content.javaClass.simpleName}")
        }
        bindings.tagTv.text = content.data.tagName
        boundItem = content.data
    }

    fun onTagClicked() {
        boundItem?.let {
            viewModel.unmuteTag(it.tagName)
        }
    }

    companion object {
        fun buildViewHolder(parent: ViewGroup): MutedTagViewHolder {
            ItemContentControlsMutedTagBinding.inflate(LayoutInflater.from(parent.context), parent, false).let {
                return MutedTagViewHolder(
                    it.root,
                    it
                )
            }
        }
    }

    /**
     * Lazy and first touched on click, after construction. In GridAndFeedNavActivity it comes from
     * the back-stack-scoped delegate, otherwise from the activity's ViewModelProvider, and the !!
     * throws if no AppCompatActivity is found.
     */
    private val viewModel: ContentControlsViewModel by lazy {
        if(itemView.context is GridAndFeedNavActivity) {
            val navDestViewModel = BackStackScopeViewModel(ContentControlsViewModel::class)
            navDestViewModel.getValue(this, ::viewModel)
        } else {
            val fragmentActivity: AppCompatActivity = itemView.context.scanForActivity()!!
            ViewModelProvider(fragmentActivity).get(ContentControlsViewModel::class.java)
        }

    }
}
