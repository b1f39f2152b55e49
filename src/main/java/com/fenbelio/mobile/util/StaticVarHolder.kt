package com.fenbelio.mobile.util

/** Generic class for holding references to an object. (stashing an object for static purposes), which
 * can be changed later.
 *
 * Note: If there is no need to ever change the stash storage later, use [StaticHolder] instead.
 */
open class StaticVarHolder<C>(var heldObj: C?) {
    /**
     * Compares with equals(); while heldObj is null, only a null argument matches.
     */
    fun holdsEqualObject(otherObj: C) = heldObj == otherObj
}
