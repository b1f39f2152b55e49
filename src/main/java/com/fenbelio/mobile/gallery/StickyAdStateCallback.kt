/*
 * Declares callbacks for checking and updating sticky ad display state.
 */
package com.fenbelio.mobile.gallery

interface StickyAdStateCallback {

    fun isStickyAdDisplayed(): Boolean

    fun onHostUpdated(canBeShown: Boolean)
}
