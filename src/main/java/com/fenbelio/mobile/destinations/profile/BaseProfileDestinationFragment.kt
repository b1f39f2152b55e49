/*
 * A base fragment for the profile destination that inflates the profile layout through view
 * binding and holds the binding only while the view exists. It resolves the navigation system from
 * Koin on first use.
 */
package com.fenbelio.mobile.destinations.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.fenbelio.mobile.common.navigation.NavSystem
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BaseNavDestinationFragment
import com.fenbelio.mobile.databinding.FragmentProfileBinding

import org.koin.core.component.KoinComponent

open class BaseProfileDestinationFragment : BaseNavDestinationFragment(), KoinComponent {

    protected val navSystem: NavSystem by lazy {
        getKoin().get<NavSystem>()
    }

    override val locationName: String = "Profile"

    private var _bindings: FragmentProfileBinding? = null

    /**
     * Reading this throws if it happens before getDestinationView or after onDestroyView, because
     * the backing field is null then.
     */
    val bindings: FragmentProfileBinding get() = _bindings!!

    override fun getDestinationView(inflater: LayoutInflater,
                                     container: ViewGroup?,
                                     savedInstanceState: Bundle?): View? {
        return FragmentProfileBinding.inflate(inflater)
            .also { _bindings = it }
            .root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding lets the view hierarchy be released while the fragment instance
        // stays alive.
        _bindings = null
    }
}
