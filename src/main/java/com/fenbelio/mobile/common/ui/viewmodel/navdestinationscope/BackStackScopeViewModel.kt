/*
 * Resolves a ViewModel through Koin's NavControllerProvider, picking its ViewModelStore from the
 * NavController's current back stack entry on each property read. The delegate remembers the last
 * entry it used and the ViewModel it got from that entry's store. With no current entry it returns
 * that remembered ViewModel or, if there is none, one built in a new standalone store with an
 * AndroidViewModelFactory for the Koin-provided Application. An entry already DESTROYED is
 * reported through CrashlyticsUtils and also gets a standalone-store ViewModel.
 */
package com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope

import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavBackStackEntry
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.common.navigation.NavControllerProvider
import com.fenbelio.mobile.util.CrashlyticsUtils
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KClass
import kotlin.reflect.KProperty
import org.koin.core.component.KoinComponent

/**
 * Property delegate that gives access to a ViewModel scoped to the NavBackStackEntry returned by the
 * NavController. The ViewModel is cached and reused while that back stack entry stays the same.
 */
class BackStackScopeViewModel<T : ViewModel> constructor(private val clazz: KClass<T>) :
  ReadOnlyProperty<KoinComponent, T> {

  /**
   * Public and mutable, so code holding the delegate can replace or clear the remembered instance.
   */
  var viewModel: T? = null

  private var currentBackStackEntry: NavBackStackEntry? = null

  override fun getValue(thisRef: KoinComponent, property: KProperty<*>): T {
    val navController = thisRef.getKoin().get<NavControllerProvider>(NavControllerProvider::class, null, null)
      .navController
    // Read on every access, so after navigation the next read resolves against the new entry.
    val parentEntry = navController.currentBackStackEntry
    if (parentEntry == null) {
      val viewModelToReturn = viewModel
      return if (viewModelToReturn != null) {
        viewModelToReturn
      } else {
        val application = thisRef.getKoin().get<Application>(Application::class, null, null)
        val factory = ViewModelProvider.AndroidViewModelFactory(application)
        // A fresh store is made on each call and the result is not stored, so each read while
        // there is no entry builds another instance.
        val viewModelStore = ViewModelStore()
        ViewModelProvider(viewModelStore, factory)
          .get(clazz.java)
      }
    } else {
      return if (viewModel != null && currentBackStackEntry == parentEntry) {
        // Return the cached ViewModel if
        // 1. We have it
        // 2. The current backstack entry matches the last one we used to access it
        viewModel!!
      } else {
        currentBackStackEntry = parentEntry
        if (parentEntry.lifecycle.currentState == Lifecycle.State.DESTROYED) {
          CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(RuntimeException("Tried to get BackStackScopeViewModel when current BackStackEntry is in the Lifecycle.State.DESTROYED state"))
          val application = thisRef.getKoin().get<Application>(Application::class, null, null)
          val factory = ViewModelProvider.AndroidViewModelFactory(application)
          ViewModelProvider(ViewModelStore(), factory)
            .get(clazz.java)
        } else {
          // The entry's store owns this ViewModel, so it lives as long as the entry, and repeat
          // lookups of the same class there return the same instance.
          val application = ImgurApplication.getInstance()
          viewModel = ViewModelProvider(
            parentEntry.viewModelStore,
            ViewModelProvider.AndroidViewModelFactory.getInstance(application)
          ).get(clazz.java)
          viewModel!!
        }
      }
    }
  }
}
