package com.fenbelio.mobile.profile.avatar.presentation.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.fenbelio.mobile.common.ui.base.BaseViewModel
import com.fenbelio.mobile.common.ui.base.ConsumableData

/**
 * The avatar picker's selection: the index of the selected row and of the one selected before it
 * (-1 for none); each change is posted once on [selectionChangeData].
 */
class ProfileAvatarPickerViewModel : BaseViewModel() {

    var selectedItemIndex = -1
        private set

    var previouslySelectedItemIndex = -1
        private set

    private val _selectionChangeData = MutableLiveData<ConsumableData<Boolean>>()
    val selectionChangeData: LiveData<ConsumableData<Boolean>> = _selectionChangeData

    fun onItemSelected(index: Int) {
        if (index == selectedItemIndex) {
            return
        }
        previouslySelectedItemIndex = selectedItemIndex
        selectedItemIndex = index
        _selectionChangeData.value = ConsumableData(true)
    }
}
