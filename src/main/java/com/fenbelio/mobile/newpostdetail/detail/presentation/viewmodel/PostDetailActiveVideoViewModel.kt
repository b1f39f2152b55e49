/*
 * Loads a list of active video models through a use case and publishes it to the UI via LiveData,
 * and passes single models on to a save use case. loadActiveVideo subscribes to the fetch, moves
 * to the main thread and publishes each success; an error leaves the LiveData unchanged.
 */
package com.fenbelio.mobile.newpostdetail.detail.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.fenbelio.mobile.common.ui.base.BaseViewModel
import com.fenbelio.mobile.newpostdetail.detail.data.model.video.ActiveVideoModel
import com.fenbelio.mobile.newpostdetail.detail.domain.FetchActiveVideoDetailsUseCase
import com.fenbelio.mobile.newpostdetail.detail.domain.SaveActiveVideoDetailsUseCase
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Consumer
import org.koin.core.component.KoinComponent

class PostDetailActiveVideoViewModel : BaseViewModel(), KoinComponent {

    private val _activeVideoLiveData = MutableLiveData<List<ActiveVideoModel>>()
    val activeVideoLiveData: LiveData<List<ActiveVideoModel>> = _activeVideoLiveData

    /**
     * Holds fetch subscriptions so onCleared can dispose any still pending.
     */
    private val activeVideoDisposables = CompositeDisposable()

    // Both use cases are resolved lazily from the root Koin scope.
    private val fetchActiveVideoDetailsUseCase: FetchActiveVideoDetailsUseCase by lazy {
      getKoin().get()
    }
    private val saveActiveVideoDetailsUseCase: SaveActiveVideoDetailsUseCase by lazy {
      getKoin().get()
    }

    fun loadActiveVideo() {
        activeVideoDisposables.add(fetchActiveVideoDetailsUseCase.execute()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(Consumer<List<ActiveVideoModel>> {
                    // Assigning value must happen on the main thread, which is why observeOn
                    // precedes this step.
                    _activeVideoLiveData.value = it
                })
                .subscribe({ }, { }))
    }

    override fun onCleared() {
        activeVideoDisposables.clear()
        super.onCleared()
    }

    fun saveActiveVideo(model: ActiveVideoModel) {
        // Runs on the caller's thread with the given model.
        saveActiveVideoDetailsUseCase.execute(model)
    }
}
