/*
 * Drives a bottom navigation bar for whichever activity creates it, holding that activity only
 * through a weak reference. Clicks arrive at onBottomBarItemClick, which skips or redirects
 * re-taps on the current screen and otherwise posts the matching screen launch to the main thread.
 * The owning activity's resume and pause callbacks register and unregister a receiver for
 * notification and message counts, which feed a shared badge view. A flag set between resume and
 * pause decides whether the login prompt for creation may appear.
 */
package com.fenbelio.mobile.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityOptionsCompat;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.ImgurBaseActivity;
import com.fenbelio.mobile.ImgurStreamChat;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.analytics.CreationAnalytics;
import com.fenbelio.mobile.analytics.OnboardingAnalytics;
import com.fenbelio.mobile.analytics.SearchAnalytics;
import com.fenbelio.mobile.auth.ImgurAuth;
import com.fenbelio.mobile.creation.ImgurDialogFragment;
import com.fenbelio.mobile.creation.picker.ImagePickerActivity;
import com.fenbelio.mobile.feed.explorefeed.ExploreActivity;
import com.fenbelio.mobile.gallery.PostGridItem;
import com.fenbelio.mobile.gallery.feed.GridAndFeedActivity;
import com.fenbelio.mobile.notifications.NotificationsActivity;
import com.fenbelio.mobile.notifications.NotificationsCountService;
import com.fenbelio.mobile.profile.ProfileActivity;
import com.fenbelio.mobile.util.AccountUtils;
import com.fenbelio.mobile.util.GalleryUtils;
import com.fenbelio.mobile.util.ImgurSharedPrefs;
import com.fenbelio.mobile.util.WeakRefUtils;

import java.lang.ref.WeakReference;

import n.a.ErrorLogger;

/**
 * <p>
 * Host to use for the {@link BottomBarLayout} on any activity check {@link #getBottomBarItem()} to
 * see what activities are supported.
 * </p>
 */
public class MainBottomBarHost implements BottomBarLayout.BottomBarHost {

    /**
     * Added as true to the launches of notifications and profile screens.
     */
    public static final String EXTRA_FROM_BOTTOM_BAR = "com.fenbelio.mobile.FROM_BOTTOM_BAR";
    /**
     * Badge values: -1 shows a blank dot with no number, 0 hides the badge, and positive values
     * show the number capped at 99.
     */
    public static final int BADGE_SHOWN_NO_COUNT = -1;
    public static final int BADGE_HIDDEN = 0;

    private final BottomBarLayout bottomBar;
    /**
     * Weak so the host never keeps a finished activity alive; every use first checks it with
     * WeakRefUtils.isWeakRefSafe.
     */
    private WeakReference<AppCompatActivity> currentActivityRef;
    /**
     * Set only by setPreselectedTag and passed to the image picker on each creation launch; it
     * stays null until set.
     */
    private PostGridItem selectedGridItem;
    private final BroadcastReceiver mNotificationsCountBroadcastReceiver = new NotificationsCountBroadcastReceiver();
    private final IntentFilter mBadgeCountIntentFilter = new IntentFilter();
    /**
     * Bound to the main looper, so every posted launch runs on the UI thread after the current
     * click handling returns.
     */
    private Handler mainThreadHandler = new Handler(Looper.getMainLooper());
    /**
     * True only from onActivityResumed until the next onActivityPaused, so the creation login
     * dialog is only shown while the activity is in the foreground.
     */
    private boolean isSafeToShowDialog = true;

    /**
     * Runs the main constructor first, then looks up the bar a second time to attach the behavior;
     * a bar whose parent is not a CoordinatorLayout keeps its layout params unchanged.
     */
    public MainBottomBarHost(AppCompatActivity activity, CoordinatorLayout.Behavior<BottomBarLayout> behavior) {
        this(activity);
        View bottomBar = activity.findViewById(R.id.main_bottom_bar);
        ViewGroup.LayoutParams params = bottomBar.getLayoutParams();
        if (params instanceof CoordinatorLayout.LayoutParams) {
            ((CoordinatorLayout.LayoutParams) params).setBehavior(behavior);
        }
    }

    public MainBottomBarHost(AppCompatActivity activity) {
        // Registering with addLifecycleListener only happens for ImgurBaseActivity, so for other
        // activities the receiver is never registered by this class.
        currentActivityRef = new WeakReference<>(activity);
        mBadgeCountIntentFilter.addAction("com.fenbelio.mobile.ACTION_NOTIFICATIONS_COUNT");
        mBadgeCountIntentFilter.addAction("com.fenbelio.mobile.ACTION_MESSAGE_COUNT");

        bottomBar = (BottomBarLayout) activity.findViewById(R.id.main_bottom_bar);

        if (bottomBar != null) {
            bottomBar.setItemClickListener(this);
        }

        if (activity instanceof ImgurBaseActivity) {
            ((ImgurBaseActivity) activity).addLifecycleListener(this);
        }
    }

    /**
     * Compares simple class names rather than Class objects, so a subclass of cls does not match
     * while any class sharing the same simple name does; returns false once the activity is gone.
     */
    private boolean currentActivitySameAs(Class cls) {
        return (WeakRefUtils.isWeakRefSafe(currentActivityRef) && (cls.getSimpleName()
                .equals(currentActivityRef.get().getClass().getSimpleName())));
    }

    /**
     * A fresh Runnable reads the weak reference when it runs rather than when it is built, so a
     * picker started after login or from the dialog's skip action does nothing if the activity has
     * since been collected.
     */
    private Runnable getImagePickerRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                if (WeakRefUtils.isWeakRefSafe(currentActivityRef)) {
                    ImagePickerActivity.startFromBottomBar(currentActivityRef
                            .get(), selectedGridItem);
                }
            }
        };
    }

    /**
     * True only on a profile screen that shows the logged-in user, so another user's profile
     * leaves the profile item unselected and still clickable.
     */
    private boolean isProfileCurrent() {
        if (!currentActivitySameAs(ProfileActivity.class)) {
            return false;
        }

        String currentProfileUsername = ((ProfileActivity) currentActivityRef.get())
                .getUsername();
        String loggedInUsername = ImgurApplication.component().imgurAuth().getUsername();

        // Treats null and empty alike: a profile username of "" with no logged-in username (null)
        // counts as current, whereas TextUtils.equals("", null) alone would return false.
        if (TextUtils.isEmpty(currentProfileUsername) && TextUtils.isEmpty(loggedInUsername)) {
            return true;
        } else {
            return TextUtils.equals(currentProfileUsername, loggedInUsername);
        }
    }

    /**
     * Does nothing when the user is logged out, has turned the count preference off, or the
     * activity has no badge view. Example: count 150 shows "99", count 0 sets text "0" but hides
     * the view.
     */
    private void maybeShowBadgeCount(TextView notifCount, long count) {
        if (shouldShowNotificationCount() && notifCount != null) {
            if (count == BADGE_SHOWN_NO_COUNT) {
                notifCount.setText(" ");
                notifCount.setVisibility(View.VISIBLE);
            } else {
                notifCount.setText(String.valueOf(Math.min(count, 99)));
                notifCount.setVisibility(count > BADGE_HIDDEN ? View.VISIBLE : View.GONE);
            }
        }
    }

    private void onCreationItemClicked() {
        if (!WeakRefUtils.isWeakRefSafe(currentActivityRef)) {
            return;
        }
        final AppCompatActivity activity = currentActivityRef.get();

        // Logged-in users go straight to the picker; logged-out users get a dialog whose skip
        // action opens the picker anyway and whose sign-up action runs the account flow first.
        if (ImgurApplication.component().imgurAuth().isLoggedIn()) {
            mainThreadHandler.post(() -> ImagePickerActivity.startFromBottomBar(activity, selectedGridItem));
        } else if (isSafeToShowDialog) {
            ImgurDialogFragment.newInstance()
                    .setShowSkip(true)
                    .setShowImgurLogo(true)
                    .setText(activity.getString(R.string.new_post_suggest_auth_title))
                    .setSkipAction(getImagePickerRunnable())
                    .setPositiveActionText(activity.getString(R.string.sign_up_text))
                    .setPositiveAction(new Runnable() {
                        @Override
                        public void run() {
                            showAccountManager();
                        }
                    }).show(activity.getSupportFragmentManager());
        }

        // Logged on every click that passes the weak-reference check, including when the dialog is
        // suppressed because the activity is paused.
        CreationAnalytics.logUploadBeganEvent(CreationAnalytics.UploadBeganSource.BAR_BUTTON);
    }

    private void onHomeItemClicked() {
        if (!WeakRefUtils.isWeakRefSafe(currentActivityRef)) {
            return;
        }

        final Activity activity = currentActivityRef.get();
        // The third argument to GridAndFeedActivity.start is true here, as the equivalent flag is
        // for ExploreActivity.start.
        mainThreadHandler.post(()-> GridAndFeedActivity.start(activity,
                GalleryUtils.getLastGallerySortBundle(), true));
    }

    private void onNotificationsItemClicked() {
        if (!WeakRefUtils.isWeakRefSafe(currentActivityRef)) {
            return;
        }

        // Clicking on the notification icon will reset the notification count back to none.
        ImgurSharedPrefs.getDefaultPrefs().edit()
                .putInt("com.fenbelio.mobile.PREF_COUNT", 0)
                .apply();

        // The count preference is zeroed before the login check, so it stays reset even if the
        // login flow is then cancelled.
        final Activity activity = currentActivityRef.get();
        final AccountUtils.Listener mNotificationsTriggeredListener = hasLoggedIn -> {
            if (hasLoggedIn) {
                final Bundle bundle = new Bundle();
                bundle.putBoolean(EXTRA_FROM_BOTTOM_BAR, true);

                mainThreadHandler.post(()->{
                    NotificationsActivity.start(activity, bundle);
                });
            }
        };

        // if we're not logged in we'll first start the AccountUtils login flow
        // then launch Notifications after successful login.
        if (ImgurApplication.component().imgurAuth().isLoggedIn()) {
            // Calling the listener directly reuses the same launch path that a completed login
            // would take.
            mNotificationsTriggeredListener.onLoginCompleted(true);
        } else {
            AccountUtils.chooseAccount(activity, mNotificationsTriggeredListener, 0,
                    OnboardingAnalytics.Source.EMPTY_NOTIFICATIONS);
        }
    }

    private void onProfileItemClicked() {
        if (!WeakRefUtils.isWeakRefSafe(currentActivityRef)) {
            return;
        }

        final Activity activity = currentActivityRef.get();
        final ImgurAuth auth = ImgurApplication.component().imgurAuth();
            // REORDER_TO_FRONT brings an existing profile instance forward instead of stacking a
            // new one, and NO_ANIMATION together with the zero custom animation below removes the
            // transition. A logged-out user gets a null username extra.
            final Intent profileIntent = new Intent(activity, ProfileActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                    .putExtra("com.fenbelio.mobile.EXTRA_USERNAME", auth.isLoggedIn() ? auth.getUsername() : null)
                    .putExtra("com.fenbelio.mobile.EXTRA_NAV_METHOD", "bottombar")
                    .putExtra(EXTRA_FROM_BOTTOM_BAR, true);

            mainThreadHandler.post(() ->{
                Bundle startActiityBundle = ActivityOptionsCompat
                        .makeCustomAnimation(activity, 0, 0).toBundle();
                activity.startActivity(profileIntent, startActiityBundle);
            });
    }

    private void onSearchItemClicked() {
        if (!WeakRefUtils.isWeakRefSafe(currentActivityRef)) {
            return;
        }

        final Activity activity = currentActivityRef.get();
        mainThreadHandler.post(()->ExploreActivity.start(activity, true));
        // Both analytics calls run right away, before the posted launch has actually started the
        // explore screen.
        ImgurApplication.getInstance().getAnalytics().generateEvent("searchNav");
        SearchAnalytics.trackSearchViewed(true);
    }

    /**
     * Logs through both ErrorLogger and the crash reporter with the receiver's readable name, so a
     * pause that finds nothing registered leaves a trace rather than failing.
     */
    private void safelyUnregisterReceiver(BroadcastReceiver receiver, String receiverName, Activity activity) {
        try {
            activity.unregisterReceiver(receiver);
        } catch (IllegalArgumentException e) {
            String errorMessage = String.format("Unregistering the %s receiver failed with "
                    + "exception: %s", receiverName, e.getMessage());

            ErrorLogger.log(e, errorMessage);

            // Unregistering a receiver that isn't registered throws; log it instead of crashing.
            ImgurApplication.component().crashlytics().log(errorMessage);
        }
    }

    /**
     * Should we show notification count
     */
    private boolean shouldShowNotificationCount() {
        // The count preference defaults to true, so badges show for logged-in users unless it was
        // explicitly set false.
        final SharedPreferences prefs = ImgurSharedPrefs.getDefaultPrefs();
        return ImgurApplication.component().imgurAuth().isLoggedIn() &&
                prefs.getBoolean("com.fenbelio.mobile.SHOW_NOTIF_COUNT", true);

    }

    private void showAccountManager() {
        if (WeakRefUtils.isWeakRefSafe(currentActivityRef)) {
            // After a successful login the picker starts through the same runnable the dialog's
            // skip action uses; a cancelled or failed login launches nothing.
            AccountUtils.chooseAccount(currentActivityRef.get(), new AccountUtils.Listener() {
                @Override
                public void onLoginCompleted(boolean hasLoggedIn) {
                    if (hasLoggedIn) {
                        getImagePickerRunnable().run();
                    }
                }
            }, 6, OnboardingAnalytics.Source.CREATION);
        }
    }

    public void forceUpdate() {
        if (bottomBar != null) {
            bottomBar.forceUpdate();
        }
    }

    @Override
    public int getBottomBarItem() {
        if (currentActivitySameAs(GridAndFeedActivity.class)) {
            return R.id.item_home;
        } else if (currentActivitySameAs(ExploreActivity.class)) {
            return R.id.item_search;
        } else if (currentActivitySameAs(NotificationsActivity.class)) {
            return R.id.item_notifs;
        } else if (isProfileCurrent()) {
            return R.id.item_profile;
        }
        return -1;
    }

    @Override
    public void maybeAdjustChild(int selectedItemId, View child) {
        switch (child.getId()) {
            case R.id.item_notifs:
                // Here the raw unread message count is passed, so the badge shows a number (up to
                // 99) rather than the blank dot that the broadcast handlers use.
                maybeShowBadgeCount((TextView) child.findViewById(R.id.notification_count),
                        ImgurStreamChat.getUnreadMessagesCount());
                StateImageView notificationsIcon = (StateImageView) child.findViewById(R.id.notif_ic);
                notificationsIcon.setSelected(selectedItemId == child.getId());
                break;

            default:
                break;
        }
    }

    @Override
    public void onBottomBarItemClick(int itemId) {
        if (itemId == R.id.item_home) {
            // If home is clicked and we're currently on home, scroll to top
            if (WeakRefUtils.isWeakRefSafe(currentActivityRef)) {
                final Activity activity = currentActivityRef.get();
                if (GridAndFeedActivity.class.getSimpleName()
                        .equals(activity.getClass().getSimpleName())) {
                    mainThreadHandler.post(() -> ((GridAndFeedActivity) activity)
                            .getGalleryGridHost().scrollCurrentTabTop());
                    return;
                }
            }
            // Otherwise go to home
            onHomeItemClicked();
        } else if (itemId == R.id.item_search) {
            if (WeakRefUtils.isWeakRefSafe(currentActivityRef)) {
                if (ExploreActivity.class.getSimpleName()
                        .equals(currentActivityRef.get().getClass().getSimpleName())) {
                    return;
                }
            }

            onSearchItemClicked();
        } else if (itemId == R.id.item_create) {
            onCreationItemClicked();
        } else if (itemId == R.id.item_notifs) {
            if (currentActivitySameAs(NotificationsActivity.class)) {
                return;
            }

            onNotificationsItemClicked();
        } else if (itemId == R.id.item_profile) {
            if (isProfileCurrent()) {
                return;
            }

            onProfileItemClicked();
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Cleared before unregistering so no dialog can be queued once pausing has begun.
        isSafeToShowDialog = false;
        safelyUnregisterReceiver(mNotificationsCountBroadcastReceiver, "notification count", activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        final boolean loggedIn = ImgurApplication.component().imgurAuth().isLoggedIn();
        // Registered on every resume and paired with the unregister in onActivityPaused, so counts
        // only arrive while the activity is visible.
        activity.registerReceiver(mNotificationsCountBroadcastReceiver, mBadgeCountIntentFilter);

        if (loggedIn) {
            // Sets the badge from the locally known message count right away, before the requested
            // broadcasts return with fresh counts.
            onMessageCountChanged(ImgurStreamChat.getUnreadMessagesCount());

            // request the current notification & message counts
            NotificationsCountService.broadcastCurrentCount();
            NotificationsCountService.broadcastMessageCount();
        }
        isSafeToShowDialog = true;
    }

    /**
     * Message and notification counts share the single badge view, so whichever broadcast arrives
     * last decides it: message count 3 then notification count 0 leaves the badge hidden.
     */
    protected void onMessageCountChanged(long count) {
        // update msg count in client
        if (WeakRefUtils.isWeakRefSafe(currentActivityRef)) {
            final Activity activity = currentActivityRef.get();
            final TextView notifCount = (TextView) activity.findViewById(R.id.notification_count);

            // Any nonzero count, including a negative one, collapses to the blank dot; the number
            // itself is not shown here.
            maybeShowBadgeCount(notifCount, count != 0 ? BADGE_SHOWN_NO_COUNT : BADGE_HIDDEN);

            if (count != 0) {
                // Nonzero message counts preset the notifications screen to tab index 0, and
                // nonzero notification counts below preset index 1, so the later nonzero broadcast
                // wins.
                NotificationsActivity.setTabPosition(0, false);
            }
        }
    }

    protected void onNotificationsCountChanged(int count) {
        if (WeakRefUtils.isWeakRefSafe(currentActivityRef)) {
            final Activity activity = currentActivityRef.get();
            final TextView notifCount = (TextView) activity.findViewById(R.id.notification_count);

            maybeShowBadgeCount(notifCount, count != 0 ? BADGE_SHOWN_NO_COUNT : BADGE_HIDDEN);

            if (count != 0) {
                NotificationsActivity.setTabPosition(1, false);
            }
        }
    }

    /**
     * The item is kept until replaced and handed to every later picker launch from the bar.
     */
    public void setPreselectedTag(PostGridItem postGridItem) {
        selectedGridItem = postGridItem;
    }

    private class NotificationsCountBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The action strings match those added to the filter in the constructor; the count is
            // read as an int for notifications and a long for messages, and a missing extra
            // defaults to 0, which hides the badge.
            if ("com.fenbelio.mobile.ACTION_NOTIFICATIONS_COUNT".equals(intent.getAction())) {
                onNotificationsCountChanged(intent.getIntExtra(
                        "com.fenbelio.mobile.KEY_COUNT", 0));

            } else if ("com.fenbelio.mobile.ACTION_MESSAGE_COUNT".equals(intent.getAction())) {
                onMessageCountChanged(intent.getLongExtra(
                        "com.fenbelio.mobile.KEY_COUNT", 0));
            }
        }
    }
}
