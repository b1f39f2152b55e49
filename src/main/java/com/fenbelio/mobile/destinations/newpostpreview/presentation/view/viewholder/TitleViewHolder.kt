/*
 * Shows the editable title row of a post preview and its options menu, both driven by the shared
 * PostPreviewViewModel. Every text change is pushed to the view model, and bind reads the title
 * and edit mode back from it, so the view model owns the title. The options icon opens a bottom
 * card whose entries depend on edit mode, edit permission, post visibility and the mature flag.
 * Those entries lead to a delete confirmation, to the reorder screen, or to toggling the mature
 * setting.
 */
package com.fenbelio.mobile.destinations.newpostpreview.presentation.view.viewholder

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.kotlin.scanForActivity
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder
import com.fenbelio.mobile.common.ui.view.alertdialog.ImgurAlertDialogFragment
import com.fenbelio.mobile.common.ui.view.bottomcard.BaseItem
import com.fenbelio.mobile.common.ui.view.bottomcard.BottomCardMenuDialog
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BackStackScopeViewModel
import com.fenbelio.mobile.databinding.ItemPostPreviewTitleBinding
import com.fenbelio.mobile.destinations.newpostpreview.presentation.PostPreviewViewModel
import com.fenbelio.mobile.destinations.newpostpreview.presentation.view.PostPreviewContent
import com.fenbelio.mobile.destinations.reordermedia.presentation.ReorderMediaDestinationFragment
import com.fenbelio.mobile.engine.configuration.Config
import com.fenbelio.mobile.engine.configuration.remoteconfig.model.PostCreationTestSettings
import org.koin.core.component.KoinComponent

class TitleViewHolder(val binding: ItemPostPreviewTitleBinding) : BaseViewHolder<PostPreviewContent>(binding.root), KoinComponent {

    /**
     * Resolved through BackStackScopeViewModel; the holder stores no post state of its own.
     */
    private val viewModel: PostPreviewViewModel by BackStackScopeViewModel(clazz = PostPreviewViewModel::class)

    init {
        binding.postOptionsMenuImageView.setOnClickListener { showOptionsBottomSheet() }
        binding.titleEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                // This reads the EditText instead of s. It also fires for the setText in bind, so
                // each rebind sends the view model the title it already holds.
                viewModel.onUserUpdatedPostTitle(binding.titleEditText.text.toString())
            }
        })

        // The placeholder comes from the post-creation test settings in Config, looked up through
        // Koin once per holder.
        val testSettings: PostCreationTestSettings = getKoin().get<Config>().get(Config.POST_CREATION_TEST_SETTINGS).value
        val hintText: String = testSettings.titlePlaceholdertext
        binding.titleEditText.hint = hintText
    }

    override fun bind(content: PostPreviewContent?) {
        // The title is restored from the view model on every bind, replacing whatever a reused
        // holder showed.
        binding.titleEditText.setText(this.viewModel.postTitle)
        updateViewsEditMode(isEditMode = this.viewModel.isPostEditMode.value)
    }

    private fun onReorderClicked() {
        // Passes the current title plus copies of the media paths and descriptions to the reorder
        // destination.
        ReorderMediaDestinationFragment.navigateTo(
            title = viewModel.postTitle,
            pathList = ArrayList((viewModel.postMediaList)),
            descriptionList = ArrayList(viewModel.postMediaDescriptionList)
        )
    }

    /**
     * Only the positive button deletes, calling onDeletePostClicked after dismissing; cancel just
     * dismisses.
     */
    private fun showDeleteAlertDialog(context: Context) {
        val alertDialog = ImgurAlertDialogFragment.Builder(context)
            .title(R.string.new_post_delete_confirmation_title)
            .text(R.string.new_post_delete_confirmation_body)
            .positiveAction(R.string.new_post_delete_confirmation_btn_positive) {
                it.dismiss()
                viewModel.onDeletePostClicked()
            }
            .negativeAction(R.string.generic_btn_cancel) {
                it.dismiss()
            }
            .build()

        // Precondition: the context must lead to an activity, because the result is
        // force-unwrapped and a null would throw here.
        val activity = context.scanForActivity()!!
        alertDialog.show(activity.supportFragmentManager, TitleViewHolder::class.java.simpleName)
    }

    private fun showOptionsBottomSheet() {
        val context = itemView.context ?: return
        val primaryTextColor = ContextCompat.getColor(context, R.color.upload_text_primary)
        val secondaryTextColor = ContextCompat.getColor(context, R.color.upload_text_secondary)
        val bottomMenu = BottomCardMenuDialog(context)
        // Read once, so the whole menu reflects the edit mode at the moment the icon was tapped.
        val isInEditMode = viewModel.isPostEditMode.value
        val onDeleteClicked = {
            showDeleteAlertDialog(context)
        }
        // Only show the delete option in edit mode
        if (isInEditMode) {
            bottomMenu.addItem(
                item = BaseItem(
                    text = context.getString(R.string.new_post_delete_post),
                    textColor = primaryTextColor,
                    leftIconResId = R.drawable.ic_trash,
                    leftIconPadding = R.dimen.bottom_card_icon_size,
                    onClick = onDeleteClicked
                )
            )
        }

        // Reordering is offered outside edit mode, or when the post allows edits
        if (isInEditMode.not() || viewModel.allowsPostEdit()) {
            bottomMenu.addItem(
                item = BaseItem(
                    text = context.getString(R.string.new_post_reorder_media),
                    textColor = primaryTextColor,
                    leftIconResId = R.drawable.ic_drag_handle,
                    leftIconPadding = R.dimen.bottom_card_icon_size,
                    onClick = { onReorderClicked() }
                )
            )
        }

        if (viewModel.isPostPublicVisibility) {
            // When editing, the visibility option is only offered for an edited post that is not public
            if (isInEditMode) {
                val editingPost = viewModel.editPost
                // Example: when editing a post that is already public, or when editPost is null,
                // the menu shows only the entries added above, without the visibility option.
                if (editingPost == null || editingPost.isPublic) {
                    bottomMenu.show()
                    return
                }
            }
            val visibilityOptionTitle = context.getString(R.string.upload_visibility_title)
            val visibilityOptionSubtitle = context.getString(R.string.upload_visibility_post_public)

            // A right-side lock icon marks a post currently flagged mature; null leaves no right
            // icon.
            val matureOptionIcon: Int? = if (viewModel.isPostMature) {
                R.drawable.ic_lock_mature
            } else {
                null
            }

            // Tapping flips the mature flag through the view model rather than changing
            // visibility.
            val visibilityOption = BaseItem(
                text = visibilityOptionTitle,
                textColor = primaryTextColor,
                description = visibilityOptionSubtitle,
                descriptionColor = secondaryTextColor,
                leftIconResId = R.drawable.ic_publish,
                leftIconPadding = R.dimen.bottom_card_icon_size,
                rightIconResId = matureOptionIcon,
                onClick = {
                    viewModel.onMatureSettingChanged(!viewModel.isPostMature)
                }
            )

            bottomMenu.addItem(visibilityOption)
        }

        // Reached when the visibility option was added or the post is not public; the early return
        // above handles the remaining case.
        bottomMenu.show()
    }

    /**
     * Because of the short-circuit ||, allowsPostEdit() is only consulted in edit mode; there, a
     * false result disables the title field.
     */
    private fun updateViewsEditMode(isEditMode: Boolean) {
        // if not edit mode, always enable; if edit mode, enable properly
        binding.titleEditText.isEnabled = !isEditMode || viewModel.allowsPostEdit()
    }

    companion object {
        fun buildViewHolder(parent: ViewGroup): TitleViewHolder {
            val binding = ItemPostPreviewTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return TitleViewHolder(binding)
        }
    }
}
