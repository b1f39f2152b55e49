/*
 * Holds the gifting screen's state by loading a user's previously used platforms and running a
 * gift purchase, posting each outcome into LiveData that the UI observes. Every subscription is
 * handed to addDisposable so BaseViewModel can manage its lifetime. Purchase state moves from
 * loading to either success carrying the redirect url or error carrying the mapped message.
 */
package com.fenbelio.mobile.gifting.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.common.ui.base.BaseViewModel
import com.fenbelio.mobile.common.ui.base.RequestState
import com.fenbelio.mobile.gifting.data.common.SourceInfo
import com.fenbelio.mobile.gifting.data.domain.GetUserPlatformsUseCase
import com.fenbelio.mobile.gifting.data.domain.PurchaseGiftUseCase
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

class GiftingViewModel : BaseViewModel() {

    /**
     * Both use cases are resolved lazily from the application component on first use.
     */
    private val purchaseGiftUseCase: PurchaseGiftUseCase by lazy { ImgurApplication.component().purchaseGiftUseCase() }
    private val getUserPlatformsUseCase: GetUserPlatformsUseCase by lazy { ImgurApplication.component().getUserPlatformsUseCase() }

    private val _purchaseFlowUrl: MutableLiveData<RequestState<String, String>> = MutableLiveData()
    private val _platformLiveData = MutableLiveData<List<String>>()

    val platformLiveData: LiveData<List<String>> get() = _platformLiveData

    /**
     * Posts the list only on success; on failure platformLiveData keeps whatever value it had
     * before.
     */
    fun findUserPlatforms(userId: Long) {
        getUserPlatformsUseCase.execute(userId)
            .doOnSuccess { _platformLiveData.postValue(it) }
            .subscribe()
            .also { addDisposable(it) }
    }

    val purchaseFlowUrl: LiveData<RequestState<String, String>> get() = _purchaseFlowUrl

    fun purchaseGift(recipientId: Long, amount: Int, isAnonymousGifter: Boolean, sourceInfo: SourceInfo) {
        // Loading is posted before the request starts so observers can show progress immediately.
        _purchaseFlowUrl.postValue(RequestState.loading())
        purchaseGiftUseCase
            .execute(recipientId, amount, isAnonymousGifter, sourceInfo)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess {
                // Each result is either a success holding successResult or an error holding
                // errorResult, and the matching branch posts exactly one state.
                if (it.isSuccess) {
                    Single.just(it.successResult).subscribe {
                        _purchaseFlowUrl.postValue(RequestState.success(it))
                    }
                } else if (!it.isSuccess) {
                    _purchaseFlowUrl.postValue(RequestState.error(it.errorResult))
                }
            }
            .subscribe()
            .also { addDisposable(it) }
    }
}
