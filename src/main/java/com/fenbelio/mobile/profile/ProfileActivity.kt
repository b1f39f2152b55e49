package com.fenbelio.mobile.profile

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import butterknife.ButterKnife
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.mvp.BasePresenter
import com.fenbelio.mobile.common.mvp.PresentableActivity
import com.fenbelio.mobile.common.ui.follower.FollowerButton
import com.fenbelio.mobile.common.ui.follower.IFollowerButton
import com.fenbelio.mobile.common.ui.view.ProfileFloatingButton
import com.fenbelio.mobile.common.web.EndpointConfig
import com.fenbelio.mobile.engine.analytics.OnboardingAnalytics
import com.fenbelio.mobile.engine.analytics.ProfileAnalytics
import com.fenbelio.mobile.profile.bio.BioUpdatedListener
import com.fenbelio.mobile.profile.edit.ChangeBioTask
import com.fenbelio.mobile.util.AccountUtils
import com.fenbelio.mobile.util.AvatarUtils
import com.fenbelio.mobile.util.UrlRouterActivity
import com.google.android.material.tabs.TabLayout

/**
 * The stand-alone profile screen, opened from screens outside GridAndFeedNavActivity (the bottom
 * bar's profile item puts the user in EXTRA_USERNAME): the header (cover, avatar, name, follow
 * button, points and join date; a tap shows the bio and trophies instead of the tabs and pager).
 * Its views are bound by ProfileActivity_ViewBinding, its data comes from ProfileInfoPresenter.
 */
class ProfileActivity : PresentableActivity(), ProfileInfoPresenter.ProfileInfoListener,
    ProfileInfoPresenter.FollowerInfoListener {

    @JvmField var sortMenuAnchor: View? = null
    @JvmField var profileHeader: FrameLayout? = null
    @JvmField var tabs: TabLayout? = null
    @JvmField var pager: ViewPager? = null
    @JvmField var usernameButton: TextView? = null
    @JvmField var followerButton: FollowerButton? = null
    @JvmField var metadataText: TextView? = null
    @JvmField var createdText: TextView? = null
    @JvmField var details: View? = null
    @JvmField var detailsContent: View? = null
    @JvmField var txtBio: TextView? = null
    @JvmField var trophiesEmpty: TextView? = null
    @JvmField var trophiesContainer: ViewGroup? = null
    @JvmField var avatarIv: AppCompatImageView? = null
    @JvmField var coverIv: AppCompatImageView? = null
    @JvmField var refreshLayout: SwipeRefreshLayout? = null
    @JvmField var floatingButton: ProfileFloatingButton? = null

    private lateinit var presenter: ProfileInfoPresenter

    /** Set when a new bio has been saved, until the older profile fragment has loaded it again. */
    private var bioUpdated = false

    /** The user whose profile this is; null for the signed-out user's own profile. */
    val username: String?
        get() = intent?.getStringExtra(EXTRA_USERNAME)

    /** The user whose data is shown: the given one, else the signed-in user (null when signed out). */
    private val profileUsername: String?
        get() = username?.takeIf { it.isNotEmpty() } ?: ImgurApplication.component().imgurAuth().usernameSafe

    override fun providePresenter(savedInstanceState: Bundle?): BasePresenter {
        presenter = ImgurApplication.component().profileInfoPresenter()
        return presenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile)
        ButterKnife.bind(this)
        presenter.setListener(this, this)
        followerButton?.init(presenter, IFollowerButton.ButtonColor.WHITE)
        usernameButton?.text = profileUsername

        refreshLayout?.setOnRefreshListener { loadProfile(true) }

        val auth = ImgurApplication.component().imgurAuth()
        val own = username.isNullOrEmpty() || (auth.isLoggedIn && auth.usernameSafe.equals(username, ignoreCase = true))

        ProfileAnalytics.logProfileViewed(own, intent?.getStringExtra(EXTRA_NAV_METHOD) ?: "")
        loadProfile(false)
    }

    fun isBioUpdated(): Boolean = bioUpdated

    fun setBioUpdateConsumed() {
        bioUpdated = false
    }

    /** Saves the user's new bio; once saved, the hosted fragments that show it load it again. */
    fun updateBio(username: String?, bio: String) {
        object : ChangeBioTask(username) {
            override fun onPostExecute(saved: Boolean) {
                if (!saved || isFinishing) return
                bioUpdated = true
                supportFragmentManager.fragments.filterIsInstance<BioUpdatedListener>().forEach { it.onBioUpdated() }
            }
        }.execute(bio)
    }

    /** Opens a post, given its id, through the app's link router (the older post screen is not built). */
    fun launchGalleryInsideActivity(id: String?) {
        startActivity(Intent(this, UrlRouterActivity::class.java).setData(Uri.parse("https://fenbelio.com/gallery/$id")))
    }

    private fun loadProfile(force: Boolean) {
        val name = profileUsername
        if (name.isNullOrEmpty()) {
            refreshLayout?.isRefreshing = false
            return
        }
        presenter.loadProfileInfo(name, force)
    }

    /** A tap on the header shows the bio and trophies in place of the tabs, or the tabs again. */
    fun onHeaderTapped() {
        val showDetails = details?.visibility != View.VISIBLE
        details?.visibility = if (showDetails) View.VISIBLE else View.GONE
        tabs?.visibility = if (showDetails) View.GONE else View.VISIBLE
        pager?.visibility = if (showDetails) View.GONE else View.VISIBLE
        if (showDetails && presenter.profileInfo != null) ProfileAnalytics.logProfileTabChanged("About")
    }

    fun onProfileTabChanged(position: Int) {
        val tabName = pager?.adapter?.getPageTitle(position) ?: return
        ProfileAnalytics.logProfileTabChanged(tabName.toString())
    }

    /** Touches on the toolbar's empty space reach the header under it, as if it were touched. */
    fun onToolbarEmptySpaceTouched(view: View, event: MotionEvent): Boolean {
        val header = profileHeader ?: return false
        header.foreground?.setHotspot(event.x + view.left, event.y)
        return header.onTouchEvent(event)
    }

    override fun onProfileInfoFetched() {
        stopRefreshing()
        val profile = presenter.profileInfo ?: return
        val name = profile.username ?: profileUsername ?: return
        usernameButton?.text = name
        metadataText?.text = profile.metadata
        createdText?.text = profile.createdOn
        txtBio?.text = profile.bio
        avatarIv?.let { AvatarUtils.loadAvatar(it, EndpointConfig.getAvatarUrl(name), profile.avatarName) }
        coverIv?.let { AvatarUtils.loadCover(it, EndpointConfig.getCoverUrl(name), profile.coverName) }
        val trophies = profile.trophyList.orEmpty()
        trophiesEmpty?.visibility = if (trophies.isEmpty()) View.VISIBLE else View.GONE
        trophiesContainer?.let { container ->
            container.removeAllViews()
            for (trophy in trophies) {
                container.addView(TextView(this).apply { text = trophy.name })
            }
        }
        followerButton?.updateStatus(name, presenter.isUserProfileOwner, presenter.isFollowing)
    }

    override fun onProfileInfoFetchFailed() {
        stopRefreshing()
    }

    override fun onProfileInfoFetchStarted() {}

    private fun stopRefreshing() {
        refreshLayout?.isRefreshing = false
    }

    override fun clearMetadata() {
        avatarIv?.setImageDrawable(null)
        coverIv?.setImageDrawable(null)
        metadataText?.text = ""
    }

    override fun openSignInScreen(listener: AccountUtils.Listener?, requestCode: Int, source: OnboardingAnalytics.Source?) {
        AccountUtils.chooseAccount(this, listener, requestCode, source!!)
    }

    override fun onUsernameValidated(isUsernameValidated: Boolean, message: Int) {}

    override fun onEmailValidated(isEmailValidated: Boolean, message: Int) {}

    override fun onNoProfileChanges() {}

    override fun onSaveProfileSuccess() {}

    override fun onSaveProfileFailure() {}

    override fun onFollowUserSuccess() {
        followerButton?.onFollowUserSuccess()
    }

    override fun onFollowUserFailure(errorMessage: String?) {
        followerButton?.onFollowUserFailure(errorMessage)
    }

    override fun onUnfollowUserSuccess() {
        followerButton?.onUnfollowUserSuccess()
    }

    override fun onUnfollowUserFailure(errorMessage: String?) {
        followerButton?.onUnfollowUserFailure(errorMessage)
    }

    /**
     * Runs the action on the profile of username once the sign-in that it needs has succeeded; a
     * failed sign-in runs nothing.
     */
    class LoginListener(
        private val activity: AppCompatActivity,
        private val username: String?,
        private val action: (AppCompatActivity, String) -> Unit
    ) : AccountUtils.Listener {
        override fun onLoginCompleted(isLoggedIn: Boolean) {
            if (isLoggedIn && username != null) {
                action(activity, username)
            }
        }
    }

    companion object {
        const val EXTRA_USERNAME = "com.fenbelio.mobile.EXTRA_USERNAME"
        const val EXTRA_NAV_METHOD = "com.fenbelio.mobile.EXTRA_NAV_METHOD"

        fun getIntent(context: Context, username: String?): Intent =
            Intent(context, ProfileActivity::class.java).putExtra(EXTRA_USERNAME, username)

        /** Opens the profile of username. */
        @JvmStatic
        fun startProfile(context: Context, username: String?) {
            context.startActivity(getIntent(context, username))
        }

        /** Opens the profile for a result when context is an Activity. */
        @JvmStatic
        fun startProfile(context: Context, username: String?, requestCode: Int) {
            val intent = getIntent(context, username)
            if (context is Activity) context.startActivityForResult(intent, requestCode) else context.startActivity(intent)
        }

        /** Opens the profile, telling it the screen it was opened from (its analytics' nav method). */
        @JvmStatic
        fun startProfile(context: Context, username: String?, navMethod: String?) {
            context.startActivity(getIntent(context, username).putExtra(EXTRA_NAV_METHOD, navMethod))
        }

        /** Opens the profile from a snack for a result (when context is an Activity), with its nav method. */
        @JvmStatic
        fun startProfileFromSnack(context: Context, username: String?, navMethod: String?, requestCode: Int, isFollowed: Boolean) {
            val intent = getIntent(context, username).putExtra(EXTRA_NAV_METHOD, navMethod)
            if (context is Activity) context.startActivityForResult(intent, requestCode) else context.startActivity(intent)
        }
    }
}
