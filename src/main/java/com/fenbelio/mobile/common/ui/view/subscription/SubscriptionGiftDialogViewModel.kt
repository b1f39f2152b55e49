/*
 * Loads gift-claim data and a gift-claim URL for a subscription gift dialog, and publishes each
 * one through LiveData as a RequestState. Each public method posts a loading state, runs its use
 * case, and moves to the main thread. It then posts either the success value or the error value
 * carried by the result. Each subscription is handed to addDisposable from BaseViewModel. The two
 * requests share no state and can be called in any order.
 */
package com.fenbelio.mobile.common.ui.view.subscription

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.common.ui.base.BaseViewModel
import com.fenbelio.mobile.common.ui.base.RequestState
import com.fenbelio.mobile.gifting.data.domain.GetClaimGiftDataUseCase
import com.fenbelio.mobile.gifting.data.domain.GetClaimGiftUrlUseCase
import com.fenbelio.mobile.gifting.data.domain.model.GiftClaimModel

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

@StabilityInferred(parameters = 0)
class SubscriptionGiftDialogViewModel : BaseViewModel() {

    /**
     * Both use cases are looked up in the application component on first use, not when the view
     * model is built.
     */
    private val claimGiftUrlUseCase: GetClaimGiftUrlUseCase by lazy {
        ImgurApplication.component().claimGiftUrlUseCase()
    }

    private val claimGiftDataUseCase: GetClaimGiftDataUseCase by lazy {
        ImgurApplication.component().claimGiftsDataUseCase()
    }

    /**
     * The mutable backing fields stay private, so only this class can push states; observers get
     * the read-only getters below.
     */
    private val _claimGiftUrlLiveData = MutableLiveData<RequestState<String, String>>()
    private val _claimGiftersLiveData = MutableLiveData<RequestState<GiftClaimModel, String>>()

    val claimGiftUrlLiveData: LiveData<RequestState<String, String>>
        get() = _claimGiftUrlLiveData

    val claimGiftersLiveData: LiveData<RequestState<GiftClaimModel, String>>
        get() = _claimGiftersLiveData

    fun claimGifters() {
        // With postValue, several posts made before the main thread runs are merged, and only the
        // last one is delivered.
        _claimGiftersLiveData.postValue(RequestState.loading())
        // The result carries either successResult or errorResult, and isSuccess picks which one
        // becomes the published state.
        claimGiftDataUseCase.execute()
            .observeOn(AndroidSchedulers.mainThread())
            .doAfterSuccess { result ->
                if (result.isSuccess) {
                    Single.just(result.successResult).subscribe {
                        _claimGiftersLiveData.postValue(RequestState.success(it))
                    }
                } else if (!result.isSuccess) {
                    _claimGiftersLiveData.postValue(RequestState.error(result.errorResult))
                }
            }
            .subscribe()
            .also { addDisposable(it) }
    }

    /**
     * Same flow as claimGifters, but the value is the claim URL string and it goes to
     * claimGiftUrlLiveData.
     */
    fun claimGiftsUrl() {
        _claimGiftUrlLiveData.postValue(RequestState.loading())
        claimGiftUrlUseCase.execute()
            .observeOn(AndroidSchedulers.mainThread())
            .doAfterSuccess { result ->
                if (result.isSuccess) {
                    Single.just(result.successResult).subscribe {
                        _claimGiftUrlLiveData.postValue(RequestState.success(it))
                    }
                } else if (!result.isSuccess) {
                    _claimGiftUrlLiveData.postValue(RequestState.error(result.errorResult))
                }
            }
            .subscribe()
            .also { addDisposable(it) }
    }
}
