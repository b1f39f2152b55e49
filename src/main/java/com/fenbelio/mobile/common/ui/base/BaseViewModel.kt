package com.fenbelio.mobile.common.ui.base

import androidx.lifecycle.ViewModel

/**
 * The base of the app's view models: the Rx subscriptions handed to [addDisposable] are disposed
 * when the view model is cleared.
 */
abstract class BaseViewModel : ViewModel() {

    private val disposables = io.reactivex.rxjava3.disposables.CompositeDisposable()

    private val rx2Disposables = io.reactivex.disposables.CompositeDisposable()

    fun addDisposable(disposable: io.reactivex.rxjava3.disposables.Disposable) {
        disposables.add(disposable)
    }

    fun addDisposable(disposable: io.reactivex.disposables.Disposable) {
        rx2Disposables.add(disposable)
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
        rx2Disposables.clear()
    }
}
