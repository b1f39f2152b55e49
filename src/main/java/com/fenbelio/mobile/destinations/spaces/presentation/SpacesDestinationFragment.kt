/*
 * Hosts the Spaces feed destination and drives it through three view models obtained with
 * BackStackScopeViewModel. The destination view is inflated once and reused, and shortcut
 * arguments choose the first grid. Fragment results bring in content-control changes and tag
 * selections. The fragment also posts a result to itself in onStop. The listener set in onCreate
 * turns that result into isReturningFromOtherFragment. onResume then uses the flag to restore
 * saved back-stack data and possibly offer the review prompt. onViewCreated adds lifecycle
 * observers for the root view and the bottom bar host, and onDestroyView removes them.
 */
package com.fenbelio.mobile.destinations.spaces.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.clearFragmentResult
import androidx.fragment.app.clearFragmentResultListener
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.LifecycleObserver
import com.fenbelio.mobile.common.AdsEligibility
import com.fenbelio.mobile.common.HideReason
import com.fenbelio.mobile.common.navigation.BackStackSavedData
import com.fenbelio.mobile.common.rma.RmaDisplayManager
import com.fenbelio.mobile.common.ui.view.MainBottomBarHost
import com.fenbelio.mobile.common.ui.view.bottombar.BottomBarScrollAwayBehavior
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BackStackScopeViewModel
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BaseNavDestinationFragment
import com.fenbelio.mobile.core.gallery.data.GalleryType
import com.fenbelio.mobile.databinding.ViewSpacesDestinationFragmentBinding
import com.fenbelio.mobile.destinations.spaces.presentation.viewmodel.SpacesViewModel
import com.fenbelio.mobile.destinations.subscription.presentation.viewmodel.SubscriptionViewModel
import com.fenbelio.mobile.engine.analytics.RmaAnalytics
import com.fenbelio.mobile.gallery.GallerySort
import com.fenbelio.mobile.gallery.PostGridItem
import com.fenbelio.mobile.gallery.contentcontrols.view.ContentControlsViewModel
import com.fenbelio.mobile.gallery.posts.domain.model.GalleryPostMeta
import org.koin.core.component.KoinComponent

/**
 * Request key that this fragment posts to itself from onStop and listens on from onCreate, so a
 * later restart can tell it came back from elsewhere.
 */
private const val BACK_TO_SPACES_REQUEST_KEY = "com.fenbelio.mobile.BACK_TO_SPACES_REQUEST_KEY"
private const val BACK_TO_SPACES_RESULT_KEY = "com.fenbelio.mobile.BACK_TO_SPACES_RESULT_KEY"

class SpacesDestinationFragment : BaseNavDestinationFragment(), KoinComponent {
    /**
     * Inflated only while null in getDestinationView and not cleared in onDestroyView, so a
     * recreated view gets the same root.
     */
    private var _binding: ViewSpacesDestinationFragmentBinding? = null
    /**
     * All three view models come from BackStackScopeViewModel rather than a plain fragment-scoped
     * delegate.
     */
    private val spacesViewModel: SpacesViewModel by BackStackScopeViewModel(SpacesViewModel::class)
    private val iapViewModel: SubscriptionViewModel by BackStackScopeViewModel(SubscriptionViewModel::class)
    private val contentControlsViewModel: ContentControlsViewModel by BackStackScopeViewModel(ContentControlsViewModel::class)

    /**
     * Set by the BACK_TO_SPACES listener and cleared at the end of the restore block in onResume,
     * so each return is handled once.
     */
    private var isReturningFromOtherFragment = false
    /**
     * Built at most once per view in onViewCreated and observed by the activity lifecycle.
     * onDestroyView detaches and nulls it so the next view builds a new one.
     */
    private var mainBottomBarHost: MainBottomBarHost? = null

    override val locationName: String = "Feed"

    /**
     * Maps the gallery id extra to a grid and the sort extra to a GallerySort. A missing or empty
     * sort gives POPULAR, so the TRENDING id with no sort leads to navigateToGrid(TRENDING,
     * POPULAR). A non-empty sort naming no constant makes valueOf throw IllegalArgumentException.
     */
    private fun handleArgs() {
        arguments?.let { bundle ->
            if (bundle.containsKey("com.fenbelio.mobile.EXTRA_GALLERY_ID")) {
                val galleryId = bundle.getInt("com.fenbelio.mobile.EXTRA_GALLERY_ID")
                val galleryStringValue = bundle.getString("com.fenbelio.mobile.EXTRA_GALLERY_SORT")
                val gallerySort = if (galleryStringValue.isNullOrEmpty()) {
                    GallerySort.POPULAR
                } else {
                    GallerySort.valueOf(galleryStringValue)
                }
                // An id matching none of these gallery types returns before the extras are
                // removed, so they stay in the arguments.
                when (galleryId) {
                    GalleryType.MOST_VIRAL.galleryId -> {
                        spacesViewModel.navigateToGrid(GalleryType.MOST_VIRAL, gallerySort)
                    }

                    GalleryType.RANDOM.galleryId -> {
                        // Random galleries should always use RANDOM sort, regardless of passed sort
                        spacesViewModel.navigateToGrid(GalleryType.RANDOM, GallerySort.RANDOM)
                    }

                    GalleryType.USER_SUB.galleryId -> {
                        spacesViewModel.navigateToGrid(GalleryType.USER_SUB, gallerySort)
                    }

                    GalleryType.TRENDING.galleryId -> {
                        spacesViewModel.navigateToGrid(GalleryType.TRENDING, gallerySort)
                    }

                    GalleryType.FOLLOWING.galleryId -> {
                        spacesViewModel.navigateToGrid(GalleryType.FOLLOWING, gallerySort)
                    }

                    GalleryType.DAILY_GAMES.galleryId -> {
                        spacesViewModel.navigateToGrid(GalleryType.DAILY_GAMES, gallerySort)
                    }

                    else -> return
                }
                // Null out the extras so we don't process this again
                this.arguments?.remove("com.fenbelio.mobile.EXTRA_GALLERY_ID")
                this.arguments?.remove("com.fenbelio.mobile.EXTRA_GALLERY_SORT")
            }
        }
    }

    /**
     * Does nothing without an attached context. When the manager allows the dialog, the sticky ad
     * is hidden for the duration of the review flow.
     */
    private fun maybeShowRmaPrompt() {
        val context = context ?: return
        // Resolved from Koin on each call rather than held in a field.
        val rmaDisplayManager = getKoin().get<RmaDisplayManager>()
        if (rmaDisplayManager.canShowRmaDialog()) {
            // The sticky ad is hidden while the review flow is shown. The completion callback
            // re-shows it with the current sticky ad state.
            adViewHost?.showStickyAd(AdsEligibility.Hide(HideReason.BOTTOM_SHEET_DIALOG))
            rmaDisplayManager.launchInAppReview(
                context,
                RmaAnalytics.LocationType.SPACES
            ) {
                adViewHost?.showStickyAd(getStickyAdState())
            }
        }
    }

    private fun maybeValidateEmeraldPurchaseToken() {
        iapViewModel.validatePendingPurchasesIfAny()
    }

    /**
     * Passes the inset straight to the root view; itemView is not used.
     */
    override fun applyTopInset(itemView: View?, topInset: Int) {
        _binding?.root?.applyTopInset(topInset)
    }

    override fun getDestinationView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (_binding == null) {
            _binding = ViewSpacesDestinationFragmentBinding
                .inflate(inflater, container, false)
        }
        return _binding!!.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Acts only when the updated flag is true. It clears the stored result, refreshes the
        // grids and re-applies the current sticky ad state.
        setFragmentResultListener("com.fenbelio.mobile.CONTENT_CONTROLS_REQUEST_KEY") { _, bundle ->
            if (bundle.getBoolean("com.fenbelio.mobile.CONTENT_CONTROLS_UPDATED_RESULT")) {
                clearFragmentResult("com.fenbelio.mobile.CONTENT_CONTROLS_REQUEST_KEY")
                spacesViewModel.refreshGridViews()
                adViewHost?.showStickyAd(getStickyAdState())
            }
        }
        // Receives the result this fragment posted in its own onStop and only raises the flag;
        // onResume does the actual restore.
        setFragmentResultListener(BACK_TO_SPACES_REQUEST_KEY) { _, bundle ->
            if (bundle.getBoolean(BACK_TO_SPACES_RESULT_KEY, false)) {
                isReturningFromOtherFragment = true
                clearFragmentResult(BACK_TO_SPACES_RESULT_KEY)
            }
        }
        // Mutes the name of the returned PostGridItem when one is present. The stored result is
        // cleared whether or not a tag came back.
        setFragmentResultListener("com.fenbelio.mobile.TAG_SELECTION_REQUEST_KEY") { _, bundle ->
            val selectedTag: String? = bundle.getParcelable<PostGridItem>("com.fenbelio.mobile.TAG_SELECTED_RESULT_KEY")?.name
            selectedTag?.let {
                contentControlsViewModel.addMutedTag(it)
            }
            clearFragmentResult("com.fenbelio.mobile.TAG_SELECTION_REQUEST_KEY")
        }
    }

    /**
     * Removes the three listeners registered in onCreate, using the same keys.
     */
    override fun onDestroy() {
        super.onDestroy()
        clearFragmentResultListener("com.fenbelio.mobile.CONTENT_CONTROLS_REQUEST_KEY")
        clearFragmentResultListener(BACK_TO_SPACES_REQUEST_KEY)
        clearFragmentResultListener("com.fenbelio.mobile.TAG_SELECTION_REQUEST_KEY")
    }

    override fun onDestroyView() {
        // Undoes the observer registrations made in onViewCreated, for both the root view and the
        // bottom bar host.
        _binding?.root?.let(lifecycle::removeObserver)
        mainBottomBarHost?.let {
            activity?.lifecycle?.removeObserver(it)
        }
        mainBottomBarHost = null
        super.onDestroyView()
    }

    /**
     * Adapter rebinding and pending-purchase validation run on every resume. Saved-state restore
     * and the review prompt run only after a return.
     */
    override fun onResume() {
        super.onResume()
        spacesViewModel.rebindAdapterItems()
        maybeValidateEmeraldPurchaseToken()
        if (isReturningFromOtherFragment) {
            _binding?.root?.refreshUserBattleData()
           // Each key is read through getCurrentEntrySavedDataAndClearKey, so a saved value is
           // consumed once. SINGLE_POST_VIEW counts as true only when the stored Boolean is
           // exactly true.
           val lastSeenPost = getKoin().get<BackStackSavedData>()
                .getCurrentEntrySavedDataAndClearKey("LAST_SEEN_POST") as String?
           val isSinglePostView = getKoin().get<BackStackSavedData>()
                .getCurrentEntrySavedDataAndClearKey<Boolean>("SINGLE_POST_VIEW") == true

            // Restore single post meta if it was saved before navigation
            val singlePostMeta = getKoin().get<BackStackSavedData>()
                .getCurrentEntrySavedDataAndClearKey("SINGLE_POST_META") as GalleryPostMeta?

            spacesViewModel.onReturnToSpaces(lastSeenPost, isSinglePostView, singlePostMeta)
            // Show Rate My App only when coming back to Spaces from other fragments
            maybeShowRmaPrompt()
            // Reset so a plain resume, such as after a dialog, does not restore again.
            isReturningFromOtherFragment = false
        }
    }

    override fun onStop() {
        super.onStop()
        // A result set while stopped is held and delivered once this fragment's listener is
        // STARTED again, which happens before onResume.
        setFragmentResult(BACK_TO_SPACES_REQUEST_KEY, bundleOf(BACK_TO_SPACES_RESULT_KEY to true))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The root is observed only if it implements LifecycleObserver; otherwise nothing is
        // added.
        super.onViewCreated(view, savedInstanceState)
        (view as? LifecycleObserver)?.let(lifecycle::addObserver)

        // handle main bottom bar lifecycle host & auto hiding
        val appCompatActivity: AppCompatActivity? = activity as? AppCompatActivity
        appCompatActivity?.let {
            // The null check stops a second host and a duplicate activity observer if
            // onViewCreated runs again before onDestroyView.
            if (mainBottomBarHost == null) {
                val mainBottomBarHost =
                    MainBottomBarHost(it, BottomBarScrollAwayBehavior(context, null))
                it.lifecycle.addObserver(mainBottomBarHost)
                this.mainBottomBarHost = mainBottomBarHost
            }
        }

        // Handle shortcut args
        handleArgs()
    }

    /**
     * Public entry point that scrolls the current tab to the top.
     */
    fun scrollTop() {
        spacesViewModel.scrollCurrentTabTop()
    }
}
