/*
 * Saves and restores NimbusAdPostView's three @State booleans in a Bundle for Icepick. The
 * superclass state is nested inside the Bundle as the parent state. Saving wraps that parent and
 * then writes the flags, while restoring reads the flags and hands the parent back to the View
 * superclass.
 */
package com.fenbelio.mobile.gallery.inside

import android.os.Bundle
import android.os.Parcelable

import icepick.Bundler
import icepick.Injector

class `NimbusAdPostView$$Icepick`<T : NimbusAdPostView> : Injector.View<T>() {
    public companion object {
        /**
         * Never added to here, so it stays empty; only plain booleans are stored.
         */
        private val BUNDLERS = HashMap<String, Bundler<*>>()

        /**
         * The prefix is combined with each field name to form its Bundle key.
         */
        private val H = Injector.Helper("com.fenbelio.mobile.gallery.inside.NimbusAdPostView\$\$Icepick.", BUNDLERS)
    }

    override fun restore(target: T, state: Parcelable?): Parcelable {
        // The cast throws if the state was not written by save.
        val bundle = state as Bundle
        target.hasImpressionFired = H.getBoolean(bundle, "hasImpressionFired")
        target.isViewSelected = H.getBoolean(bundle, "isViewSelected")
        target.isAudioEnabled = H.getBoolean(bundle, "isAudioEnabled")
        val parent = H.getParent(bundle)
        super.restore(target, parent)
        // NimbusAdPostView passes this parent to FrameLayout's onRestoreInstanceState.
        return parent
    }

    override fun save(target: T, state: Parcelable?): Parcelable {
        super.save(target, state)
        val bundle = H.putParent(state)
        H.putBoolean(bundle, "hasImpressionFired", target.hasImpressionFired)
        H.putBoolean(bundle, "isViewSelected", target.isViewSelected)
        H.putBoolean(bundle, "isAudioEnabled", target.isAudioEnabled)
        return bundle
    }
}
