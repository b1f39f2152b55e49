/*
 * Drives the app's main bottom navigation bar for one activity. It listens for item taps and turns
 * each one into a navigation request, an activity launch or a login dialog, and it reports which
 * item should look selected on the current screen. The activity is held only weakly and is checked
 * before each action. Most navigation is posted to a main-thread handler. As a lifecycle observer
 * it collects notification and message counts while its owner is at least STARTED and refreshes
 * them on resume. The two stored counts drive the badge, and isSafeToShowDialog limits the login
 * dialog to the resumed period.
 */
package com.fenbelio.mobile.common.ui.view

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.internal.StabilityInferred
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.findNavController
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.navigation.NavDestination
import com.fenbelio.mobile.common.navigation.NavSystem
import com.fenbelio.mobile.common.ui.view.alertdialog.ImgurAlertDialogFragment
import com.fenbelio.mobile.databinding.MainBottomBarBinding
import com.fenbelio.mobile.destinations.explore.presentation.ExploreLegacyDestinationFragment
import com.fenbelio.mobile.destinations.notification.presentation.NotificationsLegacyDestinationFragment
import com.fenbelio.mobile.destinations.profile.presentation.ProfileLegacyDestinationFragment
import com.fenbelio.mobile.destinations.spaces.presentation.SpacesDestinationFragment
import com.fenbelio.mobile.engine.analytics.CreationAnalytics
import com.fenbelio.mobile.engine.analytics.OnboardingAnalytics
import com.fenbelio.mobile.engine.analytics.SearchAnalytics
import com.fenbelio.mobile.engine.configuration.Config
import com.fenbelio.mobile.engine.configuration.remoteconfig.model.UploadIconSettings
import com.fenbelio.mobile.newpostdetail.GridAndFeedNavActivity
import com.fenbelio.mobile.notifications.NotificationsCountDelegate
import com.fenbelio.mobile.profile.ProfileActivity
import com.fenbelio.mobile.util.AccountUtils
import com.fenbelio.mobile.util.GalleryUtils
import com.fenbelio.mobile.util.ImgurSharedPrefs
import com.fenbelio.mobile.util.WeakRefUtils
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent

/**
 * The second constructor parameter defaults to finding the bar view by id in the activity; when
 * that view is absent, bottomBar is null, so no click listener or create icon is set up and
 * forceUpdate does nothing.
 */
@StabilityInferred(parameters = 0)
class MainBottomBarHost @JvmOverloads internal constructor(
    activity: AppCompatActivity,
    private val bottomBar: BottomBarLayout? = activity.findViewById(R.id.main_bottombar)
) : BottomBarLayout.BottomBarHost, DefaultLifecycleObserver, KoinComponent {

    /**
     * A weak reference, so this host does not keep the activity reachable; the click handlers
     * check it with WeakRefUtils.isWeakRefSafe before dereferencing.
     */
    private var currentActivityRef: WeakReference<AppCompatActivity>
    /**
     * Work posted here runs on a later turn of the main looper, after the current click callback
     * has returned.
     */
    private val mainThreadHandler = Handler(Looper.getMainLooper())
    /**
     * Resolved from Koin on first use, which is the first collection started in onCreate or the
     * first fetch in onResume.
     */
    private val notificationsCountDelegate: NotificationsCountDelegate by lazy {
        getKoin().get<NotificationsCountDelegate>(NotificationsCountDelegate::class, null, null)
    }

    /**
     * The latest counts received from the delegate; the badge is shown only when their sum is
     * positive.
     */
    private var currentMessagesCount = 0
    private var currentNotificationsCount = 0
    /**
     * Starts true, is cleared in onPause and is set again in onResume, so the login dialog is not
     * shown while the activity is paused.
     */
    private var isSafeToShowDialog = true

    init {
        currentActivityRef = WeakReference(activity)
        if (bottomBar != null) {
            bottomBar.setItemClickListener(this)
            setupCreateIcon(bottomBar)
        }
    }

    /**
     * Runs the primary constructor, then attaches the given behavior to the bar's layout params;
     * if the bar is missing or its params are not CoordinatorLayout params, the safe cast yields
     * null and nothing is set.
     */
    internal constructor(activity: AppCompatActivity, behaviorToApply: CoordinatorLayout.Behavior<BottomBarLayout>) : this(
        activity
    ) {
        (activity.findViewById<View>(R.id.main_bottombar)?.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior =
            behaviorToApply
    }

    /**
     * Compares simple class names and returns false once the activity reference has been cleared.
     */
    private fun currentActivitySameAs(classObject: Class<*>): Boolean {
        return WeakRefUtils.isWeakRefSafe(currentActivityRef) &&
                classObject.simpleName == currentActivityRef.get()!!.javaClass.simpleName
    }

    /**
     * Reports whether the current screen shows the signed-in user's own profile. The username
     * comes from ProfileActivity, or from the current fragment in GridAndFeedNavActivity when that
     * fragment is a profile destination; any other screen gives false. Example: profile "alice"
     * with auth username "alice" gives true, while profile null with auth username "alice" gives
     * false.
     */
    private fun isProfileCurrent(): Boolean {
        var currentProfile: String? = null
        var currentAuthUsername: String?
        if (currentActivitySameAs(ProfileActivity::class.java)) {
            currentProfile = (currentActivityRef.get() as ProfileActivity).username
            currentAuthUsername = ImgurApplication.component().imgurAuth().usernameSafe
        } else if (currentActivitySameAs(GridAndFeedNavActivity::class.java)) {
            val currentDestination =
                (currentActivityRef.get() as GridAndFeedNavActivity).currentFragment
            if (currentDestination !is ProfileLegacyDestinationFragment) {
                return false
            }
            currentProfile = currentDestination.username
            currentAuthUsername = ImgurApplication.component().imgurAuth().usernameSafe
        } else {
            return false
        }
        return if (TextUtils.isEmpty(currentProfile) && TextUtils.isEmpty(
                currentAuthUsername
            )
        ) {
            // No profile name and no logged-in user count as the own profile
            true
        } else currentProfile != null && currentProfile == currentAuthUsername
    }

    /**
     * The badge text is a single space, so it shows as a marker rather than a number. Example:
     * notifications 0 and messages 3 give a sum of 3, so the badge is visible if the user is
     * logged in.
     */
    @SuppressLint("SetTextI18n")
    private fun maybeShowBadgeCount() {
        currentActivityRef.get()?.findViewById<TextView>(R.id.notification_count)
            ?.apply {
                if (!shouldShowNotificationCount() || currentNotificationsCount + currentMessagesCount <= 0) {
                    visibility = View.GONE
                } else {
                    text = " "
                    visibility = View.VISIBLE
                }
            }
    }

    /**
     * Logged-in users go to the post preview destination; others get a login dialog only while the
     * activity is resumed. The upload-began event is logged in every case that passes the
     * reference check, including when the dialog is suppressed.
     */
    private fun onCreationItemClicked() {
        if (!WeakRefUtils.isWeakRefSafe(currentActivityRef)) {
            return
        }
        val currentActivity = currentActivityRef.get()
        if (ImgurApplication.component().imgurAuth().isLoggedIn) {
            mainThreadHandler.post {
                getKoin().get<NavSystem>(NavSystem::class, null, null)
                    .navigateTo(NavDestination.POST_PREVIEW)
                    .executeNavRequest()
            }
        } else {
            if (isSafeToShowDialog) {
                ImgurAlertDialogFragment.Builder(currentActivity!!.applicationContext)
                    .text(currentActivity.getString(R.string.log_in_to_share))
                    .image(R.drawable.illustration_creation_suggestion)
                    .positiveAction(R.string.log_in) { dialog -> // User clicked OK button
                        showAccountManager()

                        dialog.dismiss()
                    }
                    .build()
                    .show(
                        currentActivity.supportFragmentManager,
                        MainBottomBarHost::class.java.simpleName
                    )
            }
        }
        CreationAnalytics.logUploadBeganEvent(CreationAnalytics.UploadBeganSource.BAR_BUTTON)
    }

    /**
     * Inside GridAndFeedNavActivity this navigates to SPACES with the bottom-bar flag, popping up
     * to and including any existing SPACES entry. Any other activity starts GridAndFeedNavActivity
     * with the last gallery sort bundle. The activity is captured before posting, so the posted
     * block uses that instance.
     */
    private fun onHomeItemClicked() {
        if (!WeakRefUtils.isWeakRefSafe(currentActivityRef)) {
            return
        }
        val currentActivity = currentActivityRef.get()
        mainThreadHandler.post {
            if (currentActivity is GridAndFeedNavActivity) {
                val bundle = Bundle().apply {
                    putBoolean(EXTRA_FROM_BOTTOM_BAR, true)
                }
                getKoin().get<NavSystem>(NavSystem::class, null, null)
                    .navigateTo(NavDestination.SPACES)
                    .popUpTo(NavDestination.SPACES, inclusive = true)
                    .withArguments(bundle)
                    .popIfInBackstack()
                    .executeNavRequest()
            } else { //launch return activity
                val lastSort = GalleryUtils.lastGallerySortBundle
                GridAndFeedNavActivity.start(currentActivity!!, lastSort, true)
            }
        }
    }

    /**
     * A nonzero message count points the static notifications tab position at messages; whichever
     * of the two counts last changed to nonzero decides the tab.
     */
    private fun onMessageCountChanged(count: Int) {
        currentMessagesCount = count
        maybeShowBadgeCount()
        if (count != 0) {
            NotificationsLegacyDestinationFragment.tabPosition = 1 //messages
        }
    }

    private fun onNotificationsCountChanged(count: Int) {
        currentNotificationsCount = count
        maybeShowBadgeCount()
        if (count != 0) {
            NotificationsLegacyDestinationFragment.tabPosition = 0 //notifications
        }
    }

    /**
     * Resets the stored count preference to zero before the posted navigation to the notifications
     * destination runs.
     */
    private fun onNotificationsItemClicked() {
        if (!WeakRefUtils.isWeakRefSafe(currentActivityRef)) {
            return
        }

        ImgurSharedPrefs.getDefaultPrefs().edit()
            .putInt("com.fenbelio.mobile.PREF_COUNT", 0).apply()
        val currentActivity = currentActivityRef.get()
        val bundle = Bundle().apply { putBoolean(EXTRA_FROM_BOTTOM_BAR, true) }
        mainThreadHandler.post {
            NotificationsLegacyDestinationFragment.navigateTo(
                currentActivity!!,
                bundle,
                true
            )
        }
    }

    /**
     * Only reached when the current screen is not the user's own profile. In
     * GridAndFeedNavActivity it navigates at once through NavSystem. Elsewhere it starts
     * ProfileActivity with no animation, reordering an existing instance to the front. Logged-out
     * users get a null username extra in both branches, because username is never assigned.
     */
    private fun onProfileItemClicked() {
        if (!WeakRefUtils.isWeakRefSafe(currentActivityRef)) {
            return
        }
        val imgurAuth = ImgurApplication.component().imgurAuth()
        val currentActivity = currentActivityRef.get()
        var isGridActivity = currentActivitySameAs(GridAndFeedNavActivity::class.java)
        var username: String? = null
        if (isGridActivity) {
            val arguments = Bundle().apply {
                putString(
                    "com.fenbelio.mobile.EXTRA_USERNAME",
                    if (imgurAuth.isLoggedIn) imgurAuth.usernameSafe else null
                )
                putString("com.fenbelio.mobile.EXTRA_NAV_METHOD", "bottombar")
                putBoolean(EXTRA_FROM_BOTTOM_BAR, true)
            }
            getKoin().get<NavSystem>(NavSystem::class, null, null)
                .navigateTo(NavDestination.PROFILE)
                .withArguments(arguments)
                .executeNavRequest()
        } else {
            val intent = Intent(
                currentActivity,
                ProfileActivity::class.java
            ).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                .putExtra(
                    "com.fenbelio.mobile.EXTRA_USERNAME",
                    if (imgurAuth.isLoggedIn) imgurAuth.usernameSafe else username
                )
                .putExtra("com.fenbelio.mobile.EXTRA_NAV_METHOD", "bottombar")
                .putExtra(EXTRA_FROM_BOTTOM_BAR, true)

            // Zero enter and exit animation resources, together with the no-animation flag, make
            // the switch to the profile screen immediate.
            mainThreadHandler.post {
                currentActivity!!.startActivity(
                    intent, ActivityOptionsCompat.makeCustomAnimation(
                        currentActivity,
                        0,
                        0
                    ).toBundle()
                )
            }
        }
    }

    /**
     * The search-viewed event is tracked right away, while the navigation itself is posted.
     */
    private fun onSearchItemClicked() {
        if (!WeakRefUtils.isWeakRefSafe(currentActivityRef)) {
            return
        }
        val currentActivity = currentActivityRef.get()
        mainThreadHandler.post {
            ExploreLegacyDestinationFragment.navigateTo(
                currentActivity!!
            )
        }
        SearchAnalytics.trackSearchViewed(true)
    }

    /**
     * Binds the generated binding to the existing bar view to reach the create item, then sets its
     * drawable from the remote-config upload icon settings.
     */
    private fun setupCreateIcon(bottomBarLayout: BottomBarLayout) {
        val bottomBarBinding = MainBottomBarBinding.bind(bottomBarLayout)
        //set the selected upload icon
        val uploadIcon: UploadIconSettings =
            ImgurApplication.component().config().get(Config.UPLOAD_ICON_SETTINGS).value
        bottomBarBinding.itemCreate.setDrawable(
            -1,
            -1,
            uploadIcon.getUploadDrawable()
        )
    }

    private fun shouldShowNotificationCount(): Boolean {
        return ImgurApplication.component().imgurAuth().isLoggedIn
    }

    /**
     * After a successful login this re-runs onCreationItemClicked on the handler, which now takes
     * the logged-in path and logs the upload-began event again.
     */
    private fun showAccountManager() {
        if (WeakRefUtils.isWeakRefSafe(currentActivityRef)) {
            AccountUtils.chooseAccount(
                currentActivityRef.get()!!, { success ->
                    if (success) { //User successfully logged in
                        mainThreadHandler.post { onCreationItemClicked() }
                    }
                },
                6,
                OnboardingAnalytics.Source.CREATION
            )
        }
    }

    fun forceUpdate() {
        bottomBar?.forceUpdate()
    }

    /**
     * Returns the id of the item to mark selected, or -1 for none. In GridAndFeedNavActivity the
     * current nav destination decides the item: for example, exploreFragment maps to item_search,
     * another user's profileFragment maps to -1, and a missing destination also gives -1. In any
     * other activity only the user's own profile selects an item.
     */
    @IdRes
    override fun getBottomBarItem(): Int {
        if (currentActivitySameAs(GridAndFeedNavActivity::class.java)) {
            val neh = currentActivityRef.get()!!.findNavController(R.id.nav_host_fragment_container)
            val currDestination = neh.currentDestination ?: return -1
            return when (currDestination.id) {
                R.id.exploreFragment -> R.id.item_search
                R.id.profileFragment -> if (isProfileCurrent()) {
                    R.id.item_profile
                } else {
                    -1
                }

                R.id.notificationsFragment -> R.id.item_notifs
                R.id.adapterBackedSpacesFragment -> R.id.item_home
                else -> -1
            }
        } else {
            return if (isProfileCurrent()) {
                R.id.item_profile
            } else {
                -1
            }
        }
    }

    /**
     * Only the notifications item is adjusted: its badge is refreshed, and its icon is marked
     * selected when it is the selected child.
     */
    override fun maybeAdjustChild(selectedChildId: Int, childView: View) {
        if (childView.id == R.id.item_notifs) {
            maybeShowBadgeCount()
            (childView.findViewById<View>(R.id.notif_ic) as StateImageView).isSelected =
                selectedChildId == childView.id
        }
    }

    /**
     * A profile tap does nothing while the user's own profile is showing. A home tap while the
     * Spaces fragment is current scrolls that list to the top instead of navigating.
     */
    override fun onBottomBarItemClick(@IdRes viewId: Int) {
        when (viewId) {
            R.id.item_search -> onSearchItemClicked()
            R.id.item_notifs -> onNotificationsItemClicked()
            R.id.item_profile -> if (!isProfileCurrent()) {
                onProfileItemClicked()
            }

            R.id.item_create -> onCreationItemClicked()
            R.id.item_home -> {
                if (WeakRefUtils.isWeakRefSafe(currentActivityRef)) {
                    val activity = currentActivityRef.get()
                    if (activity is GridAndFeedNavActivity) {
                        val currentDestinationFragment = activity.currentFragment
                        if (currentDestinationFragment is SpacesDestinationFragment) {
                            currentDestinationFragment.scrollTop()
                            return
                        }
                    }
                }
                onHomeItemClicked()
            }
        }
    }

    /**
     * Runs two coroutines, one per flow. Each restarts collection whenever the owner reaches
     * STARTED and is cancelled when the owner drops below it. Values whose consumeDataSafely
     * result is null are skipped.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        owner.lifecycleScope.launch {
            owner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                notificationsCountDelegate.notificationCountStateFlow.collect { consumable ->
                    consumable.consumeDataSafely()?.let { notificationCount ->
                        onNotificationsCountChanged(notificationCount)
                    }
                }
            }
        }
        owner.lifecycleScope.launch {
            owner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                notificationsCountDelegate.messageCountStateFlow.collect { consumable ->
                    consumable.consumeDataSafely()?.let { messageCount ->
                        onMessageCountChanged(messageCount)
                    }
                }
            }
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    /**
     * Counts are fetched only for logged-in users. When logged out, the old counts stay stored,
     * but maybeShowBadgeCount hides the badge anyway.
     */
    override fun onResume(owner: LifecycleOwner) {
        if (ImgurApplication.component().imgurAuth().isLoggedIn) {
            notificationsCountDelegate.fetchNotifications()
            notificationsCountDelegate.fetchMessageCount()
        }
        isSafeToShowDialog = true
    }

    override fun onPause(owner: LifecycleOwner) {
        isSafeToShowDialog = false
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    companion object {
        /**
         * Key of the boolean extra added to the bundles and intents built for home, notifications
         * and profile navigation.
         */
        const val EXTRA_FROM_BOTTOM_BAR = "com.fenbelio.mobile.FROM_BOTTOM_BAR"
    }
}
