/*
 * Declares the singleton-scoped Dagger component built from CmpModule, offering member injection
 * into four CMP classes.
 */
package ai.brireno.medialabcmp.di

import ai.brireno.medialabcmp.CmpJSBridge
import ai.brireno.medialabcmp.ConsentActivity
import ai.brireno.medialabcmp.ConsentManager
import ai.brireno.medialabcmp.ConsentWebViewLoader

import androidx.annotation.RestrictTo

import dagger.Component
import javax.inject.Singleton

@RestrictTo(RestrictTo.Scope.LIBRARY)
@Singleton
@Component(modules = [CmpModule::class])
internal interface CmpComponent {
    /**
     * BrireNoCmp uses the ConsentManager and CmpJSBridge overloads, only after init has built or
     * reused this component.
     */
    fun inject(consentManager: ConsentManager)
    fun inject(consentWebViewLoader: ConsentWebViewLoader)
    fun inject(activity: ConsentActivity)
    fun inject(cmpJSBridge: CmpJSBridge)
}
