/*
 * Lets a Koin component hold a ViewModel as a delegated property, fetched from the
 * DestinationScope in Koin on each read.
 */
package com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope

import androidx.lifecycle.ViewModel

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

/**
 * Property delegate that retrieves a [ViewModel] of [clazz] through the [DestinationScope]
 * registered in Koin, see [DestinationScope.get]
 */
@OptIn(KoinInternalApi::class)
internal class DestinationScopeViewModel<T : ViewModel>(
    private val clazz: KClass<T>
) : ReadOnlyProperty<KoinComponent, T> {

    override fun getValue(thisRef: KoinComponent, property: KProperty<*>): T {
        // Uses the caller's own Koin scope when it has one, otherwise the Koin root scope.
        val scope = if (thisRef is KoinScopeComponent) thisRef.scope else thisRef.getKoin().scopeRegistry.rootScope
        // Nothing is cached, so every property read asks the DestinationScope again and gets
        // whatever it returns at that moment.
        return scope.get<DestinationScope>(DestinationScope::class, null, null).get(clazz)
    }
}
