/*
 * Fragment that hosts the gallery grid and feed view and wires it to the activity, ads, navigation
 * results and window insets. getDestinationView inflates the binding once; onViewCreated then
 * hooks the host view to the fragment lifecycle, adds a bottom-bar host as an activity lifecycle
 * observer, preloads the feed ad, restores the scroll position from saved navigation data, applies
 * gallery arguments and applies the top inset. onDestroyView undoes the observer and drops the
 * binding, so the binding is only valid between those two calls. Entering the destination scope
 * consumes a one-shot "content controls updated" flag from the back stack entry.
 */
package com.fenbelio.mobile.newpostdetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity

import org.koin.core.component.get

import com.fenbelio.mobile.common.kotlin.getCurrentNavBackStackEntrySavedData
import com.fenbelio.mobile.common.kotlin.scanForActivity
import com.fenbelio.mobile.common.kotlin.setCurrentNavBackStackEntrySavedData
import com.fenbelio.mobile.common.ui.systemwindowinsets.SystemWindowInsets
import com.fenbelio.mobile.common.ui.systemwindowinsets.SystemWindowInsetsProvider
import com.fenbelio.mobile.core.gallery.data.GalleryType
import com.fenbelio.mobile.common.ui.view.MainBottomBarHost
import com.fenbelio.mobile.common.ui.view.bottombar.BottomBarScrollAwayBehavior
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BaseNavDestinationFragment
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.DestinationScopeListener
import com.fenbelio.mobile.databinding.FragmentGalleryGridAndFeedBinding
import com.fenbelio.mobile.engine.ads.banner.repository.BannerAdRepository
import com.fenbelio.mobile.engine.analytics.MostViralTracker
import com.fenbelio.mobile.gallery.GalleryGridHost
import com.fenbelio.mobile.gallery.GallerySort
import com.fenbelio.mobile.gallery.feed.GradientStatusBarView

private const val TAG = "GridAndFeedFragment"

/**
 * Key for a post id string in the current back stack entry's saved data; onViewCreated reads it
 * once, scrolls to it and clears it.
 */
const val LAST_SEEN_POST_KEY = "LAST_SEEN_POST"

const val LAST_LOADED_PAGE = "LAST_LOADED_PAGE"

class GridAndFeedFragment : BaseNavDestinationFragment(), DestinationScopeListener {

    /**
     * Host view for the gallery / grid and feed
     */
    var gridAndFeedHostView: GalleryGridHost? = null
        /**
         * Assigned only in onViewCreated from the binding; other classes can read it but not
         * replace it.
         */
        private set

    /**
     * Bottom bar host that scrolls the bottom bar away.
     */
    private var mainBottomBarHost: MainBottomBarHost? = null

    private var _binding: FragmentGalleryGridAndFeedBinding? = null
    /**
     * Throws a NullPointerException if read before getDestinationView has run or after
     * onDestroyView has cleared the binding.
     */
    val binding: FragmentGalleryGridAndFeedBinding get() = _binding!!

    private val mostViralTracker: MostViralTracker by lazy {
        get<MostViralTracker>()
    }

    /**
     * Always true; isStartingDestination() just returns it.
     */
    private val isStartingDestination: Boolean = true

    override val locationName: String = "Grid and feed"

    // <editor-fold defaultstate="collapsed" desc="BaseNavDestinationFragment">

    override fun getDestinationView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // If a binding still exists, the same view is returned instead of inflating a new one.
        if (this._binding == null) {
            this._binding = FragmentGalleryGridAndFeedBinding.inflate(layoutInflater, container, false)
        }
        return binding.root
    }

    fun isStartingDestination(): Boolean = isStartingDestination

    // </editor-fold>

    override fun onDestroyView() {
        // Remove observers
        mainBottomBarHost?.let { activity?.lifecycle?.removeObserver(it) }
        // Drop reference to MainBottomBarHost
        mainBottomBarHost = null

        // Destroy the binding
        this._binding = null

        super.onDestroyView()
    }

    /**
     * Adapter items are rebound on both entry and exit; only entry checks the refresh flag.
     */
    override fun onEnterOrExitThisDestinationScope(isEntering: Boolean) {
        // Reset adapter items
        gridAndFeedHostView?.rebindAdapterItems()
        if (isEntering) {
            // Refresh the grid if the content controls were updated
            val updateRawTags = this.getCurrentNavBackStackEntrySavedData<Boolean>("com.fenbelio.mobile.CONTENT_CONTROLS_UPDATED_RESULT")
            if (updateRawTags == true) {
                gridAndFeedHostView?.refreshGridView()
                // The flag is reset to null so the grid is refreshed once per result, not on every
                // later entry.
                setCurrentNavBackStackEntrySavedData<Boolean?>("com.fenbelio.mobile.CONTENT_CONTROLS_UPDATED_RESULT", null)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the sort check repeats each time the fragment becomes started,
        // not only when the view is first created.
        gridAndFeedHostView?.verifyGallerySortChanged()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        gridAndFeedHostView = binding.gridAndFeedHostView.apply {
            // Lay out behind the status bar
            setSystemUiVisibility(2 shl 9)
            // The host observes the fragment's lifecycle rather than the view lifecycle.
            registerLifecycleObservers(this@GridAndFeedFragment.lifecycle)
        }

        (activity as? AppCompatActivity)?.let { activity ->
            if (mainBottomBarHost == null) {
                // Built only while the field is null; onDestroyView removes the observer and nulls
                // the field, so each new view adds exactly one observer to the activity.
                mainBottomBarHost = MainBottomBarHost(
                    activity,
                    BottomBarScrollAwayBehavior(context, null)
                ).apply {
                    activity.lifecycle.addObserver(this)
                }
            }
        }

        initFeedAd()

        // Scroll back to the last post seen in the detail view, if any
        val navEntryLastSeenPost = this.getCurrentNavBackStackEntrySavedData<String>(LAST_SEEN_POST_KEY)
        if (navEntryLastSeenPost != null) {
            // Most-viral viewed events fire only when coming back with a last-seen post id.
            mostViralTracker.triggerMostViralPostsViewedEvents()
            gridAndFeedHostView?.scrollToItem(navEntryLastSeenPost)
            // Clear state to prevent keep scrolling to the last post from detail every time the view is recreated
            this.setCurrentNavBackStackEntrySavedData<String?>(LAST_SEEN_POST_KEY, null)
        }

        // Arguments are re-applied each time the view is created, so the gallery sort from the
        // arguments is set again after view recreation.
        handleArgs(arguments)
        // Offset the status bar and grid by the top system window inset
        get<SystemWindowInsetsProvider>().getSystemWindowInsets { insets -> applyWindowInsets(binding.statusBar, insets) }
    }

    fun scrollTop() {
        // Goes through binding, so calling this after onDestroyView throws.
        binding.gridAndFeedHostView.scrollCurrentTabTop()
    }

    private fun applyWindowInsets(statusBar: GradientStatusBarView, insets: SystemWindowInsets) {
        // If the status bar has no layout params yet, the call re-posts itself to the status bar
        // and retries until they exist; then both the status bar height and the grid's top margin
        // are set to the top inset.
        statusBar.layoutParams?.let { ll ->
            ll.height = insets.topInset
            statusBar.requestLayout()
            (binding.gridAndFeedHostView.layoutParams as ViewGroup.MarginLayoutParams).topMargin = insets.topInset
            binding.gridAndFeedHostView.requestLayout()
        } ?: statusBar.post { applyWindowInsets(statusBar, insets) }
    }

    private fun handleArgs(args: Bundle?) {
        // Nothing happens unless the gallery id extra is present.
        if (args?.containsKey("com.fenbelio.mobile.EXTRA_GALLERY_ID") == true) {
            var gallerySort = args.getString("com.fenbelio.mobile.EXTRA_GALLERY_SORT")
            // A missing or empty sort falls back to POPULAR; a non-empty name that matches no
            // GallerySort makes valueOf throw IllegalArgumentException.
            if (gallerySort.isNullOrEmpty()) {
                gallerySort = GallerySort.POPULAR.name
            }
            val sort = GallerySort.valueOf(gallerySort)
            // For example, the MOST_VIRAL gallery id with an empty sort gives
            // updateGallerySort(MOST_VIRAL, POPULAR); the RANDOM id ignores the sort and always
            // uses GallerySort.RANDOM; any other id changes nothing.
            when (args.get("com.fenbelio.mobile.EXTRA_GALLERY_ID")) {
                GalleryType.MOST_VIRAL.galleryId -> gridAndFeedHostView?.updateGallerySort(GalleryType.MOST_VIRAL, sort)
                GalleryType.RANDOM.galleryId -> gridAndFeedHostView?.updateGallerySort(GalleryType.RANDOM, GallerySort.RANDOM)
                GalleryType.USER_SUB.galleryId -> gridAndFeedHostView?.updateGallerySort(GalleryType.USER_SUB, sort)
                GalleryType.STAFF_PICKS.galleryId -> gridAndFeedHostView?.updateGallerySort(GalleryType.STAFF_PICKS, sort)
            }
        }
    }

    private fun initFeedAd() {
        // Preload the feed ad and register the grid's overlay views with it
        requireContext().scanForActivity()
            ?.run {
                // Inside run the receiver is the activity, so the repository is fetched through
                // the fragment's get.
                val adsRepository = this@GridAndFeedFragment.get<BannerAdRepository>()
                // apply returns the repository itself, so the following run adds the overlays to
                // that same repository after the preload.
                adsRepository.apply { preloadFeedAd(this@run) }
                    .run {
                        // Each overlay is added only if the host view and that overlay are both
                        // non-null.
                        gridAndFeedHostView?.swipeOverlay?.let { addOverlayView(it) }
                        gridAndFeedHostView?.animationOverlay?.let { addOverlayView(it) }
                    }
            }
    }
}
