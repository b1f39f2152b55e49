/*
 * Redraws the avatar picker rows affected by a selection change. It observes the view model's
 * selection events through the given view, and for each unconsumed event it notifies the adapter
 * of the newly selected row and, when one exists, the previously selected row.
 */
package com.fenbelio.mobile.profile.avatar.presentation.view.util

import android.view.View

import com.fenbelio.mobile.common.kotlin.observeLiveData
import com.fenbelio.mobile.common.ui.base.ConsumableData
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BackStackScopeViewModel
import com.fenbelio.mobile.profile.avatar.presentation.view.ProfileAvatarPickerAdapter
import com.fenbelio.mobile.profile.avatar.presentation.view.viewmodel.ProfileAvatarPickerViewModel

import org.koin.core.component.KoinComponent

class ProfileAvatarPickerSelectionManager(
        view: View,
        private val adapter: ProfileAvatarPickerAdapter
) : KoinComponent {

    val viewModel: ProfileAvatarPickerViewModel by BackStackScopeViewModel(ProfileAvatarPickerViewModel::class)

    init {
        view.observeLiveData(viewModel.selectionChangeData) { onNewSelectionChangeData(it) }
    }

    fun onNewSelectionChangeData(data: ConsumableData<Boolean>) {
        // Consuming before notifying means an event that was already handled and is delivered
        // again is ignored; the Boolean payload itself is never read.
        if (!data.isConsumed()) {
            data.consumeData()
            adapter.notifyItemChanged(viewModel.selectedItemIndex)

            // -1 means there was no previous selection
            if (viewModel.previouslySelectedItemIndex != -1) {
                adapter.notifyItemChanged(viewModel.previouslySelectedItemIndex)
            }
        }
    }
}
