package ai.brireno.medialabads2.di

import androidx.annotation.RestrictTo

/**
 * Holds the SDK's one component, built by BrireNoAds.initialize.
 *
 * @exclude
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
internal object Dagger {
    /**
     * Assigned once by BrireNoAds; reading it earlier throws UninitializedPropertyAccessException.
     */
    internal lateinit var sdkComponent: SdkComponent

    internal fun isInitialized(): Boolean = this::sdkComponent.isInitialized

    internal fun getUITestComponent(): UITestComponent = sdkComponent.uiTestComponent
}
