/*
 * Supplies a shared base for tag screens: it inflates the tag grid layout as the destination view,
 * exposes that binding to subclasses, and moves the app bar down by the top inset. The binding
 * exists only between getDestinationView and onDestroyView.
 */
package com.fenbelio.mobile.destinations.tag

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fenbelio.mobile.common.kotlin.topMargin
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BaseNavDestinationFragment
import com.fenbelio.mobile.databinding.FragmentTagGridBinding
import org.koin.core.component.KoinComponent

/**
 * Base fragment for tag destinations, holding the tag grid binding
 */
open class BaseTagDestinationFragment : BaseNavDestinationFragment(), KoinComponent {

    private var _binding: FragmentTagGridBinding? = null
    /**
     * Throws if read before getDestinationView or after onDestroyView, because the non-null
     * assertion hits the cleared field.
     */
    protected val binding get() = _binding!!

    override val locationName: String = "Tag"

    override fun getDestinationView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setHasOptionsMenu(true)
        _binding = FragmentTagGridBinding.inflate(inflater)
        return binding.root
    }

    override fun applyTopInset(
        itemView: View?,
        topInset: Int
    ) {
        // Null-checked so an inset arriving while no view exists is ignored instead of throwing.
        _binding?.appbarLayout?.topMargin = topInset
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment keeps no view references after its view is gone.
        _binding = null
    }

    companion object {
        const val FOLLOW_STATE_UPDATED_KEY = "FOLLOW_STATE_UPDATED_KEY"
        const val EXTRA_SOURCE_KEY = "EXTRA_SOURCE_KEY"
    }
}
