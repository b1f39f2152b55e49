/*
 * Turns an ad skip into an event carrying the position after the current one, exposed read-only
 * through LiveData.
 */
package com.fenbelio.mobile.newpostdetail.detail.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.fenbelio.mobile.common.ui.base.BaseViewModel
import com.fenbelio.mobile.common.ui.base.ConsumableData
import org.koin.core.component.KoinComponent

class PromotedPostViewModel : BaseViewModel(), KoinComponent {

    private val _userSkippedAdLiveData: MutableLiveData<ConsumableData<Int>> = MutableLiveData<ConsumableData<Int>>()
    val userSkippedAdLiveData: LiveData<ConsumableData<Int>> = _userSkippedAdLiveData

    fun onUserSkippedAd(currentPosition: Int) {
        // postValue may run off the main thread, and only the last of several quick posts reaches
        // observers; skipping at position 4 emits 5.
        _userSkippedAdLiveData.postValue(
            ConsumableData(currentPosition + 1)
        )
    }
}
