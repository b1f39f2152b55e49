package ai.brireno.medialabcmp.di

import androidx.annotation.RestrictTo

/**
 * @exclude
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
internal object Dagger {
    /**
     * Assigned once by BrireNoCmp.init. Reading it earlier, as getCmpJSBridge does, throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var cmpComponent: CmpComponent

    internal val isInitialized: Boolean
        get() = this::cmpComponent.isInitialized
}
