/*
 * Shows a user's profile: a header with avatar, cover, name and metadata, a tabbed pager of
 * profile content, a collapsible details list of bio and trophies, and toolbar actions for
 * messaging, blocking, reporting, settings and sorting. A ProfileInfoPresenter loads the profile
 * and reports back through the ProfileInfoListener callbacks, which drive the refresh spinner,
 * follow button, metadata and event button. Appreciation, following, account and user battle view
 * models are observed while the view is at least STARTED. One-shot values passed between screens
 * go through BackStackSavedData and the arguments bundle. onViewCreated builds the views and
 * starts loading, and onResume reloads only when the username has changed.
 */
package com.fenbelio.mobile.destinations.profile.presentation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.PopupMenu
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.clearFragmentResultListener
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager.widget.ViewPager
import com.google.android.material.snackbar.Snackbar
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.kotlin.getSafely
import com.fenbelio.mobile.common.kotlin.scanForActivity
import com.fenbelio.mobile.common.mvp.BasePresenter
import com.fenbelio.mobile.common.navigation.BackStackSavedData
import com.fenbelio.mobile.common.ui.base.ConsumableData
import com.fenbelio.mobile.common.ui.base.RequestState
import com.fenbelio.mobile.common.ui.view.MainBottomBarHost
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BackStackScopeViewModel
import com.fenbelio.mobile.common.web.EndpointConfig
import com.fenbelio.mobile.destinations.messaging.presentation.ConversationDestinationFragment
import com.fenbelio.mobile.destinations.profile.BaseProfileDestinationFragment
import com.fenbelio.mobile.destinations.settings.presentation.SettingsDestinationFragment
import com.fenbelio.mobile.engine.analytics.Location
import com.fenbelio.mobile.engine.analytics.OnboardingAnalytics
import com.fenbelio.mobile.engine.analytics.ProfileAnalytics
import com.fenbelio.mobile.engine.authentication.ImgurAuth
import com.fenbelio.mobile.engine.configuration.Config
import com.fenbelio.mobile.events.userbattle.presentation.viewmodel.UserBattleViewModel
import com.fenbelio.mobile.favoritefolder.FavoriteFolderPreviewActivity
import com.fenbelio.mobile.following.viewmodel.FollowingUserViewModel
import com.fenbelio.mobile.gallery.inside.ReportReasonsActivity
import com.fenbelio.mobile.newpostdetail.GridAndFeedNavActivity
import com.fenbelio.mobile.profile.ProfileActivity
import com.fenbelio.mobile.profile.ProfileCommentViewModel
import com.fenbelio.mobile.profile.ProfileInfoPresenter
import com.fenbelio.mobile.profile.ProfilePagerAdapter
import com.fenbelio.mobile.profile.ProfileTooltipDialog
import com.fenbelio.mobile.profile.ProfileViewModel
import com.fenbelio.mobile.profile.trophies.ProfileBioContent
import com.fenbelio.mobile.profile.trophies.ProfileDetailsContentAdapter
import com.fenbelio.mobile.profile.trophies.ProfileTrophyContent
import com.fenbelio.mobile.profile.trophies.ProfileTrophyHeaderContent
import com.fenbelio.mobile.profile.trophies.TrophyModel
import com.fenbelio.mobile.profileV1.data.model.AppreciationData
import com.fenbelio.mobile.profileV1.data.model.AppreciationProviderModel
import com.fenbelio.mobile.profileV1.data.model.ProfileDataModel
import com.fenbelio.mobile.profileV1.presentation.AccountViewModel
import com.fenbelio.mobile.profileV1.presentation.AppreciationViewModel
import com.fenbelio.mobile.profileV1.presentation.view.AppreciationLinkDialogsManager
import com.fenbelio.mobile.util.AccountUtils
import com.fenbelio.mobile.util.AvatarUtils
import com.fenbelio.mobile.util.BusProvider
import com.fenbelio.mobile.util.DialogUtils
import com.fenbelio.mobile.util.FeatureUtils
import com.fenbelio.mobile.util.SnackbarUtils
import com.fenbelio.mobile.util.Truss
import com.fenbelio.mobile.util.UrlRouter
import com.safedk.android.utils.Logger
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Registers itself as the presenter's listener in onViewCreated and again in onResume, so
 * presenter callbacks reach the current view.
 */
class ProfileLegacyDestinationFragment : BaseProfileDestinationFragment(),
    ProfileInfoPresenter.ProfileInfoListener {

    /**
     * Registered while the fragment is being constructed, as the Activity Result API requires. Any
     * result code other than RESULT_CANCELED refreshes the folders of the current tab, including
     * custom codes.
     */
    private val activityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode != Activity.RESULT_CANCELED) {
            dispatchFolderRefresh()
        }
    }

    // Presenter
    private lateinit var presenter: ProfileInfoPresenter

    /**
     * Created in onViewCreated and added as an observer of the fragment lifecycle, not the view
     * lifecycle. onDestroyView removes it. setViewContent dereferences it with !!, so it must
     * already be set when onResume runs.
     */
    private var bottomBarHost: MainBottomBarHost? = null

    // User profile information
    var username: String? = null
        /**
         * Written only inside this fragment: from the arguments in onViewCreated, from the
         * signed-in account in onResume, and by setViewContentIfRequired. A null or empty value
         * makes forceDataReload and toggleProfileDetails return early.
         */
        private set

    /**
     * setComments clears it when it receives initial data and appends otherwise. resetDataFragment
     * empties it when a different profile is shown.
     */
    val profileComments = ArrayList<ProfileCommentViewModel>()

    // Avatar and cover names kept by the fragment so they can be restored into the presenter.
    private var avatarName: String? = null
    /**
     * Both names are written only by onResumeFromEditProfile. providePresenter skips null or empty
     * names, so a freshly fetched presenter keeps its own values until an edit happens.
     */
    private var coverName: String? = null

    /**
     * Set on every page selection and starts at the first tab. dispatchReturnFromDetail uses it to
     * find the pager child that should receive the returning post.
     */
    private var lastSelectedTab = 0

    /**
     * Kept so setupViews can detach the previous listener before attaching a new one. setupViews
     * runs again on each setViewContent, and without the removal every tab change would be handled
     * once per setup.
     */
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null

    /**
     * Becomes true after a block or unblock result that matches this username. onDestroyView
     * writes it into the current back-stack entry under "BLOCKED_USERS_UPDATED".
     */
    private var userBlockChanged = false

    // Views
    private var menuItemMore: MenuItem? = null
    /**
     * Created in onViewCreated before setupViews. Each setupDetails call replaces its whole item
     * list.
     */
    private var profileDetailsContentAdapter: ProfileDetailsContentAdapter? = null

    // Content
    internal val appreciationViewModel: AppreciationViewModel by BackStackScopeViewModel(
        AppreciationViewModel::class
    )
    private val followingViewModel: FollowingUserViewModel by BackStackScopeViewModel(
        FollowingUserViewModel::class
    )
    internal val accountViewModel: AccountViewModel by BackStackScopeViewModel(
        AccountViewModel::class
    )

    /**
     * Obtained with viewModels(), so it is scoped to this fragment. The three models above come
     * from BackStackScopeViewModel.
     */
    internal val userBattleViewModel: UserBattleViewModel by viewModels()

    /**
     * [ProfilePagerAdapter] used to populate the pager.
     */
    private lateinit var adapter: ProfilePagerAdapter

    /**
     * Holds the listener handed to the current adapter. When asked, it reports whether the swipe
     * refresh spinner is showing at that moment.
     */
    private lateinit var adapterListener: ProfilePagerAdapter.UserdataRefreshListener

    /**
     * Lazy, because requireContext and viewLifecycleOwner are only valid once the view exists. The
     * first access must therefore come after the view is created, and that first instance is then
     * reused.
     */
    private val appreciationViewManager by lazy {
        AppreciationLinkDialogsManager(
            requireContext(),
            viewLifecycleOwner,
            childFragmentManager
        )
    }

    /**
     * Resolved once at construction. Most keys read from it here use
     * getCurrentEntrySavedDataAndClearKey, so each value is seen only once.
     */
    private val backStackSavedData = getKoin().get<BackStackSavedData>()

    init {
        // Runs during construction, after avatarName and coverName are initialized to null, so the
        // restore step has nothing to copy. The lateinit presenter is therefore never
        // uninitialized once the fragment exists.
        providePresenter(null)
    }

    /**
     * Takes the presenter from the application component and, when it already holds profile info,
     * copies in the fragment's non-empty avatar and cover names. For example, after an edit sets
     * avatarName to "abc", a later call sets the presenter's profileInfo.avatarName to "abc", and
     * a null coverName leaves the presenter's cover untouched.
     */
    fun providePresenter(savedInstanceState: Bundle?): BasePresenter {
        presenter = ImgurApplication.component().profileInfoPresenter()

        // Restore the avatar and cover names held by the fragment into the presenter
        if (presenter.profileInfo != null) {
            if (avatarName?.isNotEmpty() == true) {
                presenter.profileInfo!!.avatarName = avatarName
            }
            if (coverName?.isNotEmpty() == true) {
                presenter.profileInfo!!.coverName = coverName
            }
        }
        return presenter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The presenter is refreshed first, and the listener is only attached near the end of this
        // method, once the bindings these callbacks touch are ready.
        providePresenter(savedInstanceState)

        // Needed so that onCreateOptionsMenu and onOptionsItemSelected are called for this
        // fragment.
        setHasOptionsMenu(true)

        val bundle: Bundle = requireArguments()
        // Read before setupViews, because the tab titles, the adapter and the header text all
        // depend on it.
        this.username = extractUsernameFromBundle(bundle)

        bindings.getRoot().setBackgroundResource(2131099698)

        // The cast throws if the host is not an AppCompatActivity. The toolbar becomes the action
        // bar that menu_profile is inflated into.
        val activityAsAppCompact = (requireActivity() as AppCompatActivity).apply {
            setSupportActionBar(bindings.toolbar)
        }
        val bottomBarHost = MainBottomBarHost(activityAsAppCompact, bindings.bottomBarLayout.getRoot())
        // Registered on the fragment lifecycle, so the host follows the fragment's start and stop
        // events until onDestroyView removes it.
        lifecycle.addObserver(bottomBarHost)
        this.bottomBarHost = bottomBarHost

        // Touches on the empty part of the toolbar are forwarded to the profile header, so the
        // header's ripple and click fire from there too.
        bindings.toolbarSpace.setOnTouchListener { view, event ->
            onToolbarEmptySpaceTouched(
                view,
                event
            )
        }

        // SetUp Content
        profileDetailsContentAdapter = ProfileDetailsContentAdapter()
        bindings.details.adapter = profileDetailsContentAdapter

        setupViews()

        // The navigation method falls back to an empty string when the arguments do not carry one.
        ProfileAnalytics.logProfileViewed(
            isLoggedInUser(),
            requireArguments().getString("com.fenbelio.mobile.EXTRA_NAV_METHOD") ?: ""
        )

        // Tint the cover
        val darkColor = ResourcesCompat.getColor(
            resources,
            2131099744,
            requireActivity().getTheme()
        )
        // With DARKEN, each color channel keeps the smaller of the image value and the tint value,
        // which tones down bright parts of the cover.
        bindings.coverIv.setColorFilter(darkColor, PorterDuff.Mode.DARKEN)

        // setup the data, we should have the username now
        presenter.setListener(this)

        // Loading starts inside setupListeners, so it runs after setListener and the first fetch
        // callbacks reach this fragment.
        setupListeners()
    }

    /**
     * The save, validation and no-change callbacks of ProfileInfoListener have no effect on this
     * screen.
     */
    override fun onSaveProfileSuccess() {}

    override fun onSaveProfileFailure() {}

    private fun setupListeners() {
        val lastSeenPost =
            backStackSavedData.getCurrentEntrySavedDataAndClearKey<String?>("LAST_SEEN_POST")
        // When a post detail left LAST_SEEN_POST, the load is not forced and the adapter's data
        // refresh is skipped, so the tabs keep their content for dispatchReturnFromDetail.
        // Otherwise everything reloads.
        forceDataReload(lastSeenPost == null)

        // Return from detail only if from detail
        if (lastSeenPost != null) {
            // LAST_LOADED_PAGE is only read, and cleared, when a last seen post exists. The return
            // is dispatched only when both values are present.
            val lastPageVisible =
                backStackSavedData.getCurrentEntrySavedDataAndClearKey<Int?>("LAST_LOADED_PAGE")
            if (lastPageVisible != null) {
                dispatchReturnFromDetail(lastSeenPost, lastPageVisible)
            }
        }

        val refreshFolders =
            backStackSavedData.getCurrentEntrySavedDataAndClearKey<Boolean?>(EXTRA_REFRESH_FOLDERS_KEY)
        // Comparing the nullable Boolean with true treats a missing key as false.
        if (refreshFolders == true) {
            dispatchFolderRefresh()
        }

        // Handles the result sent back by the settings edit screen. The listener removes itself
        // after the first result, so a later edit is received only after setupListeners registers
        // it again on the next onViewCreated.
        setFragmentResultListener("com.fenbelio.mobile.settings.PROFILE_EDIT_KEY") { _: String, result: Bundle ->
            onResumeFromEditProfile(result)

            clearFragmentResultListener("com.fenbelio.mobile.settings.PROFILE_EDIT_KEY")
        }

        setupLifecycleListeners()
    }

    private fun setupLifecycleListeners() {
        // consumeDataSafely hands the payload out once, so a redelivered value after
        // re-observation yields null and is skipped. From the destructured triple, the second
        // value is the follow state and the third is the position passed to the presenter.
        followingViewModel.followingStateChangedLivaData.observe(viewLifecycleOwner) { followingChangedConsumableData ->
            followingChangedConsumableData.consumeDataSafely()?.run {
                val (_, followState, position) = this
                onProfileChanged(followState)
                presenter.updateFollowStatus(followState, position)
            }
        }

        // The collectors run while the view is at least STARTED and stop when it drops below.
        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle starts the block each time the view reaches STARTED and cancels it
            // when the view drops below, so collection never outlives the view.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launchLifecycleListeners(this@ProfileLegacyDestinationFragment)
            }
        }
    }

    /**
     * Collects the appreciation data and providers until the calling coroutine is cancelled.
     */
    internal suspend fun setupLifecycleListenerOne() = coroutineScope {
        // coroutineScope returns only after both child collectors end. A failure in one cancels
        // the other and is rethrown to the caller.
        launch { observeAppreciationData(this@ProfileLegacyDestinationFragment) }
        launch { observeAppreciationProviders(this@ProfileLegacyDestinationFragment) }
    }

    /**
     * Collects the saved appreciation link, the block state and the user battle team until the
     * calling coroutine is cancelled.
     */
    internal suspend fun setupLifecycleListenerTwo() = coroutineScope {
        // The three collectors run concurrently in the same scope and follow the same cancellation
        // rule as setupLifecycleListenerOne.
        launch { observeSaveAppreciationLink(this@ProfileLegacyDestinationFragment) }
        launch { observeBlockUserState(this@ProfileLegacyDestinationFragment) }
        launch { observeUserBattleState(this@ProfileLegacyDestinationFragment) }
    }

    /**
     * Runs from onProfileInfoFetched. The image URLs are built from the fragment's username, while
     * the stored avatar and cover names come from the presenter's profile info.
     */
    private fun setupMetadata() {
        val profileInfo = presenter.profileInfo
        AvatarUtils.loadAvatar(
            bindings.avatarIv,
            EndpointConfig.getAvatarUrl(username),
            profileInfo.avatarName
        )
        AvatarUtils.loadCover(
            bindings.coverIv,
            EndpointConfig.getCoverUrl(username),
            profileInfo.coverName
        )
        bindings.authorname.text = profileInfo.username
        bindings.metadata.text = profileInfo.metadata

        setupDetails(profileInfo)
    }

    /**
     * Listener callback that blanks the header images, metadata and creator button. It leaves the
     * details list with only an empty trophy header.
     */
    override fun clearMetadata() {
        bindings.avatarIv.setImageDrawable(null)
        bindings.coverIv.setImageDrawable(null)
        bindings.metadata.text = ""
        bindings.btCreator.visibility = View.GONE

        setupDetails(null)
    }

    /**
     * Builds the details list in display order. A null model gives one header with hasTrophies
     * false. Otherwise the list holds the bio, then the header, then one item per trophy, so three
     * trophies give five items. Requires username to be non-null when a model is passed.
     */
    private fun setupDetails(profileViewModel: ProfileViewModel?) {
        val views: MutableList<Any> = ArrayList<Any>()
        if (profileViewModel == null) {
            views.add(ProfileTrophyHeaderContent(false))
        } else {
            val bioContent = ProfileBioContent(profileViewModel.getBio(), username!!)
            val trophyModelList: List<TrophyModel>? = profileViewModel.getTrophyList()
            val hasTrophies = trophyModelList != null && trophyModelList.isNotEmpty()
            val trophyHeaderContent = ProfileTrophyHeaderContent(hasTrophies)

            views.add(bioContent)
            views.add(trophyHeaderContent)

            if (hasTrophies) {
                for (trophyModel in trophyModelList) {
                    views.add(ProfileTrophyContent(trophyModel))
                }
            }
        }

        // The adapter is created in onViewCreated, so this must not run before then.
        profileDetailsContentAdapter!!.items = views
    }

    internal fun handleSaveLinkResponse(
        successfullySaved: Boolean,
        error: String?
    ) {
        // A successful save reloads the appreciation data so the creator button reflects the new
        // link. A failure with a null error message shows nothing.
        if (successfullySaved) {
            // refresh the appreciation data
            appreciationViewModel.loadAppreciationData(username!!)
            val snackbar = Snackbar.make(bindings.getRoot(), 2132082761, Snackbar.LENGTH_SHORT)
            SnackbarUtils.setSnackbarColors(snackbar, 2131100813, 2131099852, 2131099852).show()
        } else if (error != null) {
            SnackbarUtils.showErrorSnackbar(
                bindings.getRoot(),
                error,
                Snackbar.LENGTH_SHORT
            )
        }
    }

    /**
     * Handles the result of blocking or unblocking the user,
     * updating data as needed and displaying a snackbar for the user.
     *
     * @param userBlockStatus [RequestState] of the blocking status result.
     */
    internal fun handleBlockUserState(
        userBlockStatus: RequestState<ConsumableData<String>, String?>
    ) {
        // Each state also sets the "more" menu item: it is disabled while loading and enabled
        // again on success or error, so no second request can be started from the menu until a
        // result arrives.
        when (userBlockStatus.state) {
            RequestState.State.SUCCESS -> {
                val blockUser: Boolean = presenter.profileInfo.isBlocked()
                val username = this.username
                // consumeOnCondition consumes the payload only when it equals this profile's
                // username. A result for another user, or one that was already consumed, leaves
                // the block state unchanged but still re-enables the menu.
                if (username != null && null != userBlockStatus.successData.consumeOnCondition { data: String ->
                        username == data
                    }) {
                    // The message is picked from the state before the toggle. Blocking an
                    // unblocked user shows the unblocked-side string and then flips isBlocked to
                    // true.
                    val snackStringId = if (blockUser) 2132084552 else 2132083707
                    presenter.setIsBlocked(!blockUser)
                    userBlockChanged = true

                    SnackbarUtils.showDefaultSnackbar(
                        bindings.coordinator, snackStringId,
                        Snackbar.LENGTH_LONG
                    )
                }

                setMenuItemMoreEnabled(true)
            }

            RequestState.State.ERROR -> {
                // The error message is chosen from the current, unchanged block state.
                val errorStringId = if (presenter.profileInfo.isBlocked()) 2132084551 else 2132083706
                SnackbarUtils.showErrorSnackbar(
                    bindings.coordinator, errorStringId,
                    Snackbar.LENGTH_LONG
                )
                setMenuItemMoreEnabled(true)
            }

            RequestState.State.LOADING -> {
                setMenuItemMoreEnabled(false)
            }

            else -> {}
        }
    }

    /**
     * Compares the signed-in username with the model's username to decide between two button
     * modes. On the viewer's own page with no appreciations, the button is a sign-up prompt, shown
     * only when isOPEligibleForAppreciation passes. Otherwise the button is hidden when
     * isProfileEligibleForAppreciation returns true and shown as the give-appreciation button when
     * it returns false.
     */
    internal fun setupAppreciationData(appreciationDataModel: ProfileDataModel) {
        val userName = ImgurApplication.component().imgurAuth().usernameSafe
        val isCurrentUserPage: Boolean =
            null != userName && userName == appreciationDataModel.username
        val btnCreatorAppreciation: View = bindings.btCreator
        val appreciationIsEmpty = appreciationDataModel.appreciations.isEmpty()

        if (isCurrentUserPage && appreciationIsEmpty) {
            btnCreatorAppreciation.visibility =
                if (appreciationViewModel.isOPEligibleForAppreciation(appreciationDataModel))
                    View.VISIBLE
                else
                    View.GONE

            btnCreatorAppreciation.background =
                ContextCompat.getDrawable(requireContext(), 2131231516)
            bindings.textCreator.text = getString(2132082777)
            bindings.textCreator.setCompoundDrawables(null, null, null, null)
        } else {
            if (appreciationViewModel.isProfileEligibleForAppreciation(appreciationDataModel)) {
                btnCreatorAppreciation.visibility = View.GONE
            } else {
                btnCreatorAppreciation.visibility = View.VISIBLE
                btnCreatorAppreciation.background =
                    ContextCompat.getDrawable(requireContext(), 2131231517)
                // getSafely returns null for an empty list, so the text is formatted with a null
                // name in that case. For one appreciation named "X", the text uses the profile
                // username and "X".
                val name = appreciationDataModel.appreciations.getSafely(0)?.name
                bindings.textCreator.text = getString(2132083804, username, name)
                val imgFavoriteDrawable: Drawable? =
                    ContextCompat.getDrawable(requireContext(), 2131231678)
                bindings.textCreator.setCompoundDrawablesWithIntrinsicBounds(
                    imgFavoriteDrawable,
                    null,
                    null,
                    null
                )
            }
        }
        // The click handler uses the two flags computed in this call, so it matches the mode the
        // button was drawn in. In sign-up mode it requests providers instead of opening the give
        // dialog.
        btnCreatorAppreciation.setOnClickListener { v: View? ->
            if (isCurrentUserPage && appreciationIsEmpty) {
                // if this is the current user, display the signup otherwise continue to default
                appreciationViewModel.loadAppreciationProviders()
            } else {
                showGiveAppreciationDialog(appreciationDataModel)
            }
        }
    }

    /**
     * The first callback saves the chosen appreciation data together with the model's current
     * isAppreciationEnabled flag. The second callback only shows a long snackbar in its own
     * colors.
     */
    internal fun setupUserAppreciationSettings(
        appreciationModel: ProfileDataModel,
        providers: List<AppreciationProviderModel>
    ) {
        appreciationViewManager.displaySignUp(
            providers,
            { appreciationData: AppreciationData ->
                appreciationViewModel.saveAppreciationData(
                    appreciationModel.isAppreciationEnabled,
                    appreciationData
                )
            },
            {
                val snackbar = Snackbar.make(bindings.getRoot(), 2132084169, Snackbar.LENGTH_LONG)
                SnackbarUtils.setSnackbarColors(snackbar, 2131100042, 2131100812, 2131100812).show()
            }
        )
    }

    /**
     * The chosen URL is routed through UrlRouter. Nothing happens when the context no longer
     * resolves to an activity.
     */
    private fun showGiveAppreciationDialog(appreciationDataModel: ProfileDataModel) {
        appreciationViewManager.displayGiveAppreciationBottomSheet(
            username,
            appreciationDataModel.appreciations
        ) { url: String? ->
            val activity = context?.scanForActivity()
            if (activity != null) {
                safedkStartActivity(activity, UrlRouter.getIntent(activity, Uri.parse(url)))
            }
        }
    }

    /**
     * Sets up any of the views that require changes during element initialization.
     */
    private fun setupViews() {
        // Setup the original username until we can get more data
        bindings.authorname.text = username
        // The name text does not take clicks, so taps fall through to the profile header.
        bindings.authorname.apply {
            isClickable = false
        }

        // A header tap toggles the details with analytics tracking turned on.
        bindings.profileHeader.setOnClickListener(View.OnClickListener { v: View? ->
            this.onHeaderTapped()
        })

        // Pick the tab titles for the own profile or another user's profile.
        val imgurAuth: ImgurAuth = ImgurApplication.component().imgurAuth()

        // Lets the adapter know whether a refresh is running
        val userdataRefreshListener =
            ProfilePagerAdapter.UserdataRefreshListener { bindings.refreshLayout.isRefreshing }
        this.adapterListener = userdataRefreshListener

        val tabStrings: List<String>
        // The own-profile tab titles are used when there is no username or when the signed-in name
        // matches it ignoring case. For example, "Alice" viewed while signed in as "alice" gets
        // the own tabs.
        tabStrings = if (username.isNullOrEmpty() || (imgurAuth.isLoggedIn && imgurAuth.usernameSafe.equals(username, ignoreCase = true))) {
            listOf(*resources.getStringArray(R.array.profile_tabs_own))
        } else {
            listOf(*resources.getStringArray(R.array.profile_tabs_user))
        }

        // Create the new adapter
        adapter =
            ProfilePagerAdapter(getTabTitleSpannables(tabStrings), username, userdataRefreshListener)

        bindings.pager.adapter = adapter
        // Keeps up to two pages on each side of the current page alive while off screen.
        bindings.pager.setOffscreenPageLimit(2)
        pageChangeListener?.let { bindings.pager.removeOnPageChangeListener(it) }
        pageChangeListener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // no-op
            }

            override fun onPageSelected(position: Int) {
                onProfileTabChanged(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                // no-op
            }
        }
        bindings.pager.addOnPageChangeListener(pageChangeListener!!)
        // Called after the adapter is set, so the tab strip mirrors the pager's pages and titles.
        bindings.tabs.setupWithViewPager(bindings.pager)

        // Open the requested tab, if any
        val tabToOpen: String = requireArguments().getString("com.fenbelio.mobile.EXTRA_PROFILE_TAB") ?: ""
        if (tabToOpen.isNotEmpty()) {
            // "trophy" and "about" open the details panel without toggle tracking and log "About"
            // directly. "comments" and "favorites" are matched against the tab titles ignoring
            // case. Any other value is ignored.
            when (tabToOpen) {
                "trophy", "about" -> {
                    toggleProfileDetails(false)
                    ProfileAnalytics.logProfileTabChanged("About")
                }

                "comments", "favorites" -> {
                    // try to find the right tab index
                    for (index in tabStrings.indices) {
                        val str = tabStrings.get(index)
                        if (str.equals(tabToOpen, ignoreCase = true)) {
                            val targetIndex = index
                            // Posted, so the jump without animation happens after the pager has
                            // attached its pages.
                            bindings.pager.post {
                                bindings.pager.setCurrentItem(targetIndex, false)
                            }
                            break
                        }
                    }
                }

                else -> {}
            }
        }

        //setup the refresh layout
        bindings.refreshLayout.setOnRefreshListener { if (username.isNullOrEmpty()) refreshLayoutStopRefreshing() else forceDataReload(true) }
    }

    /**
     * Goes through the same toggle as the "about" argument, but with analytics tracking.
     */
    private fun onHeaderTapped() {
        toggleProfileDetails(true)
    }

    /**
     * Resets the presenter and reloads the content for the current profile.
     */
    private fun setViewContent() {
        // Reset the presenter because we are displaying a totally new profile

        presenter.onNewIntent()

        // Order matters: the event button is hidden until a new fetch shows it again, and the
        // views and adapter are rebuilt before forceDataReload, which calls into the adapter. The
        // menu is invalidated because its items depend on the username.
        bindings.floatingButton.hide()
        bottomBarHost!!.forceUpdate()
        setupViews()
        requireActivity().invalidateOptionsMenu()
        resetDataFragment()
        forceDataReload(true)
    }

    /**
     * Falls back to the signed-in username when the arguments hold none or an empty one. That
     * fallback may itself be null when no one is signed in.
     */
    private fun extractUsernameFromBundle(bundle: Bundle): String? {
        val username = bundle.getString("com.fenbelio.mobile.EXTRA_USERNAME")
        if (username == null || username.isEmpty()) {
            //Grab our username from ImgurAuth since no username was passed.
            return ImgurApplication.component().imgurAuth().usernameSafe
        }

        return username
    }

    /**
     * The comparison is case-sensitive, so "Alice" against "alice" still rebuilds the content. An
     * unchanged name returns without touching the views.
     */
    private fun setViewContentIfRequired(bundle: Bundle) {
        val extractUsernameFromBundle =
            extractUsernameFromBundle(bundle)
        if (username != null && extractUsernameFromBundle != null && username!!.contentEquals(
                extractUsernameFromBundle
            )
        ) {
            // No need to set view content.
            return
        }
        this.username = extractUsernameFromBundle
        setViewContent()
    }

    /**
     * Returns early for a null or empty username. With force false, the presenter load still runs
     * and the adapter is told that info is loading, but its data refresh is skipped. Appreciation
     * data is reloaded in both cases.
     */
    private fun forceDataReload(force: Boolean) {
        if (username == null || username!!.isEmpty()) return

        presenter.loadProfileInfo(username, force)

        adapter.notifyProfileInfoLoaded(true)
        if (force) {
            adapter.dispatchDataRefresh()
        }

        appreciationViewModel.loadAppreciationData(username!!)
    }

    /**
     * Clears only the comment cache. The tab pages are reset by setupViews.
     */
    private fun resetDataFragment() {
        profileComments.clear()
    }

    /**
     * Called when the current profile tab has changed.
     */
    fun onProfileTabChanged(pageNum: Int) {
        // The menu is invalidated because the sort item depends on whether the newly selected tab
        // has sort types.
        lastSelectedTab = pageNum
        requireActivity().invalidateOptionsMenu()

        val tabName = adapter.getTabName(pageNum)
        ProfileAnalytics.logProfileTabChanged(tabName)
    }

    /**
     * Swaps the details list with the tabs and pager. It logs the "About" tab only when opening
     * with tracking on and the profile info is loaded. The menu is rebuilt because sort is hidden
     * while details are open.
     */
    private fun toggleProfileDetails(track: Boolean) {
        if (username.isNullOrEmpty()) {
            return
        }

        if (bindings.details.visibility == View.GONE) {
            bindings.details.visibility = View.VISIBLE
            bindings.tabs.visibility = View.GONE
            bindings.pager.visibility = View.GONE

            if (track) {
                presenter.profileInfo?.let {
                    ProfileAnalytics.logProfileTabChanged("About")
                }
            }
        } else {
            bindings.details.visibility = View.GONE
            bindings.tabs.visibility = View.VISIBLE
            bindings.pager.visibility = View.VISIBLE
        }

        requireActivity().invalidateOptionsMenu()
    }

    /**
     * Item ids are sort indices. Choosing a different sort dispatches it to the current page and
     * marks the click as handled. Choosing the current sort returns false and changes nothing.
     */
    private fun showSortPopup() {
        val popup = PopupMenu(requireContext(), bindings.sortMenuAnchor)
        buildPopupMenu(popup)
        popup.setOnMenuItemClickListener { menuItem: MenuItem ->
            val currentPage = bindings.pager.currentItem
            val currentSort = adapter.getCurrentSortType(currentPage)
            if (menuItem.itemId != currentSort) {
                adapter.dispatchSortTypeChanged(currentPage, menuItem.itemId)
                return@setOnMenuItemClickListener true
            }
            return@setOnMenuItemClickListener false
        }
        popup.show()
    }

    /**
     * With initial data, the cache is replaced. Otherwise the page is appended, for example 20
     * cached plus 10 new gives 30.
     */
    fun setComments(comments: List<ProfileCommentViewModel>, isInitialData: Boolean) {
        if (isInitialData) profileComments.clear()
        profileComments.addAll(comments)
    }

    /**
     * Does nothing until both the username and the loaded profile info exist.
     */
    private fun startConversation() {
        val username = this.username
        if (username == null || presenter.profileInfo == null) return
        ConversationDestinationFragment.navigateTo(requireContext(), username)
    }

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_profile, menu)

        // A blank username counts as the viewer's own profile.
        val isSelf = (username.isNullOrBlank())

        val selectTabIsSortable = adapter.getSortTypes(bindings.pager.currentItem)?.isNotEmpty() == true

        val openDetails = bindings.details.visibility == View.VISIBLE;
        // Sort is removed on the own profile, on tabs without sort types, and while details are
        // open.
        if (isSelf || !selectTabIsSortable || openDetails) {
            menu.removeItem(R.id.sort)
        }

        // For another user's profile, settings is removed, and "more" is kept only when signed in,
        // disabled until profile info has loaded. For the own profile, message and "more" are
        // removed and settings stays. This name comparison is case-sensitive.
        val isMyProfile = !isSelf && username == ImgurApplication.component().imgurAuth().usernameSafe
        if (!isSelf && !isMyProfile) {
            menu.removeItem(R.id.settings)

            if (ImgurApplication.component().imgurAuth().isLoggedIn) {
                this.menuItemMore = menu.findItem(R.id.more)
                if (null == presenter.profileInfo) {
                    menuItemMore?.setEnabled(false)
                }
            } else {
                menu.removeItem(R.id.more)
            }
        } else {
            menu.removeItem(R.id.message)
            menu.removeItem(R.id.more)
        }
    }

    /**
     * Shifts x by the touched view's left edge so the header's ripple hotspot lines up with the
     * finger. The header's own onTouchEvent result decides whether the touch is consumed.
     */
    private fun onToolbarEmptySpaceTouched(
        v: View,
        event: MotionEvent
    ): Boolean {
        val header: Drawable? = bindings.profileHeader.foreground
        DrawableCompat.setHotspot(
            header!!,
            (event.x + v.left),
            event.y
        )
        return bindings.profileHeader.onTouchEvent(event)
    }

    /**
     * Acts only while the spinner shows. It re-enables "more", stops the spinner and tells the
     * adapter that loading has ended.
     */
    private fun refreshLayoutStopRefreshing() {
        if (bindings.refreshLayout.isRefreshing) {
            setMenuItemMoreEnabled(true)
            bindings.refreshLayout.isRefreshing = false

            adapter.notifyProfileInfoLoaded(false)
        }
    }

    private fun setMenuItemMoreEnabled(isEnabled: Boolean) {
        menuItemMore?.setEnabled(isEnabled)
    }

    /**
     * The bus is registered here and unregistered in onPause, so bus events only arrive while the
     * fragment is resumed.
     */
    override fun onResume() {
        super.onResume()
        BusProvider.register(this)
        presenter.setListener(this)
        // Covers signing in after the screen opened with no username: the account's name is
        // adopted and the content rebuilt. Otherwise the arguments, which onResumeFromEditProfile
        // may have rewritten, decide whether to rebuild.
        if (username.isNullOrEmpty() && presenter.isLoggedIn()) {
            username = ImgurApplication.component().imgurAuth().usernameSafe
            setViewContent()
        } else {
            setViewContentIfRequired(requireArguments())
        }
    }

    override fun onPause() {
        super.onPause()
        BusProvider.unregister(this)
    }

    /**
     * The presenter is told before super runs. The block flag is saved for the current back-stack
     * entry.
     */
    override fun onDestroyView() {
        activity?.let { currentActivity -> presenter.onPresentableDestroyed(currentActivity) }
        super.onDestroyView()

        backStackSavedData.setCurrentEntrySavedData("BLOCKED_USERS_UPDATED", userBlockChanged)
        bottomBarHost?.let { lifecycle.removeObserver(it) }
    }

    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.message -> {
                // The conversation opens right away when signed in. Otherwise it opens only if the
                // sign-in flow reports success.
                val start = AccountUtils.Listener { loggedIn ->
                    if (loggedIn) {
                        startConversation()
                    }
                }
                if (ImgurApplication.component().imgurAuth().isLoggedIn) {
                    start.onLoginCompleted(true)
                } else {
                    AccountUtils.chooseAccount(
                        requireActivity(),
                        start,
                        8,
                        OnboardingAnalytics.Source.ACTION_CHAT
                    )
                }
                return true
            }

            R.id.more -> {
                onMoreMenuClicked()
                return true
            }

            R.id.settings -> {
                SettingsDestinationFragment.navigateTo(requireActivity() as AppCompatActivity)
                return true
            }

            R.id.sort -> {
                showSortPopup()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Starts the folder creation screen with custom enter and exit animations. Its result comes
     * back through activityResultLauncher.
     */
    fun launchAddFolder() {
        val intent: Intent = FavoriteFolderPreviewActivity.getIntentForFolderCreation(requireActivity());

        val animationData: ActivityOptionsCompat = ActivityOptionsCompat.makeCustomAnimation(
            requireContext(),
            2130772004,
            2130772007
        );

        activityResultLauncher.launch(intent, animationData);
    }

    private fun onMoreMenuClicked() {
        val popupMenu = PopupMenu(requireContext(), bindings.sortMenuAnchor)

        popupMenu.inflate(R.menu.menu_profile_more)
        // Exactly one of block or unblock is offered, depending on the current state. While
        // profile info is missing, both stay in the menu.
        if (presenter.profileInfo != null) {
            if (presenter.profileInfo.isBlocked()) {
                popupMenu.menu.removeItem(R.id.menu_block_user)
            } else {
                popupMenu.menu.removeItem(R.id.menu_unblock_user)
            }
        }

        popupMenu.setOnMenuItemClickListener { item ->
            if (item.itemId == R.id.menu_block_user) {
                return@setOnMenuItemClickListener onMuteUserClicked()
            }

            if (item.itemId == R.id.menu_report_user) {
                ReportReasonsActivity.startReportUser(
                    context,
                    username,
                    Location.PROFILE
                )
                return@setOnMenuItemClickListener true
            }

            // Unblocking needs both the username and the account id. Without them the click is
            // still reported as handled.
            if (item.itemId == R.id.menu_unblock_user) {
                if (username != null) {
                    if (presenter.accountId != null)
                        accountViewModel.unblockUser(username!!, presenter.accountId.toString())
                }
                return@setOnMenuItemClickListener true
            }
            false
        }

        popupMenu.show()
    }

    /**
     * Signs the user in first when needed, then asks for confirmation, and only then calls
     * blockUser with the username and account id. It always returns true so the menu click counts
     * as handled.
     */
    private fun onMuteUserClicked(): Boolean {
        val listener = ProfileActivity.LoginListener(
            requireActivity() as AppCompatActivity,
            username
        ) { activity: AppCompatActivity, _: String ->
            DialogUtils.showDialogueMuteUser(activity) {
                if (username != null) {
                    if (presenter.accountId != null) {
                        accountViewModel.blockUser(username!!, presenter.accountId.toString())
                    }
                }
            }
        }
        if (ImgurApplication.component().imgurAuth().isLoggedIn()) {
            listener.onLoginCompleted(true)
        } else {
            AccountUtils.chooseAccount(
                requireActivity(),
                listener,
                8,
                OnboardingAnalytics.Source.ACTION_CHAT
            )
        }
        return true
    }

    /**
     * True when there is no username or when it matches the signed-in name ignoring case.
     */
    private fun isLoggedInUser(): Boolean {
        return (username.isNullOrEmpty()
                || ImgurApplication.component().imgurAuth().isLoggedIn && ImgurApplication.component()
            .imgurAuth().usernameSafe.equals(username, ignoreCase = true))
    }

    /**
     * Stops the spinner, then fills the follow button and metadata from the loaded info, and
     * re-enables "more" before checking the event button.
     */
    override fun onProfileInfoFetched() {
        refreshLayoutStopRefreshing()
        updateFollowButton()
        setupMetadata()
        setMenuItemMoreEnabled(true)

        // If this is a valid profile viewed
        maybeShowProfileEvent()
    }

    /**
     * Display event participation icon and profile event button if event is active.
     */
    private fun maybeShowProfileEvent() {
        // Runs only on the viewer's own profile, using an exact, case-sensitive match. Any other
        // case hides the team icon and returns.
        val usernameSafe = ImgurApplication.component().imgurAuth().usernameSafe
        if ((username == null || username!!.isEmpty())
            || (null == usernameSafe || usernameSafe.isEmpty()) || !username!!.contentEquals(usernameSafe)
        ) {
            bindings.userbattleTeamIv.visibility = View.GONE
            return
        }

        bindings.userbattleTeamIv.visibility = View.VISIBLE
        userBattleViewModel.getUserBattleData()

        //Maybe display the floating action button for setting user profile event.
        val config =
            ImgurApplication.component().config().get(Config.PROFILE_CUSTOMIZATION).value
        // The button is shown if either the remote config or the local feature flag enables it,
        // and the tooltip is offered once the button has been customized.
        if (!config.enabled && !FeatureUtils.isProfileCustomizationEnabled()) {
            return
        }
        this.bindings.floatingButton.customize(config) {
            this.bindings.floatingButton.show()
            maybeShowProfileEventTooltip()
        }
    }

    /**
     * Displays the profile event tooltip unless it was already shown for the current event.
     */
    private fun maybeShowProfileEventTooltip() {
        val config =
            ImgurApplication.component().config().get(Config.PROFILE_CUSTOMIZATION).value
        // Skips the tooltip when both texts are empty. It is also skipped when the stored event
        // name equals the current one, so each event shows the tooltip once.
        if (config.tooltipText.isEmpty() && config.tooltipSubtext.isEmpty()) return

        val sharedPrefs = ImgurApplication.component().sharedPrefs()
        val lastShown: String? =
            sharedPrefs.getString(getString(2132083976), null)
        if (lastShown != null && lastShown.isNotEmpty() && config.eventName == lastShown) return

        val fragmentContext = context
        ProfileTooltipDialog(requireContext()).apply {
            setTitle(config.tooltipText)
            setSubTitle(config.tooltipSubtext)
            configureFloatingButton(config)

            // Offset the tooltip by the bottom margin of the navigation host
            (fragmentContext?.scanForActivity() as? GridAndFeedNavActivity)?.let {
                // A zero margin is used when the host is not GridAndFeedNavActivity or its layout
                // params have no margins.
                setExtraBottomMargin((it.binding.navHostFragment.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)
            }

            show()
        }

        // The event name is stored only after the dialog has been shown.
        sharedPrefs.edit().putString(getString(2132083976), config.eventName).apply()
    }

    /**
     * Updates the follow button on toolbar.
     */
    private fun updateFollowButton() {
        // Uses the presenter's username and returns before any follow state is set when it is
        // null. The dot separator is made visible for other users only and is never hidden here.
        val userName = presenter.username
        if (userName == null) return
        bindings.follower.userInfo = Pair(presenter.accountId.toString(), userName)
        bindings.follower.isFollowing = presenter.isFollowing
        bindings.follower.followingOption = presenter.followingType
        bindings.follower.location = "PROFILE"
        if (!ImgurApplication.component().imgurAuth().isLoggedInUser(userName)) {
            bindings.dotSeparator.visibility = View.VISIBLE
        }
    }

    override fun onNoProfileChanges() {}

    override fun onEmailValidated(valid: Boolean, msg: Int) {}

    override fun onUsernameValidated(valid: Boolean, msg: Int) {}

    override fun onProfileInfoFetchStarted() {
        // Shows the spinner for fetches started by something other than a pull-to-refresh gesture.
        if (!bindings.refreshLayout.isRefreshing) bindings.refreshLayout.isRefreshing = true
    }

    override fun onProfileInfoFetchFailed() {
        refreshLayoutStopRefreshing()
    }

    override fun openSignInScreen(
        onLoginCompleted: AccountUtils.Listener?,
        reason: Int,
        source: OnboardingAnalytics.Source?
    ) {
        // source must not be null here, because it is dereferenced with !!.
        AccountUtils.chooseAccount(
            requireActivity(),
            onLoginCompleted, reason, source!!
        )
    }

    fun onResumeFromEditProfile(data: Bundle) {
        // A username change rewrites the arguments, so that setViewContentIfRequired in the next
        // onResume sees the new name and rebuilds the content.
        val isUsernameChanged = data.getBoolean("boolean_username_changed", false)
        // We need to reset the bundle arguments for the resubmission or for a pass to another fragment.
        if (isUsernameChanged) {
            requireArguments().putString(
                "com.fenbelio.mobile.EXTRA_USERNAME", ImgurApplication.component().imgurAuth().usernameSafe
            )
        }
        val newAvatarName = data.getString("string_avatar_name", null)
        val newCoverName = data.getString("string_cover_name", null)

        var changed = false
        // New avatar and cover names go both into the presenter and into the fragment fields, so
        // providePresenter can restore them. Either change triggers a reload that is not forced.
        if (!newAvatarName.isNullOrEmpty()) {
            presenter.profileInfo!!.avatarName = newAvatarName
            this.avatarName = newAvatarName
            changed = true
        }
        if (!newCoverName.isNullOrEmpty()) {
            presenter.profileInfo!!.coverName = newCoverName
            this.coverName = newCoverName
            changed = true
        }
        if (changed) {
            forceDataReload(false)
        }

        // Updates the presenter's stored username and the adapter's username to the signed-in
        // account's new name.
        if (isUsernameChanged) {
            val newUsername = ImgurApplication.component().imgurAuth().usernameSafe
            presenter.profileInfo!!.username = newUsername
            adapter.notifyUsernameChanged(newUsername)
        }
    }

    private fun onProfileChanged(userIsFollowed: Boolean) {
        // Compares against the follow state the screen was opened with, which is false when
        // missing. Opened unfollowed and then followed gives RESULT_OK. Following and then
        // unfollowing again gives RESULT_CANCELED. The request code from the arguments is passed
        // back with both results.
        val profileStartedFollowed = requireArguments()
            .getBoolean("com.fenbelio.mobile.EXTRA_IS_FOLLOWED")
        if (userIsFollowed != profileStartedFollowed) {
            backStackSavedData.setPreviousEntrySavedData(
                "com.fenbelio.mobile.EXTRA_REQUEST_CODE",
                arguments?.get("com.fenbelio.mobile.EXTRA_REQUEST_CODE")
            )
            backStackSavedData.setPreviousEntrySavedData("com.fenbelio.mobile.EXTRA_RESULT_CODE", Activity.RESULT_OK)
            requireActivity().setResult(Activity.RESULT_OK)
        } else {
            backStackSavedData.setPreviousEntrySavedData(
                "com.fenbelio.mobile.EXTRA_REQUEST_CODE",
                arguments?.get("com.fenbelio.mobile.EXTRA_REQUEST_CODE")
            )
            backStackSavedData.setPreviousEntrySavedData("com.fenbelio.mobile.EXTRA_RESULT_CODE", Activity.RESULT_CANCELED)
            requireActivity().setResult(Activity.RESULT_CANCELED)
        }
    }

    /**
     * Returns the tab titles as spannables sized for the profile tabs.
     */
    private fun getTabTitleSpannables(stringArray: List<String>): List<CharSequence> {
        // Produces one spannable per title, all with the same absolute text size, in the same
        // order as the input.
        val spannables: MutableList<CharSequence> = ArrayList()
        val stringArrayLength = stringArray.size
        for (index in 0 until stringArrayLength) {
            val current = stringArray[index]
            spannables.add(
                Truss()
                    .pushSpan(
                        AbsoluteSizeSpan(
                            resources.getDimensionPixelOffset(2131166471)
                        )
                    )
                    .append(current)
                    .build()
            )
        }
        return spannables
    }

    /**
     * Adds a [MenuItem] to the sort-by [PopupMenu].
     *
     * @param menu  [Menu] to receive the [MenuItem].
     * @param value [Int] id of the [MenuItem].
     * @param title [String] title of the [MenuItem].
     * @param index [Int] index of [MenuItem] displayed in the sort-by [Menu].
     * @param currentValue [Int] index of the current selection.
     */
    private fun addPopupMenuItem(
        menu: Menu,
        value: Int,
        title: String,
        index: Int,
        currentValue: Int
    ) {
        // The entry at the current sort index is drawn in the highlight color, and every other
        // entry in the plain color.
        val green = ContextCompat.getColor(requireContext(), 2131100843)
        val black = ContextCompat.getColor(requireContext(), 2131100844)

        val spannable = Truss()
            .pushSpan(ForegroundColorSpan(if (index == currentValue) green else black))
            .append(title)
            .build()
        menu.add(
            Menu.NONE,
            value,
            index,
            spannable
        )
    }

    /**
     * Populates the sort-by [PopupMenu] with sort options for the current pager page.
     *
     * @param popupMenu  [PopupMenu] to hold the sort option selections.
     */
    private fun buildPopupMenu(popupMenu: PopupMenu) {
        // The index is used as both item id and order. For sort types ["Newest", "Best"] with
        // current sort 1, the items get ids 0 and 1, and "Best" is highlighted. Without sort types
        // the menu stays empty.
        val currentPage = bindings.pager.currentItem
        val currentSort = adapter.getCurrentSortType(currentPage)
        val titleArray = adapter.getSortTypes(currentPage)
        val menu = popupMenu.menu
        if (titleArray != null) {
            var index = 0
            for (title in titleArray) {
                addPopupMenuItem(menu, index, title, index, currentSort)
                index++
            }
        }
    }

    /**
     * Notifies the current [ProfilePagerAdapter.ProfileTabView] of this [ViewPager] that
     * folder editing has finished.
     */
    private fun dispatchFolderRefresh() {
        // Posted, so it runs after pending pager layout. The current page index is used as a child
        // index and checked against the adapter count.
        bindings.pager.post {
            val adapter = bindings.pager.adapter
            if (adapter != null) {
                val currentPage = bindings.pager.currentItem
                if (currentPage >= 0 && currentPage < adapter.count) {
                    val child = bindings.pager.getChildAt(currentPage)
                    if (child is ProfilePagerAdapter.ProfileTabView) {
                        child.onReturnFromFolderEdit()
                    }
                }
            }
        }
    }

    /**
     * Notifies the last selected [ProfilePagerAdapter.ProfileTabView] of this [ViewPager] that
     * the user returned from a post detail.
     */
    private fun dispatchReturnFromDetail(
        postHash: String,
        page: Int
    ) {
        // Runs immediately rather than posted, and targets the last selected tab by child index,
        // provided that index is within the adapter count.
        val adapter = bindings.pager.adapter
        if (adapter != null) {
            val count = adapter.count
            if (lastSelectedTab >= 0 && lastSelectedTab < count) {
                val child = bindings.pager.getChildAt(lastSelectedTab)
                if (child is ProfilePagerAdapter.ProfileTabView) {
                    (child as ProfilePagerAdapter.ProfileTabView).onReturnFromDetail(postHash, page, false)
                }
            }
        }
    }

    companion object {
        /**
         * Back-stack key read once in setupListeners. A stored true triggers a folder refresh on
         * the current tab.
         */
        const val EXTRA_REFRESH_FOLDERS_KEY = "refresh_folders"

        // Logs the call, then starts the activity; a null intent is ignored.
        @JvmStatic
        fun safedkStartActivity(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }
}
