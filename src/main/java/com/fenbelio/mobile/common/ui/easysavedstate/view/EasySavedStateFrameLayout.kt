/*
 * A FrameLayout that wraps its normal saved state together with the Bundle from
 * onSaveInstanceStateBundle. On restore it unwraps that state and hands the Bundle to
 * onRestoreInstanceStateBundle, so subclasses only override those two hooks to keep their own
 * fields. Saving is switched on at construction. A warning is logged on attach when the view has
 * no positive ID, since Android skips saving state for views without an ID.
 */
package com.fenbelio.mobile.common.ui.easysavedstate.view

import android.content.Context
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.widget.FrameLayout
import com.fenbelio.mobile.common.ui.easysavedstate.EasySavedState
import com.fenbelio.mobile.common.ui.easysavedstate.EasySavedStateSavingView
import timber.log.Timber

open class EasySavedStateFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), EasySavedStateSavingView {

    class SavedState: EasySavedState {
        constructor(
            parcelableState: Parcelable,
            stateBundle: Bundle
        ): super(parcelableState, stateBundle)

        constructor(readParcel: Parcel) : super(readParcel)

        constructor(readParcel: Parcel, loader: ClassLoader) : super(readParcel, loader)
    }

    init {
        isSaveEnabled = true
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        if (this.id <= 0) {
            Timber.tag(this.javaClass.simpleName).w("View attached to window but does not have ID. An ID is required to save state.")
        }
    }

    override fun onRestoreInstanceState(parcelableState: Parcelable) {
        // The cast throws if the restored parcelable is not an EasySavedState.
        val savedState = parcelableState as EasySavedState
        super.onRestoreInstanceState(savedState.superState)
        onRestoreInstanceStateBundle(savedState.stateBundle)
    }

    override fun onSaveInstanceState(): Parcelable {
        return SavedState(super.onSaveInstanceState()!!, onSaveInstanceStateBundle())
    }
}
