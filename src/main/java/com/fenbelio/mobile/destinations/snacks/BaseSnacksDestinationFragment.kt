/*
 * Inflates the snack pack layout as this destination's view, keeps its binding only while that
 * view exists, and gives subclasses a lazily resolved NavSystem and a fixed location name.
 */
package com.fenbelio.mobile.destinations.snacks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.fenbelio.mobile.common.navigation.NavSystem
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BaseNavDestinationFragment
import com.fenbelio.mobile.databinding.FragmentSnackpackDestinationBinding

open class BaseSnacksDestinationFragment : BaseNavDestinationFragment() {
    private var _bindings: FragmentSnackpackDestinationBinding? = null
    /**
     * Throws if read before getDestinationView or after onDestroyView, since the backing field is
     * null then.
     */
    protected val bindings: FragmentSnackpackDestinationBinding get() = _bindings!!
    protected val navSystem: NavSystem by lazy { getKoin().get<NavSystem>() }

    override fun getDestinationView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _bindings = FragmentSnackpackDestinationBinding.inflate(inflater, container, false)
        return bindings.root
    }

    override val locationName: String = LOCATION_NAME

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the destroyed view hierarchy be released.
        _bindings = null
    }

    private companion object {
        private const val LOCATION_NAME = "Snack"
    }
}
