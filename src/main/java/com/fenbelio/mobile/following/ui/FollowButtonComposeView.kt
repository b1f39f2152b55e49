package com.fenbelio.mobile.following.ui

import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.util.AttributeSet
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.Observer
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.kotlin.scanForActivity
import com.fenbelio.mobile.common.ui.base.ConsumableData
import com.fenbelio.mobile.common.ui.theme.ImgurTheme
import com.fenbelio.mobile.common.ui.view.alertdialog.ImgurAlertDialogFragment
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BackStackScopeViewModel
import com.fenbelio.mobile.following.viewmodel.FollowingUserViewModel
import com.fenbelio.mobile.util.SnackbarUtils
import com.safedk.android.utils.Logger
import kotlin.Pair
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.component.KoinComponent

/**
 * Easy to use following and unfollowing button that wraps the compose view. This handles the dialog state and the snackbar
 * messages.
 */
internal class FollowButtonComposeView
constructor(context: Context, attrs: AttributeSet? = null) :
    AbstractComposeView(context, attrs), KoinComponent {

    private val followingViewModel: FollowingUserViewModel by BackStackScopeViewModel(
        FollowingUserViewModel::class
    )

    private val followingPromptObserver:
            Observer<ConsumableData<Pair<FollowingDialogResult, String>>> by
    lazy { Observer<ConsumableData<Pair<FollowingDialogResult, String>>>(::onUserFollowStateChanged) }

    /* region FollowButton properties */
    /**
     * The following option passed on to the follow button.
     */
    var followingOption: Int? = null
        set(value) {
            // Content reads these plain fields, which Compose does not observe, so the composition
            // is disposed to have the button built again with the new value.
            field = value
            this.disposeComposition()
        }

    /**
     * Whether the user in [userInfo] is already followed.
     */
    var isFollowing: Boolean = false
        set(value) {
            // Disposed for the same reason as followingOption: the content must be built again to
            // pick up the change.
            field = value
            this.disposeComposition()
        }

    /**
     * The pair(userId, userName) of the following/followed user.
     *
     * @return pair(userId, userName)
     */
    var userInfo: Pair<String, String> = Pair("", "")
        set(value) {
            // Disposed for the same reason as followingOption; the default ("", "") stays until a
            // caller sets real user data.
            field = value
            this.disposeComposition()
        }
    // endregion
    /**
     * Track where in which view the follow button is clicked.
     */
    var location: String = "DETAIL"
        set(value) {
            // Disposed for the same reason as followingOption, so the new location reaches the
            // button.
            field = value
            this.disposeComposition()
        }

    /**
     * Keeps track of triggering the click, and if it should force unfollow.
     */
    private val _triggerClick = MutableStateFlow(Pair(false, false))

    @Composable
    override fun Content() {

        // first means a click was requested and second is passed as shouldShowAlertDialog; both go
        // back to false once the button reports the trigger.
        val followButtonClick = _triggerClick.collectAsState()
        ImgurTheme {
            FollowingTextButton(
                modifier = Modifier.wrapContentSize(),
                userInfo = userInfo,
                isFollowed = isFollowing,
                count = followingOption,
                sourceLocation = location,
                viewModel = followingViewModel,
                forceUnfollow = followButtonClick.value.second,
                performClick = followButtonClick.value.first,
                onClickPerformed = { _triggerClick.value = Pair(false, false) }
            )
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // observeForever is not tied to any lifecycle, so it must be removed on detach; the lazy
        // observer keeps it the same instance for removeObserver.
        followingViewModel.followingPromptStateLivaData.observeForever(followingPromptObserver)
    }

    override fun onDetachedFromWindow() {
        // Removed before super so the observer never outlives the attached view.
        followingViewModel.followingPromptStateLivaData.removeObserver(followingPromptObserver)
        super.onDetachedFromWindow()
    }

    private fun onUserFollowStateChanged(
        followingUserConsumableData: ConsumableData<Pair<FollowingDialogResult, String>>
    ) {
        // Only the button of the user the result is for consumes it; another button leaves it.
        followingUserConsumableData.consumeOnCondition { followingViewModel.followingUiState.value.first == userInfo.first }?.let {
            val (followingDialogResult, userName) = it
            when (followingDialogResult) {
                FollowingDialogResult.FOLLOWED -> {
                    SnackbarUtils.showDefaultSnackbar(
                        this,
                        userName,
                        0
                    )
                    // The notifications prompt follows only a successful follow, never an unfollow
                    // or a failure.
                    showEnableNotificationsDialog()
                }
                FollowingDialogResult.UNFOLLOWED -> {
                    SnackbarUtils.showDefaultSnackbar(
                        this,
                        userName,
                        0
                    )
                }
                // Both failures share one error snackbar with the user name.
                FollowingDialogResult.FOLLOW_FAILURE,
                FollowingDialogResult.UNFOLLOW_FAILURE -> {
                    SnackbarUtils.showErrorSnackbar(
                        this@FollowButtonComposeView,
                        userName,
                        0
                    )
                }
                // A cancel shows no snackbar.
                FollowingDialogResult.USER_CANCELED -> Unit
            }
        }
    }

    /**
     * Shows the enable notifications dialog. This takes users to the settings page to turn on
     * notifications
     */
    private fun showEnableNotificationsDialog() {

        val activity = context.scanForActivity()
        // do not show this dialog when the notifications are enabled
        val notificationManagerCompat: NotificationManagerCompat =
            NotificationManagerCompat.from(context)
        // A dialog fragment needs the activity's fragment manager, so no prompt is shown without
        // an activity.
        if (activity != null && !notificationManagerCompat.areNotificationsEnabled()) {

            ImgurAlertDialogFragment.Builder(context)
                .title(context.getString(R.string.msg_following_user_notifications, userInfo.second))
                .text(R.string.msg_following_user_enable_notifications_prompt)
                .positiveAction(R.string.action_continue) { dialog: ImgurAlertDialogFragment ->
                    dialog.dismiss()
                    // NEW_TASK lets the settings screen start even when this view's context is not
                    // an Activity.
                    startActivityLogged(
                        context,
                        Intent(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                    )
                }
                .negativeAction(R.string.action_dismiss) { dialog: ImgurAlertDialogFragment ->
                    dialog.dismiss()
                }
                .build()
                .show(activity.supportFragmentManager, FollowButtonComposeView::class.java.simpleName)
        }
    }

    /**
     * Triggers a click on the follow button.
     *
     * @param forceUnfollow - Passed along with the click trigger
     */
    fun toggle(forceUnfollow: Boolean = false) {
        // Because _triggerClick is a StateFlow, equal values are not emitted again; the reset to
        // (false, false) in Content lets repeated toggles fire.
        _triggerClick.value = Pair(true, forceUnfollow)
    }

    companion object {
        /**
         * Logs the call and starts the activity when an intent is given.
         */
        @JvmStatic
        fun startActivityLogged(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            // A null intent is only logged and nothing is started.
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }
}
