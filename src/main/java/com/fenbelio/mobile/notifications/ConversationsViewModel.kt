/*
 * Turns a settings click on the conversations screen into a true value that observers of a
 * read-only stream receive.
 */
package com.fenbelio.mobile.notifications

import androidx.lifecycle.LiveData
import com.fenbelio.mobile.common.ui.base.BaseViewModel
import com.fenbelio.mobile.common.ui.base.SingleLiveEvent

class ConversationsViewModel : BaseViewModel() {
    private val _settingsClickedLiveData = SingleLiveEvent<Boolean>()
    /**
     * The cast hides the mutable type, so only onSettingsClicked can emit.
     */
    val settingsClickedLiveData = _settingsClickedLiveData as LiveData<Boolean>

    fun onSettingsClicked() {
        _settingsClickedLiveData.postValue(true)
    }
}
