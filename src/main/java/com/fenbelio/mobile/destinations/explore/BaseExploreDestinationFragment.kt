/*
 * Base fragment for the explore destination: it inflates the explore layout and holds the binding
 * only between view creation and destruction. It also sizes a status bar spacer to the top inset.
 * When hosted by an AppCompatActivity, it ties a MainBottomBarHost for the bottom bar to the
 * activity's lifecycle, and removes it when the view goes away.
 */
package com.fenbelio.mobile.destinations.explore

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.fenbelio.mobile.common.ui.view.MainBottomBarHost
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BaseNavDestinationFragment
import com.fenbelio.mobile.databinding.ExploreFragmentBinding

private const val EXPLORE_SEARCH_LOCATION = "Search"

open class BaseExploreDestinationFragment : BaseNavDestinationFragment() {

    interface BackPressListener {
        /**
         * @return true if handled, false if not.
         */
        fun backPressConsumed(): Boolean
    }

    companion object {
        /**
         * Argument key that ExploreLegacyDestinationFragment reads for a search string to run when
         * its view is created.
         */
        const val SEARCH_STRING = "explore_search_string"
    }

    private var _binding: ExploreFragmentBinding? = null

    override val locationName: String = EXPLORE_SEARCH_LOCATION

    /**
     * Throws if read before getDestinationView or after onDestroyView.
     */
    protected val binding: ExploreFragmentBinding
        get() = _binding!!

    override fun applyTopInset(itemView: View?, topInset: Int) {
        // After the view is destroyed the binding is null, and the inset is ignored.
        val statusBar = _binding?.statusBar ?: return

        statusBar.layoutParams?.let {
            statusBar.layoutParams.height = topInset
            statusBar.requestLayout()
        } ?: run {
            // Layout params are not set yet, retry once the view is attached
            statusBar.post {
                applyTopInset(itemView, topInset)
            }
        }
    }

    private var mainBottomBarHost: MainBottomBarHost? = null

    override fun getDestinationView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ExploreFragmentBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The host is registered on the activity, which outlives this view, so it is removed here
        // to stop it observing with the old bottom bar view.
        mainBottomBarHost?.let { activity?.lifecycle?.removeObserver(it) }
        mainBottomBarHost = null
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // start listening to the bottom bar if we have to, depending on the activity
        val mActivity = activity as? AppCompatActivity
        // Only an AppCompatActivity gets a host, and the null check keeps one observer per view.
        if (mActivity != null && mainBottomBarHost == null) {
            mainBottomBarHost = MainBottomBarHost(
                mActivity,
                binding.exploreBottomBar.root,
            ).also {
                mActivity.lifecycle.addObserver(it)
            }
        }
    }
}
