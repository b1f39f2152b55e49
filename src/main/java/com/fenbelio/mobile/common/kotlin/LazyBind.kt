/*
 * Property delegate that finds a child view by id on first read, caches it and returns the cache
 * afterwards. The first read must happen on the main thread. If the id is absent, nothing is
 * cached and every read throws at !!.
 */
package com.fenbelio.mobile.common.kotlin

import android.os.Looper
import android.view.View
import androidx.annotation.IdRes
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class LazyBind<out T : View>(@IdRes val viewId: Int) : ReadOnlyProperty<View, T> {
    private var view: T? = null

    override fun getValue(thisRef: View, property: KProperty<*>): T {
        if (view == null) {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                throw RuntimeException("First access of a deferred-bind View must be done on the main thread")
            }

            view = thisRef.findViewById<T>(viewId)
        }

        return view!!
    }
}
