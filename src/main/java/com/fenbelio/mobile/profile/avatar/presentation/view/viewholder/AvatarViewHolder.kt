/*
 * Shows one avatar row in an ImageView built by buildViewHolder. The selection is not stored here:
 * each bind compares the row's bindingAdapterPosition with the view model's selectedItemIndex, and
 * a click passes that position back through onItemSelected.
 */
package com.fenbelio.mobile.profile.avatar.presentation.view.viewholder

import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BackStackScopeViewModel
import com.fenbelio.mobile.profile.avatar.presentation.content.AvatarContent
import com.fenbelio.mobile.profile.avatar.presentation.content.ProfileAvatarPickerContent
import com.fenbelio.mobile.profile.avatar.presentation.view.viewmodel.ProfileAvatarPickerViewModel
import org.koin.core.component.KoinComponent

/**
 * One avatar of the picker: tapping an unlocked one selects it; the selected avatar is shown at
 * full opacity, the others dimmed.
 */
class AvatarViewHolder(private val imageView: ImageView) : BaseViewHolder<ProfileAvatarPickerContent>(imageView), KoinComponent {

    /**
     * Obtained through the BackStackScopeViewModel delegate. The index it holds is read again on
     * every bind, so rebinding a row is enough to refresh its look.
     */
    private val viewModel: ProfileAvatarPickerViewModel by BackStackScopeViewModel(ProfileAvatarPickerViewModel::class)

    override fun bind(item: ProfileAvatarPickerContent) {
        val avatar = (item as AvatarContent).data
        // The index is an adapter row position, not the avatar's place within its category.
        val selected = bindingAdapterPosition == viewModel.selectedItemIndex
        imageView.contentDescription = avatar.name
        imageView.isSelected = selected
        // With nothing selected (-1), unlocked avatars show at 1f and locked ones at 0.5f. Once a
        // row is selected, only that row shows at 1f, and every other row, locked or not, drops to
        // 0.5f.
        imageView.alpha = if (selected || (viewModel.selectedItemIndex == -1 && !avatar.isLocked)) 1f else 0.5f
        Glide.with(imageView).load(avatar.url).into(imageView)
        // The position is read when the tap happens, not when the row was bound. Taps on locked
        // avatars do nothing.
        imageView.setOnClickListener {
            if (!avatar.isLocked) {
                viewModel.onItemSelected(bindingAdapterPosition)
            }
        }
    }

    companion object {
        fun buildViewHolder(parent: ViewGroup): AvatarViewHolder {
            // Each row fills the parent's width and takes the fixed picker item size as its
            // height. FIT_CENTER keeps the whole image inside that box.
            val size = parent.resources.getDimensionPixelSize(R.dimen.avatar_picker_item_size)
            val imageView = ImageView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size)
                scaleType = ImageView.ScaleType.FIT_CENTER
            }
            return AvatarViewHolder(imageView)
        }
    }
}
