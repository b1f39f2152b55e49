/*
 * Property delegate that looks up a child view by id on the first read and caches it. The first
 * lookup must run on the main thread; later reads return the cached view without checking the
 * thread.
 */
package com.fenbelio.mobile.kotlin

import android.os.Looper
import android.view.View

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class LazyBind<T : View>(val viewId: Int) : ReadOnlyProperty<View, T> {

    private var view: T? = null

    override fun getValue(thisRef: View, property: KProperty<*>): T {
        if (view == null) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                @Suppress("UNCHECKED_CAST")
                view = thisRef.findViewById(viewId) as T
            } else {
                throw RuntimeException("First access of a deferred-bind View must be done on the main thread")
            }
        }

        return view!!
    }
}
