/*
 * Shows a pack of short media items ("snacks") in a recycler. The work is done by a
 * SnackpackPresenter, which drives the screen back through the Snacks.View methods. Input comes
 * either as a single snack id in the arguments or as a pack that the companion helpers put into a
 * storage pod, with the pod's integer key carried in the arguments. onViewCreated gets the
 * SnackpackActivityModel, builds the presenter, binds the recycler and then wires back handling
 * and result handling, while lifecycle callbacks are forwarded to the presenter. Playback commands
 * toggle keep-screen-on, and loading and error paths switch the system UI between immersive and
 * its saved visibility.
 */
package com.fenbelio.mobile.destinations.snacks.presentation.legacy

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.activity.addCallback
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.ImgurBaseActivity
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.model.feed.FeedItem
import com.fenbelio.mobile.common.navigation.BackStackSavedData
import com.fenbelio.mobile.common.navigation.NavDestination
import com.fenbelio.mobile.common.navigation.navigateTo
import com.fenbelio.mobile.common.ui.webview.WebViewActivity
import com.fenbelio.mobile.destinations.snacks.BaseSnacksDestinationFragment
import com.fenbelio.mobile.destinations.snacks.presentation.legacy.model.SnackViewModel
import com.fenbelio.mobile.destinations.snacks.presentation.legacy.model.SnackpackActivityModel
import com.fenbelio.mobile.destinations.snacks.presentation.legacy.model.SnackpackViewModel
import com.fenbelio.mobile.engine.analytics.Location
import com.fenbelio.mobile.engine.analytics.OnboardingAnalytics
import com.fenbelio.mobile.engine.analytics.PostAnalytics
import com.fenbelio.mobile.favoritefolder.FavoriteFolderListActivity
import com.fenbelio.mobile.feed.BaseFeedAdapterItem
import com.fenbelio.mobile.feed.util.FeedUtils
import com.fenbelio.mobile.gallery.inside.SnacksMediator
import com.fenbelio.mobile.newpostdetail.GridAndFeedNavActivity
import com.fenbelio.mobile.profile.ProfileActivity
import com.fenbelio.mobile.util.AccountUtils
import com.fenbelio.mobile.util.CrashlyticsUtils
import com.fenbelio.mobile.util.GalleryDetailUtils
import com.fenbelio.mobile.util.GalleryUtils
import com.fenbelio.mobile.util.SnackbarUtils

/**
 * Serves both as the view the presenter controls and as the listener for the welcome dialog, which
 * reports back through onWelcomeDialogClosed.
 */
class SnacksLegacyDestinationFragment : BaseSnacksDestinationFragment(),
    Snacks.View,
    SnacksWelcomeDialogFragment.Listener {
    /**
     * Fetched lazily with the hosting activity as owner and cached for this fragment instance, so
     * later view recreations reuse the same model.
     */
    private var activityModel: SnackpackActivityModel? = null
    private var presenter: SnackpackPresenter? = null
    private var isFromDeepLink = false
    /**
     * -1 means the original system UI visibility has not been captured yet. setImmersiveMode
     * records it once and setDefaultWindowVisibility does nothing until then.
     */
    private var defaultWindowVisibility = -1
    private var snackpackName: String? = null

    /**
     * Callers pass activityModel == null as initialize, so init runs only on the first call for
     * this fragment instance. When the view is rebuilt, for example on return from the back stack,
     * the model keeps its state instead of being reset.
     */
    private fun retrieveActivityModel(
        snackpack: SnackpackViewModel?,
        initialize: Boolean,
    ): SnackpackActivityModel {
        if (activityModel == null) {
            activityModel =
                ImgurApplication.component().viewModelProvider().getViewModelFor(
                    requireActivity() as ImgurBaseActivity,
                    SnackpackActivityModel::class.java,
                )
        }
        if (initialize) {
            // The non-null assertion holds because the block above assigns the field whenever it
            // was null.
            activityModel!!.init(snackpack)
        }

        return activityModel!!
    }

    /**
     * Same as the pack overload, but init receives a snack id so the model can load that snack
     * itself.
     */
    private fun retrieveActivityModel(
        snackpackId: String,
        initialize: Boolean,
    ): SnackpackActivityModel {
        if (activityModel == null) {
            activityModel =
                ImgurApplication.component().viewModelProvider().getViewModelFor(
                    requireActivity() as ImgurBaseActivity,
                    SnackpackActivityModel::class.java,
                )
        }
        if (initialize) {
            activityModel!!.init(snackpackId)
        }

        return activityModel!!
    }

    private fun retrieveSnackbarItems(): SnackpackViewModel? {
        // Defaults to key 0 when the argument is absent. The safe cast returns null if nothing is
        // stored under the key or the stored object is not a SnackpackViewModel, and that null is
        // passed on to init.
        val storageId = requireArguments().getInt(INTENTKEY_STORAGEID, 0)
        return (ImgurApplication.component().storagePod().getData(storageId) as? SnackpackViewModel)
    }

    /**
     * Restores the system UI visibility that was saved before Immersive mode was first set.
     */
    @SuppressLint("InlinedApi")
    private fun setDefaultWindowVisibility() {
        if (this.defaultWindowVisibility != -1) {
            val window = requireActivity().window
            val decorView = window.decorView
            decorView.systemUiVisibility = this.defaultWindowVisibility
        }
    }

    /**
     * Sets Immersive mode when we have [Snacks] focus, remembering the previous visibility
     * setting the first time so it can be restored later.
     *
     * @param hasFocus parameter from onFocusChanged
     */
    @SuppressLint("InlinedApi")
    private fun setImmersiveMode(hasFocus: Boolean) {
        if (hasFocus) {
            val window = requireActivity().window
            val decorView = window.decorView
            val uiOptions: Int
            // Captured only the first time, so later calls don't overwrite the saved original with
            // the immersive flags set below.
            if (this.defaultWindowVisibility == -1) {
                this.defaultWindowVisibility = decorView.systemUiVisibility
            }
            // Hides the navigation bar and lays content out as if it were hidden. A false hasFocus
            // changes nothing, because restoring is done only by setDefaultWindowVisibility.
            uiOptions =
                (
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_IMMERSIVE
                )
            decorView.systemUiVisibility = uiOptions
        }
    }

    /**
     * Null until onViewCreated runs, then the name from the arguments, or an empty string when
     * none was given.
     */
    override fun getSnackpackTitle(): String? = snackpackName

    private fun setupObservers() {
        // Back presses go to the presenter's close path instead of the default pop. The callback
        // is tied to this fragment's view lifecycle.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            presenter?.onSnackCloseButtonClicked()
        }

        // Each value is read and cleared in one call, so a result is handled only once even if the
        // view is created again.
        with(
            getKoin().get(
                BackStackSavedData::class,
                null,
                null,
            ) as BackStackSavedData,
        ) {
            // capture results from launched destinations
            val requestCode = getCurrentEntrySavedDataAndClearKey("com.fenbelio.mobile.EXTRA_REQUEST_CODE") as Int?
            val resultCode = getCurrentEntrySavedDataAndClearKey("com.fenbelio.mobile.EXTRA_RESULT_CODE") as Int?
            val shouldRefreshData = getCurrentEntrySavedDataAndClearKey(RESULTCODE_REFRESHSNACKPACKDATA) as Boolean?

            if (shouldRefreshData == true) {
                with(bindings.snacksRecycler) {
                    // Posted to the recycler's queue so the refresh runs after the current view
                    // setup completes rather than in the middle of onViewCreated.
                    post {
                        presenter?.onRequestSnackRefresh()
                    }
                }
            } else if (requestCode == REQUESTCODE_PROFILEDETAIL) {
                if (resultCode == Activity.RESULT_OK) {
                    presenter?.onRequestSnackRefresh()
                }
            } else if (requestCode == FavoriteFolderListActivity.ADD_FAVORITE_TO_FOLDER_REQ_CODE) {
                if (resultCode == FavoriteFolderListActivity.ADD_FAVORITE_TO_FOLDER_RESULT_CODE) {
                    presenter?.onAddedToFavoriteFolder()
                }
            }
        }
    }

    /**
     * Handles results sent straight to this fragment, such as the favorite-folder screen started
     * with this fragment in openAddToFavoriteFolder. The handling matches the saved-data path in
     * setupObservers.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == FavoriteFolderListActivity.ADD_FAVORITE_TO_FOLDER_REQ_CODE) {
            if (resultCode == FavoriteFolderListActivity.ADD_FAVORITE_TO_FOLDER_RESULT_CODE) {
                presenter?.onAddedToFavoriteFolder()
            }
        } else if (requestCode == REQUESTCODE_PROFILEDETAIL) {
            if (resultCode == Activity.RESULT_OK) {
                presenter?.onRequestSnackRefresh()
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Restores normal system UI while the error is shown. The retry action re-enters immersive
     * mode, shows the loading indicator and asks the presenter to fetch again.
     */
    override fun onDataFetchError(message: String?) {
        this.setDefaultWindowVisibility()

        with(bindings) {
            viewSwitcher.setDisplayedChildId(RESID_SNACKS)
            SnackbarUtils.showRetrySnackbar(viewSwitcher, message) {
                setImmersiveMode(true)
                bindings.viewSwitcher.setDisplayedChildId(RESID_LOADING)
                presenter?.onDataFetchRetryClicked()
            }
        }
    }

    override fun close() {
        // The model's data is cleared before leaving, so the next time the screen opens it starts
        // without the old pack.
        activityModel?.clearData()
        // popBackStack returns false when there is nothing to pop. In that case the activity is
        // finished and the grid feed is started with the last gallery sort bundle.
        if (!findNavController().popBackStack()) {
            activity?.finish()
            val lastGallerySortBundle = GalleryUtils.lastGallerySortBundle
            GridAndFeedNavActivity.start(requireContext(), lastGallerySortBundle)
        }
    }

    override fun disableSnackRepeat(currentSnackPosition: Int) {
        bindings.snacksRecycler.disableSnackRepeat(currentSnackPosition)
    }

    override fun enableSnackRepeat(currentSnackPosition: Int) {
        bindings.snacksRecycler.enableSnackRepeat(currentSnackPosition)
    }

    override fun onDestroy() {
        // The presenter is notified before the fragment tears down. A closed destination lets go
        // of the pack handed to it; a recreated one reads it again.
        this.presenter?.onActivityDestroyed()
        // Data is dropped only when the fragment is removed or its activity is finishing. A
        // configuration change keeps the stored pack for the recreated fragment.
        if (isRemoving || activity?.isFinishing == true) {
            ImgurApplication.component().storagePod().removeData(arguments?.getInt(INTENTKEY_STORAGEID, 0) ?: 0)
        }
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        this.presenter?.onActivityPaused()
    }

    override fun onPlaybackError() {
        // The presenter may call back after the fragment is detached, so the guard keeps a late
        // error from touching the views.
        if (!isAdded) return

        bindings.viewSwitcher.run {
            SnackbarUtils.setSnackbarColors(
                Snackbar.make(
                    this,
                    R.string.snackbar_error_snack_video_playback,
                    Snackbar.LENGTH_SHORT,
                ),
                R.color.shieldsUpRedAlert,
                R.color.dataWhite,
                R.color.dataWhite,
            ).show()
        }
    }

    override fun onResume() {
        super.onResume()
        this.presenter?.onActivityResumed()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Scroll position is saved only while the fragment is attached. The presenter saves its
        // own state and returns an int key, which onViewStateRestored gives back to it.
        if (isAdded) outState.putParcelable(
            STATE_KEY_LAYOUTMANAGER,
            bindings.snacksRecycler.layoutManager?.onSaveInstanceState(),
        )
        presenter?.let { outState.putInt(STATE_KEY_STORAGEID, it.onSaveViewState()) }
        super.onSaveInstanceState(outState)
    }

    override fun onSnackUpdate(
        currentSnackPosition: Int,
        model: SnackViewModel,
    ) {
        with(bindings.snacksRecycler) { updateSnack(currentSnackPosition, model) }
    }

    override fun onSnacksLoaded(snacks: List<SnackViewModel>) {
        if (!isAdded) return

        with(bindings) {
            viewSwitcher.setDisplayedChildId(RESID_SNACKS)

            with(snacksRecycler) {
                // Checked before addItems, so only the first batch counts. For example, 0 items
                // plus 10 new ones triggers onFirstSnackVisible once, while a later page added to
                // those 10 does not. A null adapter also does not trigger it, because null == 0 is
                // false.
                val firstSnackLoaded = adapter?.itemCount == 0
                addItems(snacks)
                if (firstSnackLoaded) {
                    // Posted so the recycler can lay out the items it just received before the
                    // presenter acts on the first one.
                    post {
                        presenter?.onFirstSnackVisible()
                    }
                }
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        val arguments = requireArguments()

        snackpackName = arguments.getString(INTENTKEY_SNACK_NAME, "")
        isFromDeepLink = arguments.getBoolean(INTENTKEY_FROM_DEEPLINK, false)

        // A deep link overrides whatever source location the arguments carry.
        val location =
            if (isFromDeepLink) {
                Location.DEEPLINK
            } else {
                Location.fromName(arguments.getString(INTENTKEY_SNACK_FROM_LOCATION))
            }

        // A snack id in the arguments takes precedence over a stored pack.
        presenter = if (arguments.containsKey(INTENTKEY_SNACKID)) {
            val snackId = arguments.getString(INTENTKEY_SNACKID, "")
            // A blank id is reported and the destination popped. The early return skips presenter,
            // recycler and observer setup.
            if (TextUtils.isEmpty(snackId)) {
                CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(
                    NullPointerException("Cannot fetch snack: ID is blank"),
                )
                findNavController().popBackStack()
                return
            }
            retrieveActivityModel(snackId, activityModel == null).let {
                SnackpackPresenter(this, it, location)
            }
        } else {
            // The pack comes from the storage pod and may be null when nothing valid is stored
            // under the argument key.
            retrieveActivityModel(retrieveSnackbarItems(), activityModel == null).let {
                SnackpackPresenter(this, it, location)
            }
        }

        val bindings = bindings

        with(bindings.snacksRecycler) {
            // The recycler gets the presenter before its layout state is restored, so restored
            // positions apply to a bound list.
            init(presenter!!)
            if (savedInstanceState != null) {
                layoutManager?.onRestoreInstanceState(savedInstanceState.getParcelable(STATE_KEY_LAYOUTMANAGER))
            }
        }

        // True tells the presenter the fragment is being recreated from saved state rather than
        // opened fresh.
        presenter?.onActivityCreated(savedInstanceState != null)

        // Runs after the presenter exists, so results delivered while away can reach it.
        this.setupObservers()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // getInt falls back to 0 if the bundle has no saved key.
        savedInstanceState?.let { presenter?.onRestoreViewState(it.getInt(STATE_KEY_STORAGEID)) }
        bindings.snacksRecycler.layoutManager?.onRestoreInstanceState(savedInstanceState)
    }

    override fun onWelcomeDialogClosed(isConfirmed: Boolean) {
        presenter?.onWelcomeDialogClosed(isConfirmed)
    }

    override fun openAddToFavoriteFolder(viewModel: SnackViewModel) {
        // Each tag name is added to accountUrls. The !! on tags throws if the snack has no tag
        // list.
        val snack = viewModel.model
        val accountUrls = mutableListOf<String>()

        snack.tags!!.forEach { tag ->
            accountUrls.add(tag.name)
        }

        // Started for result with this fragment, so the add-to-folder outcome comes back through
        // onActivityResult.
        FavoriteFolderListActivity.startForResult(
            this,
            snack.id,
            snack.isAlbum,
            Location.SNACK,
            PostAnalytics.PostInteractionTrigger.LONG_PRESS,
            accountUrls,
        )
    }

    override fun openGalleryDetail(viewModel: SnackViewModel) {
        val snack = viewModel.model
        // The mediator carries the snack and the pack name to the post detail screen, which opens
        // with bottom-slide animations under REQUESTCODE_GALLERYDETAIL.
        GalleryDetailUtils.openNewPostDetailForResult(
            requireContext(),
            snack.id,
            SnacksMediator.create(snack, snackpackName),
            REQUESTCODE_GALLERYDETAIL,
            R.anim.slide_in_bottom,
            R.anim.slide_out_up,
        )
    }

    override fun openLink(uri: Uri?) {
        WebViewActivity.startWebView(requireContext(), uri)
    }

    override fun openSignInScreen(
        onLoginCompleted: AccountUtils.Listener?,
        reason: Int,
        source: OnboardingAnalytics.Source?,
    ) {
        // Throws if the presenter passes a null source, because of the non-null assertion.
        AccountUtils.chooseAccount(requireActivity(), onLoginCompleted, reason, source!!)
    }

    override fun openUserDetail(
        userName: String,
        isUserFollowed: Boolean,
    ) {
        // Uses REQUESTCODE_PROFILEDETAIL, which both result paths check to refresh the snacks on
        // RESULT_OK.
        ProfileActivity.startProfileFromSnack(
            requireContext(),
            userName,
            "snackpack",
            REQUESTCODE_PROFILEDETAIL,
            isUserFollowed,
        )
    }

    override fun pauseSnack(position: Int) {
        if (isAdded) {
            with(bindings.snacksRecycler) {
                // The screen may sleep again while paused. playSnack turns keep-screen-on back on,
                // and stopSnack leaves it as it is.
                setKeepScreenOn(false)
                pauseSnack(position)
            }
        }
    }

    override fun playSnack(position: Int) {
        if (isAdded) {
            with(bindings.snacksRecycler) {
                // Keeps the display awake for the whole time a snack plays.
                setKeepScreenOn(true)
                startSnack(position)
            }
        }
    }

    override fun setCurrentSnack(
        position: Int,
        smoothScroll: Boolean,
    ) {
        // Skipped when detached, since the presenter can ask for a position after the view is
        // gone.
        if (isAdded) {
            bindings.snacksRecycler.setSnackPosition(
                position,
                smoothScroll,
            )
        }
    }

    override fun setVideoLooping(
        currentSnackPosition: Int,
        enable: Boolean,
    ) {
        if (isAdded) {
            with(bindings.snacksRecycler) {
                enableVideoLooping(currentSnackPosition, enable)
            }
        }
    }

    override fun showWelcomeDialog() {
        // Looking the dialog up by tag keeps a second copy from being shown if one already exists
        // in the child fragment manager. The listener is set only on a newly created dialog.
        var snackPacksWelcomeDialog =
            childFragmentManager.findFragmentByTag(TAG_FRAGMENT_WELCOMEDIALOG)
        if (snackPacksWelcomeDialog == null) {
            snackPacksWelcomeDialog = SnacksWelcomeDialogFragment().apply {
                setListener(this@SnacksLegacyDestinationFragment)
            }
            snackPacksWelcomeDialog.show(
                childFragmentManager,
                TAG_FRAGMENT_WELCOMEDIALOG,
            )
        }
    }

    override fun stopSnack(position: Int) {
        if (isAdded) {
            with(bindings.snacksRecycler) {
                stopSnack(position)
            }
        }
    }

    /**
     * Argument keys are prefixed with the class name so they don't clash with other entries in the
     * same bundle.
     */
    companion object {
        const val REQUESTCODE_GALLERYDETAIL = 100
        /**
         * A saved-data key for a Boolean refresh flag, read in setupObservers, not a numeric
         * result code.
         */
        const val RESULTCODE_REFRESHSNACKPACKDATA = "refresh_snacks"
        const val REQUESTCODE_PROFILEDETAIL = 102
        val SNACKS_DESTINATION_ID: String =
            SnacksLegacyDestinationFragment::class.java.name
        private val INTENTKEY_STORAGEID = "${SNACKS_DESTINATION_ID}_storageid"
        private val INTENTKEY_SNACK_NAME = "${SNACKS_DESTINATION_ID}_snack_name"
        private val INTENTKEY_SNACK_FROM_LOCATION = "${SNACKS_DESTINATION_ID}_snack_from_location"
        val INTENTKEY_FROM_DEEPLINK = "${SNACKS_DESTINATION_ID}_from_deeplink"
        private const val TAG_FRAGMENT_WELCOMEDIALOG = "Welcome Dialog"
        private const val STATE_KEY_LAYOUTMANAGER = "layout_manager"
        private const val STATE_KEY_STORAGEID = "storage_id"

        @IdRes
        val RESID_LOADING = R.id.loading_indicator

        @IdRes
        val RESID_SNACKS = R.id.snacks_container

        val INTENTKEY_SNACKID = "${SNACKS_DESTINATION_ID}_snackid"

        fun navigateTo(
            activity: AppCompatActivity,
            snackbarItems: List<BaseFeedAdapterItem>,
            startPost: Int,
            nextPageUrl: String,
            name: String?,
            location: String,
        ) {
            val fragmentArguments =
                Bundle().apply {
                    putBoolean(SNACKS_DESTINATION_ID, true)
                    putString(INTENTKEY_SNACK_FROM_LOCATION, location)
                    if (name != null) putString(INTENTKEY_SNACK_NAME, name)
                    // setData returns the key for the stored pack. retrieveSnackbarItems reads it
                    // back with that key, and onDestroy removes it when the destination closes.
                    putInt(INTENTKEY_STORAGEID, ImgurApplication.component().storagePod().setData(SnackpackViewModel(snackbarItems, startPost, nextPageUrl)))
                }
            // Navigation happens only inside GridAndFeedNavActivity. For any other host, nothing
            // further is done after the pack is stored.
            if (activity is GridAndFeedNavActivity) {
                activity.navigateTo(NavDestination.SNACKS).withArguments(fragmentArguments).executeNavRequest()
            }
        }

        fun navigateToDebugDestination(
            activity: AppCompatActivity,
            item: FeedItem,
            name: String?,
        ) {
            // Builds the same kind of arguments as navigateTo, but without a source location, and
            // stores the feed item's mapped items.
            val fragmentArguments =
                Bundle().apply {
                    putBoolean(SNACKS_DESTINATION_ID, true)
                    if (name != null) putString(INTENTKEY_SNACK_NAME, name)
                    putInt(
                        INTENTKEY_STORAGEID,
                        ImgurApplication.component().storagePod().setData(
                            FeedUtils.mapFeedApiModelToViewModel(item).items,
                        ),
                    )
                }

            // Inside GridAndFeedNavActivity it navigates in place. Otherwise it starts that
            // activity with these arguments.
            if (activity is GridAndFeedNavActivity) {
                activity.navigateTo(NavDestination.SNACKS).withArguments(fragmentArguments).executeNavRequest()
            } else {
                GridAndFeedNavActivity.start(
                    activity,
                    fragmentArguments,
                )
            }
        }
    }
}
