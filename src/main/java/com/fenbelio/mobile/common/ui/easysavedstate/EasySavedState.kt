/*
 * Extends AbsSavedState so a View's saved state carries an extra Bundle next to the superclass
 * state. writeToParcel appends the Bundle after the superclass data, and the parcel constructors
 * read it back in that same order, so the two sides must stay in step. CREATOR rebuilds instances
 * from a parcel, with or without a class loader.
 */
package com.fenbelio.mobile.common.ui.easysavedstate

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.customview.view.AbsSavedState

/**
 * Subclass of parcelable state that supports keeping a bundle for Views
 */
open class EasySavedState: AbsSavedState {

    val stateBundle: Bundle

    constructor(
        readParcel: Parcel,
        loader: ClassLoader
    ): super(readParcel, loader) {
        // The !! makes a parcel with no bundle fail with a NullPointerException instead of storing
        // null.
        stateBundle = readParcel.readBundle(loader)!!
    }

    constructor(readParcel: Parcel): super(readParcel) {
        // With no loader given, this class's own class loader reads the bundle.
        stateBundle = readParcel.readBundle(javaClass.classLoader)!!
    }

    constructor(parcelableState: Parcelable, stateBundle: Bundle): super(parcelableState) {
        this.stateBundle = stateBundle
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.ClassLoaderCreator<EasySavedState> = object: Parcelable.ClassLoaderCreator<EasySavedState> {
            override fun createFromParcel(stateParcel: Parcel, loader: ClassLoader): EasySavedState {
                return EasySavedState(stateParcel, loader)
            }

            override fun createFromParcel(stateParcel: Parcel): EasySavedState {
                return EasySavedState(stateParcel)
            }

            override fun newArray(size: Int): Array<EasySavedState?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(writeParcel: Parcel, flags: Int) {
        super.writeToParcel(writeParcel, flags)
        writeParcel.writeBundle(stateBundle)
    }
}
