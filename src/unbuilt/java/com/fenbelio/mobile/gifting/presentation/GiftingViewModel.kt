package com.fenbelio.mobile.gifting.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.f0
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.common.ui.base.BaseViewModel
import com.fenbelio.mobile.common.ui.base.RequestState
import com.fenbelio.mobile.gifting.data.common.SourceInfo
import com.fenbelio.mobile.gifting.data.domain.GetUserPlatformsUseCase
import com.fenbelio.mobile.gifting.data.domain.PurchaseGiftUseCase
import h.f.q.b.a
import h.f.l_2

class GiftingViewModel : BaseViewModel() {

    private val purchaseGiftUseCase: PurchaseGiftUseCase by lazy { ImgurApplication.component().purchaseGiftUseCase() }
    private val getUserPlatformsUseCase: GetUserPlatformsUseCase by lazy { ImgurApplication.component().getUserPlatformsUseCase() }

    /**
     * Written only here; observers get the read-only purchaseFlowUrl.
     */
    private val _purchaseFlowUrl: f0<RequestState<String, String>> = f0()
    private val _platformLiveData = f0<List<String>>()

    val platformLiveData: LiveData<List<String>> get() = _platformLiveData

    /**
     * The subscription is registered with addDisposable so the base view model can release it.
     */
    fun findUserPlatforms(userId: Long) {
        getUserPlatformsUseCase.execute(userId)
            .h { _platformLiveData.postValue(it) }
            .t()
            .also { addDisposable(it) }
    }

    val purchaseFlowUrl: LiveData<RequestState<String, String>> get() = _purchaseFlowUrl

    /**
     * Posts loading first, then either success with the redirect URL or error with the mapped
     * message.
     */
    fun purchaseGift(recipientId: Long, amount: Int, isAnonymousGifter: Boolean, sourceInfo: SourceInfo) {
        _purchaseFlowUrl.postValue(RequestState.loading())
        purchaseGiftUseCase
            .execute(recipientId, amount, isAnonymousGifter, sourceInfo)
            .p(a.a())
            .h {
                if (it.isSuccess) {
                    l_2.n(it.successResult).u {
                        _purchaseFlowUrl.postValue(RequestState.success(it))
                    }
                } else if (!it.isSuccess) {
                    _purchaseFlowUrl.postValue(RequestState.error(it.errorResult))
                }
            }
            .t()
            .also { addDisposable(it) }
    }
}
