/*
 * Saves the two @State booleans of SmartAdPostView into a Bundle that wraps the superclass state,
 * and restores them from it. Both directions use the same field-name keys under a class-specific
 * prefix.
 */
package com.fenbelio.mobile.gallery.inside.ads.smart

import android.os.Bundle
import android.os.Parcelable

import icepick.Bundler
import icepick.Injector

import java.util.HashMap

class `SmartAdPostView$$Icepick`<T : SmartAdPostView?> : Injector.View<T>() {
    override fun restore(view: T, state: Parcelable?): Parcelable? {
        // The fields are read first, and the nested parent state is then handed to the superclass.
        val bundle = state as Bundle?
        view!!.isViewSelected = H.getBoolean(bundle, "isViewSelected")
        view.isAudioEnabled = H.getBoolean(bundle, "isAudioEnabled")
        return super.restore(view, H.getParent(bundle))
    }

    override fun save(view: T, state: Parcelable?): Parcelable? {
        // The superclass state is saved first and wrapped, then both booleans are added to the
        // same bundle.
        val bundle = H.putParent(super.save(view, state))
        H.putBoolean(bundle, "isViewSelected", view!!.isViewSelected)
        H.putBoolean(bundle, "isAudioEnabled", view.isAudioEnabled)
        return bundle
    }

    companion object {
        /**
         * Empty, because only primitive booleans are stored.
         */
        private val BUNDLERS: MutableMap<String, Bundler<*>?> = HashMap()
        private val H = Injector.Helper("com.fenbelio.mobile.gallery.inside.ads.smart.SmartAdPostView\$\$Icepick.", BUNDLERS)
    }
}
