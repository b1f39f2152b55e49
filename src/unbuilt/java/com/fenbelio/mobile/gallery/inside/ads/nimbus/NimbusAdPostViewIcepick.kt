/*
 * Saves and restores the three @State flags of NimbusAdPostView for Icepick. save wraps the
 * superclass state as the parent inside a bundle, then writes each boolean under its field name.
 * restore reads the booleans back under the same keys and gives the parent state to the
 * superclass.
 */
package com.fenbelio.mobile.gallery.inside.ads.nimbus

import android.os.Bundle
import android.os.Parcelable

import icepick.Bundler
import icepick.Injector

import java.util.HashMap

// Icepick looks this class up by name, so it keeps the generated name.
class `NimbusAdPostView$$Icepick`<T : NimbusAdPostView?> : Injector.View<T?>() {
    override fun restore(target: T?, state: Parcelable?): Parcelable? {
        val bundle = state as Bundle?
        target!!.hasImpressionFired = H.getBoolean(bundle, "hasImpressionFired")
        target.isViewSelected = H.getBoolean(bundle, "isViewSelected")
        target.isAudioEnabled = H.getBoolean(bundle, "isAudioEnabled")
        // The superclass gets back exactly the state it produced in save, not the wrapping bundle.
        return super.restore(target, H.getParent(bundle))
    }

    override fun save(target: T?, state: Parcelable?): Parcelable {
        val bundle = H.putParent(
            super.save(
                target,
                state
            )
        )
        // These keys must match the ones read in restore, or the flags come back false.
        H.putBoolean(bundle, "hasImpressionFired", target!!.hasImpressionFired)
        H.putBoolean(bundle, "isViewSelected", target.isViewSelected)
        H.putBoolean(bundle, "isAudioEnabled", target.isAudioEnabled)
        return bundle
    }

    companion object {
        private val BUNDLERS: MutableMap<String, Bundler<*>> = HashMap()
        /**
         * The helper is built from the class-name prefix and the BUNDLERS map, which the code
         * shown here never fills because all fields are booleans.
         */
        private val H: Injector.Helper = Injector.Helper(
            "com.fenbelio.mobile.gallery.inside.ads.nimbus.NimbusAdPostView\$\$Icepick.",
            BUNDLERS
        )
    }
}
