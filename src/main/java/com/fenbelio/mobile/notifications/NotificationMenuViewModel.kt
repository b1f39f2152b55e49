/*
 * Relays settings-button clicks to observers as a one-shot event; ConversationsTabFragment
 * observes it to open its menu.
 */
package com.fenbelio.mobile.notifications

import androidx.lifecycle.LiveData
import com.fenbelio.mobile.common.ui.base.BaseViewModel
import com.fenbelio.mobile.common.ui.base.SingleLiveEvent

class NotificationMenuViewModel : BaseViewModel() {

    private val _settingsClickedLiveData = SingleLiveEvent<Boolean>()
    val settingsClickedLiveData: LiveData<Boolean> = _settingsClickedLiveData

    fun onSettingsClicked() {
        // postValue hands the value to the main thread, so callers need not be on it.
        _settingsClickedLiveData.postValue(true)
    }
}
