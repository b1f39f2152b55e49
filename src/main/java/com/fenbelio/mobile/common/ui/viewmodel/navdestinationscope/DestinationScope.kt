package com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope

import androidx.annotation.MainThread
import androidx.lifecycle.ViewModel
import kotlin.reflect.KClass

/**
 * Scope for ViewModels tied to a destination of the app, such as a Fragment or Dialog.
 */
interface DestinationScope {

    /**
     * Returns the ViewModel of type [viewModelClass] stored under [viewModelKey].
     *
     * @param viewModelKey defaults to the string form of [viewModelClass]
     */
    @MainThread
    fun <T : ViewModel> get(
        viewModelClass: KClass<T>,
        viewModelKey: String = viewModelClass.toString()
    ): T
}
