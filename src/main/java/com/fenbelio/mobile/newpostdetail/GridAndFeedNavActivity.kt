package com.fenbelio.mobile.newpostdetail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.ImgurBaseActivity
import com.fenbelio.mobile.R
import com.fenbelio.mobile.ads.RewardedViewModel
import com.fenbelio.mobile.common.navigation.NavControllerSetter
import com.fenbelio.mobile.common.navigation.NavDestination
import com.fenbelio.mobile.common.navigation.navigateTo
import com.fenbelio.mobile.databinding.ActivityGridAndFeedNavBinding
import com.fenbelio.mobile.engine.ads.ServerConfigFetcher
import com.fenbelio.mobile.engine.ads.gdpr.ConsentManager
import com.fenbelio.mobile.gallery.inside.DownloadViewHost
import com.fenbelio.mobile.util.CommentUtils
import com.fenbelio.mobile.util.DownloadUtils
import com.fenbelio.mobile.util.SnackbarUtils
import com.google.android.material.snackbar.Snackbar
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Identifies the write storage permission request when its result comes back.
 */
private const val REQUEST_CODE_WRITE_STORAGE = 101

/**
 * The main activity: hosts the navigation graph (Spaces first) and opens the screen that its
 * intent asks for, from in-app links (UrlRouter), notifications, chat and the share sheet.
 */
class GridAndFeedNavActivity : ImgurBaseActivity(), KoinComponent, DownloadViewHost {

    private lateinit var navController: NavController

    /** The views of the activity's layout. */
    lateinit var binding: ActivityGridAndFeedNavBinding
        private set

    /** The destination fragment on screen. */
    val currentFragment: Fragment?
        get() = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
            ?.childFragmentManager?.primaryNavigationFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGridAndFeedNavBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = navHostFragment.navController
        for (id in intArrayOf(R.id.nav_host_fragment_container, R.id.space_root_nav_host_fragment)) {
            Navigation.setViewNavController(findViewById<View>(id)!!, navController)
        }
        get<NavControllerSetter>().setNavController(navController)
        // The grid's reward button offers the rewarded ad that the activity's view model loads.
        ViewModelProvider(this)[RewardedViewModel::class.java].loadAd(this)
        if (savedInstanceState == null) {
            // The start's server config (ad placements, tests, subscription, feature flags), after its delay.
            ServerConfigFetcher.fetchServerConfigWithDelay(ImgurApplication.getInstance().androidDeviceId)
            // Where consent is needed, the form shows once the consent platform has answered.
            ConsentManager.showConsentFormIfRequired(this)
            openRequestedDestination(intent)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        openRequestedDestination(intent)
    }

    override fun onResume() {
        super.onResume()
        // Another instance may have set its controller since; navigation acts on the one in front.
        get<NavControllerSetter>().setNavController(navController)
    }

    /** The comment's media to save once the storage permission is granted; a gif is saved as its mp4. */
    private var commentUriToSave: Uri? = null
    private var saveVideoItem = false

    override fun downloadCommentItemWithCheck(uri: Uri, isGif: Boolean) {
        commentUriToSave = uri
        saveVideoItem = isGif
        downloadCommentItemWithPermissionCheck()
    }

    fun downloadCommentItem() {
        val uri = commentUriToSave ?: return
        val toSave = if (saveVideoItem) CommentUtils.convertToMp4Link(uri.toString()) else uri
        val publicDir = if (saveVideoItem) Environment.DIRECTORY_MOVIES else Environment.DIRECTORY_PICTURES
        if (DownloadUtils.downloadUri(this, toSave, publicDir, true) == 0) {
            SnackbarUtils.showDefaultSnackbar(binding.root, R.string.feed_detail_error_download, Snackbar.LENGTH_SHORT)
        }
    }

    fun onDeniedWriteStoragePermission() {
        SnackbarUtils.showDefaultSnackbar(binding.root, R.string.download_image_permission_denied, Snackbar.LENGTH_LONG)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        onRequestPermissionsResult(requestCode, grantResults)
    }

    private fun openRequestedDestination(intent: Intent) {
        val extras = intent.extras ?: return
        val destination = requestedDestination(intent.action, extras) ?: return
        if (intent.action == Intent.ACTION_SEND) {
            extras.putBoolean("NotificationsChatFragment", true)
        }
        navigateTo(destination).withArguments(extras).executeNavRequest()
    }

    companion object {
        /**
         * The screen that an intent's extras ask for; null keeps the start screen. The keys are
         * the ones that UrlRouter and the destinations' navigateTo put in.
         */
        @JvmStatic
        fun requestedDestination(action: String?, extras: Bundle): NavDestination? = when {
            action == Intent.ACTION_SEND -> NavDestination.NOTIFICATIONS
            extras.containsKey("layer-conversation-id") || extras.containsKey("messaging_user_name") ->
                NavDestination.CHAT
            extras.getBoolean("NotificationsChatFragment") -> NavDestination.NOTIFICATIONS
            extras.containsKey("comment_id") -> NavDestination.COMMENTS
            extras.containsKey("com.fenbelio.mobile.KEY_GALLERY_ITEM_ID") -> NavDestination.POST_DETAIL
            extras.containsKey("com.fenbelio.mobile.EXTRA_USERNAME") -> NavDestination.PROFILE
            extras.containsKey("com.fenbelio.mobile.postgrid.EXTRA_STRING_NAME") -> NavDestination.TAG
            extras.containsKey("explore_search_string") -> NavDestination.EXPLORE
            extras.containsKey("com.fenbelio.mobile.settings.EXTRAS_REDIRECT_TO") -> NavDestination.SETTINGS
            extras.getBoolean("open/contententcontrols") -> NavDestination.CONTENT_CONTROLS
            extras.getBoolean("meme-generator") -> NavDestination.MEMEGEN
            extras.containsKey("com.fenbelio.mobile.EXTRA_GALLERY_ID") -> NavDestination.SPACES
            else -> null
        }

        /**
         * Brings the activity to the front (a running one gets the bundle through onNewIntent)
         * without a transition.
         */
        @JvmStatic
        @JvmOverloads
        fun start(context: Context, bundle: Bundle?, fromBottomBar: Boolean = false) {
            val intent = Intent(context, GridAndFeedNavActivity::class.java)
            bundle?.let { intent.putExtras(it) }
            intent.putExtra("com.fenbelio.mobile.FROM_BOTTOM_BAR", fromBottomBar)
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT or Intent.FLAG_ACTIVITY_NO_ANIMATION)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent, ActivityOptionsCompat.makeCustomAnimation(context, 0, 0).toBundle())
        }
    }
}
