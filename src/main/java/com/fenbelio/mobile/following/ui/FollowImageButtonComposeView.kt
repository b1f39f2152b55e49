/*
 * An Android view that hosts a Compose follow button for one user and rebuilds its composition
 * whenever userInfo, isFollowing, followingOption or location is set. Callers may call toggle to
 * request a click; the composable reads that request from a shared state flow and clears it
 * through a reset callback. While attached to a window, the view observes the following view
 * model's prompt results and shows a snackbar for each result that matches its user. After a
 * successful follow, if notifications are off, it offers to open the app's notification settings.
 */
package com.fenbelio.mobile.following.ui

import android.content.Context
import android.content.Intent
import android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS
import android.provider.Settings.EXTRA_APP_PACKAGE
import android.util.AttributeSet
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.res.use
import androidx.lifecycle.Observer
import androidx.compose.ui.platform.AbstractComposeView
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.kotlin.scanForActivity
import com.fenbelio.mobile.common.ui.base.ConsumableData
import com.fenbelio.mobile.common.ui.theme.ImgurTheme
import com.fenbelio.mobile.common.ui.view.alertdialog.ImgurAlertDialogFragment
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BackStackScopeViewModel
import com.fenbelio.mobile.following.viewmodel.FollowingUserViewModel
import com.fenbelio.mobile.util.SnackbarUtils
import kotlin.Pair
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.Koin
import org.koin.core.component.KoinComponent

class FollowImageButtonComposeView(
    context: Context,
    attrs: AttributeSet? = null
) : AbstractComposeView(context, attrs), KoinComponent {
    private val followingViewModel by BackStackScopeViewModel(FollowingUserViewModel::class)
    /**
     * This is read once in init from the first styled attribute and has no setter that rebuilds
     * the composition, so it stays fixed for the life of the view.
     */
    private var showGrayImage = false

    var followingOption: Int? = null
        set(value) {
            field = value
            // Content reads plain properties that are not Compose state, so disposing the
            // composition is what makes the button show the new value.
            disposeComposition()
        }

    var isFollowing: Boolean = false
        set(value) {
            field = value
            disposeComposition()
        }

    /**
     * The first value is compared with the first value of the view model's followingUiState to
     * pick which results belong to this button. The second value is the name shown in the
     * notifications dialog title.
     */
    var userInfo: Pair<String, String> = Pair("", "")
        set(value) {
            field = value
            disposeComposition()
        }

    var location: String = "DETAIL"
        set(value) {
            field = value
            disposeComposition()
        }

    // first: a click was requested, second: force unfollow
    private val _triggerClick = MutableStateFlow(Pair(first = false, second = false))

    /**
     * Because it is a lazy val, the same Observer instance is registered on attach and removed on
     * detach.
     */
    private val followingPromptObserver: Observer<ConsumableData<Pair<FollowingDialogResult, String>>> by lazy {
        Observer(this::onUserFollowStateChanged)
    }

    init {
        context.theme
            .obtainStyledAttributes(attrs, R.styleable.FollowImageButton, 0, 0)
            .use { typedArray ->
                showGrayImage = typedArray.getBoolean(0, false)
            }
    }

    @Composable
    override fun Content() {
        // This is collected as state, so a toggle call recomposes the button without disposing the
        // composition.
        val triggerClickInfo by _triggerClick.collectAsState()
        ImgurTheme {
            // The second value (force unfollow) is passed before the first (click requested).
            // Resetting the flow to (false, false) lets a repeated request register as a change.
            // For example, toggle(true) sets (true, true); after the reset, toggle() sets (true,
            // false).
            FollowingImageButton(
                userInfo,
                isFollowing,
                followingOption,
                location,
                followingViewModel,
                showGrayImage,
                triggerClickInfo.second,
                triggerClickInfo.first,
                { _triggerClick.value = Pair(first = false, second = false) }
            )
        }
    }

    override fun getKoin(): Koin = super.getKoin()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // observeForever has no lifecycle owner, so the observer stays registered until the
        // matching removeObserver call in onDetachedFromWindow.
        followingViewModel.followingPromptStateLivaData.observeForever(followingPromptObserver)
    }

    override fun onDetachedFromWindow() {
        followingViewModel.followingPromptStateLivaData.removeObserver(followingPromptObserver)
        super.onDetachedFromWindow()
    }

    fun toggle(forceUnfollow: Boolean = false) {
        _triggerClick.value = Pair(first = true, second = forceUnfollow)
    }

    private fun onUserFollowStateChanged(followingUserConsumableData: ConsumableData<Pair<FollowingDialogResult, String>>) {
        // Only the button of the user the result is for consumes it; another button leaves it.
        followingUserConsumableData.consumeOnCondition { followingViewModel.followingUiState.value.first == userInfo.first }?.let { (result, message) ->
            when (result) {
                // A follow success shows its message and then may prompt about notifications; the
                // other results only show a snackbar.
                FollowingDialogResult.FOLLOWED -> {
                    SnackbarUtils.showDefaultSnackbar(this, message, Toast.LENGTH_SHORT)
                    showEnableNotificationsDialog()
                }
                FollowingDialogResult.UNFOLLOWED ->
                    SnackbarUtils.showDefaultSnackbar(this, message, Toast.LENGTH_SHORT)
                FollowingDialogResult.UNFOLLOW_FAILURE,
                FollowingDialogResult.FOLLOW_FAILURE ->
                    SnackbarUtils.showErrorSnackbar(this, message, Toast.LENGTH_SHORT)
                else -> {}
            }
        }
    }

    private fun showEnableNotificationsDialog() {
        // The dialog needs an activity's fragment manager, so nothing is shown when no activity is
        // found.
        context.scanForActivity()?.let { activity ->
            if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                val dialog = ImgurAlertDialogFragment.Builder(context)
                    .title(context.getString(R.string.enable_notifications_for_new_content, userInfo.second))
                    .text(R.string.re_enable_settings)
                    .positiveAction(R.string.settings) {
                        it.dismiss()
                        // NEW_TASK is added because this view's context may not be an activity.
                        // EXTRA_APP_PACKAGE points the settings screen at this app.
                        context.startActivity(
                            Intent(ACTION_APP_NOTIFICATION_SETTINGS)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .putExtra(EXTRA_APP_PACKAGE, context.packageName)
                        )
                    }
                    .negativeAction(R.string.cancel) { it.dismiss() }
                    .build()

                // The class's simple name is used as the fragment tag.
                dialog.show(activity.supportFragmentManager, FollowImageButtonComposeView::class.java.simpleName)
            }
        }
    }
}
