package com.fenbelio.mobile.common.kotlin

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Read-only property delegate that holds its value weakly: the property reads null once the value
 * has been garbage collected, so the holder does not keep it alive.
 */
class WeakReference<T>(value: T?) : ReadOnlyProperty<Any?, T?> {

    private val reference = java.lang.ref.WeakReference(value)

    override fun getValue(thisRef: Any?, property: KProperty<*>): T? = reference.get()
}
