package com.fenbelio.mobile.destinations.reordermedia.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fenbelio.mobile.common.navigation.NavDestination
import com.fenbelio.mobile.common.navigation.NavSystem
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BaseNavDestinationFragment
import com.fenbelio.mobile.databinding.FragmentReorderDestinationBinding
import com.fenbelio.mobile.destinations.reordermedia.presentation.view.ReorderMediaDestinationView
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Returned by getLocationName to identify this destination.
 */
private const val LOCATION_NAME_STRING = "Reorder Media"

class ReorderMediaDestinationFragment : BaseNavDestinationFragment() {

    /**
     * A KoinComponent companion lets the static navigateTo resolve NavSystem without an instance.
     */
    companion object : KoinComponent {
        /**
         * Bundle keys written by navigateTo. Anything reading these arguments must use the same
         * constants.
         */
        const val POST_TITLE_STRING = "reordermedia.POST_TITLE"
        const val POST_MEDIA_PATH_LIST = "reordermedia.POST_MEDIA_PATH_LIST"
        const val POST_MEDIA_DESCRIPTION_LIST = "reordermedia.POST_MEDIA_DESCRIPTION_LIST"

        /**
         * Reorder media navigation
         *
         * Entry point that lets an external caller open this destination.
         *
         * @param title Title of the post to be displayed in the header
         * @param pathList List of media paths
         * @param descriptionList List of descriptions for each media path
         */
        fun navigateTo(
            title: String,
            pathList: ArrayList<String>,
            descriptionList: ArrayList<String>
        ) {

            val requestArguments = Bundle()
            // add the post title as a string
            requestArguments.putString(POST_TITLE_STRING, title)
            // add post media path list
            requestArguments.putStringArrayList(POST_MEDIA_PATH_LIST, pathList)
            // Descriptions are stored separately from paths and line up with them by position.
            requestArguments.putStringArrayList(POST_MEDIA_DESCRIPTION_LIST, descriptionList)

            // inject
            val navigation: NavSystem = get()

            // 1. Navigation request
            // 2. Add the arguments
            // 3. Always execute the navigation request
            navigation
                .navigateTo(NavDestination.REORDER_MEDIA)
                .withArguments(requestArguments)
                .executeNavRequest()
        }
    }


   /**
    * Inflated with attachToParent false. The returned root is attached by the fragment machinery,
    * not here.
    */
   override fun getDestinationView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return FragmentReorderDestinationBinding.inflate(inflater, container, false).root
    }

    /**
     * Screen name associated with this destination, used for identification.
     * */
    override val locationName: String get() {
        // Constant name, the same for every instance of this destination.
        return LOCATION_NAME_STRING
    }

    /**
     * Once the view is created, the navigation bundle is passed to the view.
     * */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // pass the nav bundle to the view, if needed
        (view as? ReorderMediaDestinationView)?.onDestinationViewCreated(arguments)
    }
}
