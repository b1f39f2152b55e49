/*
 * Renders the add-tag row and, when it is tapped, lets the user pick a tag. If the item's activity
 * is GridAndFeedNavActivity, the tap navigates to the tag selection destination through the
 * Koin-provided NavSystem. Otherwise it opens a full-screen dialog hosting TagSelectionView and
 * passes the chosen name to ContentControlsViewModel. The row shows no data, so bind only checks
 * the entry type.
 */
package com.fenbelio.mobile.destinations.contentcontrols.presentation.view.tags.viewholder

import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.kotlin.scanForActivity
import com.fenbelio.mobile.common.navigation.NavDestination
import com.fenbelio.mobile.common.navigation.NavSystem
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BackStackScopeViewModel
import com.fenbelio.mobile.creation.tags.TagSelectionView
import com.fenbelio.mobile.databinding.ItemContentControlsAddTagBinding
import com.fenbelio.mobile.destinations.contentcontrols.presentation.view.tags.content.AddTag
import com.fenbelio.mobile.destinations.contentcontrols.presentation.view.tags.content.MutedTagContent
import com.fenbelio.mobile.destinations.contentcontrols.presentation.viewmodel.ContentControlsViewModel
import com.fenbelio.mobile.newpostdetail.GridAndFeedNavActivity
import org.koin.core.component.KoinComponent

class AddTagViewHolder(itemView: View, private val bindings: ItemContentControlsAddTagBinding) :
    BaseViewHolder<MutedTagContent>(itemView),
    KoinComponent {

    override fun bind(content: MutedTagContent) {
        // Any other entry type throws, so a wrong view-type mapping fails at once instead of
        // showing the add row for that entry.
        if (content !is AddTag) {
            throw RuntimeException("${AddTagViewHolder::class.java.simpleName}: Expecting AddTag, found ${content.javaClass.simpleName}")
        }
    }

    init {
        itemView.setOnClickListener {
            onAddTagButtonClicked()
        }
    }

    private fun onAddTagButtonClicked() {
        // The host activity picks the route: a navigation request here, a dialog otherwise.
        if (itemView.context.scanForActivity() is GridAndFeedNavActivity) {
            getKoin().get<NavSystem>(NavSystem::class, null, null)
                .navigateTo(NavDestination.TAG_SELECTION).executeNavRequest()
        } else {
            showTagSelectionAsDialog()
        }
    }

    private fun showTagSelectionAsDialog() {
        val tagDialog = Dialog(itemView.context, R.style.FullScreenDialogStyle)

        val tagSelectionView = TagSelectionView(itemView.context)
        tagSelectionView.id = ViewCompat.generateViewId()
        tagDialog.setContentView(tagSelectionView)
        // Choosing a tag sends its name to the view model and closes the dialog. Cancel closes it
        // with no selection.
        tagSelectionView.tagSelectedCallback = {
            viewModel.onNewTagSelected(it.name)
            tagDialog.dismiss()
        }
        tagSelectionView.cancelButton.setOnClickListener {
            tagDialog.dismiss()
        }
        tagDialog.show()
    }

    companion object {
        /**
         * Inflates without attaching to the parent, because the RecyclerView attaches rows itself.
         */
        fun buildViewHolder(parent: ViewGroup): AddTagViewHolder {
            ItemContentControlsAddTagBinding.inflate(LayoutInflater.from(parent.context), parent, false).let {
                return AddTagViewHolder(
                    it.root,
                    it
                )
            }
        }
    }

    /**
     * Resolved lazily, and only touched from the dialog callback after construction, so declaring
     * it after init is fine. In GridAndFeedNavActivity it comes from the back-stack-scoped
     * delegate. Otherwise it is the activity-scoped ViewModel shared with others asking that
     * activity for ContentControlsViewModel, and the !! throws when no AppCompatActivity is found.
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
