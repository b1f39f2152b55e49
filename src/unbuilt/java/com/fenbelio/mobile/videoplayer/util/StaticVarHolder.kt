/*
 * Mutable holder; holdsEqualObject compares the current value using equals.
 */
package com.fenbelio.mobile.videoplayer.util

open class StaticVarHolder<C>(heldObj: C){
    var heldObj: C = heldObj

    fun holdsEqualObject(otherObj: C) = heldObj == otherObj
}
