package com.fenbelio.mobile.util

/** Generic class for holding references to an object. (Stashing object for static purposes).
 *
 * Also see [StaticVarHolder] if object stashed is meant to be changed later.
 */
open class StaticHolder<C>(val heldObj: C) {
    /**
     * Compares with equals(), so a distinct but equal object matches.
     */
    fun holdsEqualObject(otherObj: C) = heldObj == otherObj
}
