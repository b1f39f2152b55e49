/*
 * Binds the third-party options layout through the obj binding variable and opens the AppLovin
 * mediation debugger on request, holding the context only weakly.
 */
package ai.brireno.medialabads2.ui.sdk.options.applovin

import viewmodel.BindingViewModel

import ai.brireno.medialabads2.BR
import ai.brireno.medialabads2.ResourceIds

import android.content.Context

import com.applovin.sdk.AppLovinSdk

import java.lang.ref.WeakReference as Ref

class AppLovinOptionsEventsViewModel(context: Ref<Context>) :
    BindingViewModel(
        ResourceIds.layout.third_party_options_layout
    ) {

    override val variableId = BR.obj

    private val contextRef = context

    /**
     * Does nothing once the context has been garbage collected.
     */
    fun showAppLovin() {
        contextRef.get()?.let { context ->
            AppLovinSdk.getInstance(context).showMediationDebugger()
        }
    }
}
