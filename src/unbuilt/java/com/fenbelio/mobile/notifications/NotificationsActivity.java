/*
 * An activity that shows a messages tab and a notifications tab in a pager. It remembers the
 * chosen tab in shared preferences and sends analytics "viewed" events carrying the unseen counts.
 * The counts arrive through onNotificationFetched and onConversationsFetched and are kept in
 * static fields. An event fires only when its tab is the stored one and its count is known, and
 * the count then drops to 0. isPageSetFinally holds back tab-change tracking until the saved tab
 * has been restored. onStop, onStart and onDestroy repeat the check after the screen is really
 * left, and onDestroy resets the static state.
 */
package com.fenbelio.mobile.notifications;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityOptionsCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.ImgurBaseActivity;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.view.MainBottomBarHost;
import com.fenbelio.mobile.common.ui.view.subscription.SubscriptionGiftDialog;
import com.fenbelio.mobile.engine.analytics.ChatAnalytics;
import com.fenbelio.mobile.engine.analytics.Location;
import com.fenbelio.mobile.engine.analytics.NotificationAnalytics;
import com.fenbelio.mobile.util.AnimationUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Activity which holds the messages and notifications tabs.
 */
public class NotificationsActivity extends ImgurBaseActivity {

    /**
     * These ids double as pager positions: messages is page 0 and notifications is page 1.
     */
    public static final int TAB_ID_NOTIFICATIONS = 1;
    public static final int TAB_ID_MESSAGES = 0;
    private static final int UNDEFINED = -1;

    /**
     * This is shared across instances; -1 means no count has been fetched yet, so that tab cannot
     * send a viewed event.
     */
    private static int unseenNotificationsCount = UNDEFINED;

    private static int unseenConversationsCount = UNDEFINED;
    /**
     * Until selectInitialTab runs, a tab change still stores its position but fires no viewed
     * event.
     */
    private static boolean isPageSetFinally = false;

    private ImageView settings;
    private TogglePagingViewPager pager;
    /**
     * This is set in onStop when the stop is not caused by a configuration change; onStart or
     * onDestroy then reruns the viewed check once.
     */
    boolean shouldRecheckNotifListViewedAnalytics;

    @Override
    protected Location getLocation() {
        return Location.NOTIFICATION;
    }

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notifications_activity);
        final TabLayout tabs = findViewById(R.id.tab_layout);
        final List<String> tabTitles =
                new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.notifications_tab_titles)));
        final NotificationsPagerAdapter adapter = new NotificationsPagerAdapter(this, tabTitles);
        settings = findViewById(R.id.settings_button);
        pager = findViewById(R.id.tabs_viewpager);

        // Lay the content out behind the status bar
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        tabs.setupWithViewPager(pager);
        pager.setAdapter(adapter);
        // Posting delays restoring the saved tab to a later message-queue turn, after onCreate has
        // finished setting up the pager.
        pager.post(() -> {
            selectInitialTab(adapter);
        });
        pager.addOnPageChangeListener(new TabChangeListener());
        // A page that settles at offset 0 and implements the presenter view is told to reload its
        // data.
        pager.setPageTransformer(false, (view, position) -> {
            if (position == 0f && view instanceof NotificationsPresenter.IView) {
                ((NotificationsPresenter.IView) view).forceDataRefresh();
            }
        });

        new MainBottomBarHost(this);

        // This runs only on a fresh start, so recreation after a configuration change does not
        // send the viewed event again.
        if(savedInstanceState == null){
            checkIfNeedTrackViewedEvent();
        }

        maybeShowSubscriptionGiftDialog(getIntent());
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        // start uses REORDER_TO_FRONT, so an existing instance can get a new intent, and the gift
        // flag must be checked here as well.
        maybeShowSubscriptionGiftDialog(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (shouldRecheckNotifListViewedAnalytics) {
            shouldRecheckNotifListViewedAnalytics = false;
            checkIfNeedTrackViewedEvent();
        }
    }

    private void selectInitialTab(final NotificationsPagerAdapter adapter) {
        final int lastSelectedTab = getTabPosition();
        // The flag is set before setCurrentItem. The stored position equals the one being
        // selected, so setTabPosition sees no change and tracks nothing, while later swipes are
        // tracked.
        isPageSetFinally = true;
        pager.setCurrentItem(lastSelectedTab, false);

        settings.setOnClickListener(v -> adapter.onSettingsClick());
    }

    private void maybeShowSubscriptionGiftDialog(@Nullable Intent intent) {
        if (intent == null) {
            return;
        }

        if (intent.getBooleanExtra("com.fenbelio.mobile.SHOW_SUBSCRIPTION_GIFT_DIALOG", false)) {
            SubscriptionGiftDialog.show(this);
            // Removing the extra means this same intent object will not show the dialog a second
            // time.
            intent.removeExtra("com.fenbelio.mobile.SHOW_SUBSCRIPTION_GIFT_DIALOG");
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // A rotation or other configuration change does not count as leaving the screen.
        shouldRecheckNotifListViewedAnalytics = !isChangingConfigurations();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // When the activity was really stopped and is destroyed without finishing, onStart will
        // not run again, so the pending check happens here.
        if (shouldRecheckNotifListViewedAnalytics && !isFinishing()) {
            checkIfNeedTrackViewedEvent();
        }
        if (pager != null) {
            pager.clearOnPageChangeListeners();
        }

        // The static state is cleared so the next instance starts with unknown counts and tracking
        // held back until its tab is restored.
        NotificationsActivity.unseenNotificationsCount = UNDEFINED;
        NotificationsActivity.unseenConversationsCount = UNDEFINED;
        NotificationsActivity.isPageSetFinally = false;
    }

    @Override
    public void finish() {
        // The flag is read before super.finish(), and the fade transition is applied after finish
        // only for bottom-bar launches.
        boolean openedFromBottomBar = getIntent().getBooleanExtra("com.fenbelio.mobile.FROM_BOTTOM_BAR", false);
        super.finish();
        if (openedFromBottomBar) {
            AnimationUtils.setFadeActivityTransition(this);
        }
    }

    /**
     * This reads the stored tab position rather than the pager, which lets static callers use it
     * without an instance.
     */
    private static void checkIfNeedTrackViewedEvent() {
        final int tabPosition = getTabPosition();
        maybeTrackNotificationsViewed(tabPosition);
        maybeTrackMessagesViewed(tabPosition);
    }

    private static void maybeTrackNotificationsViewed(int tabPosition) {
        // For example, if a count of 3 is fetched while notifications is stored, one event carries
        // 3 and the count becomes 0. Later checks then report 0 rather than skipping, because 0 >
        // -1.
        if (tabPosition == TAB_ID_NOTIFICATIONS && unseenNotificationsCount > UNDEFINED) {
            NotificationAnalytics.trackUserViewedNotificationScreen(unseenNotificationsCount);
            unseenNotificationsCount = 0;
        }
    }

    private static void maybeTrackMessagesViewed(int tabPosition) {
        if (tabPosition == TAB_ID_MESSAGES && unseenConversationsCount > UNDEFINED) {
            ChatAnalytics.trackViewed(unseenConversationsCount);
            unseenConversationsCount = 0;
        }
    }

    /**
     * If the notifications tab is current, the fetched count is reported at once; otherwise it
     * waits until the user switches to that tab.
     */
    public void onNotificationFetched(int unseenNotificationsCount) {
        NotificationsActivity.unseenNotificationsCount = unseenNotificationsCount;
        maybeTrackNotificationsViewed(getTabPosition());
    }

    public void onConversationsFetched(int unseenConversationsCount) {
        NotificationsActivity.unseenConversationsCount = unseenConversationsCount;
        maybeTrackMessagesViewed(getTabPosition());
    }

    private class TabChangeListener extends ViewPager.SimpleOnPageChangeListener {

        @Override
        public void onPageSelected(final int position) {
            // store last selected tab to remember user's choice on reopen
            setTabPosition(position, true);
            setSettingsButtonState(position);
        }
    }

    private void setSettingsButtonState(int tabPosition) {
        if (tabPosition == TAB_ID_MESSAGES) {
            settings.setVisibility(View.VISIBLE);
        } else {
            settings.setVisibility(View.GONE);
        }
    }

    public static int getTabPosition() {
        // The default is 0, the messages tab, when nothing has been stored.
        return ImgurApplication.component()
                .sharedPrefs()
                .getInt(ImgurApplication.getInstance().getString(R.string.pref_notifications_tab_key), 0);
    }

    public static void setTabPosition(int position, boolean shouldTrack) {
        // The previous value is read before the write, so selecting the tab that is already stored
        // is not tracked.
        int lastProfileTabPosition = getTabPosition();
        ImgurApplication.component()
                .sharedPrefs()
                .edit()
                .putInt(ImgurApplication.getInstance().getString(R.string.pref_notifications_tab_key), position)
                .apply();
        // apply() updates the in-memory preferences at once, so checkIfNeedTrackViewedEvent reads
        // back the new position.
        if (shouldTrack && isPageSetFinally && lastProfileTabPosition != position) {
            checkIfNeedTrackViewedEvent();
        }
    }

    public static void start(@NonNull Context context, @Nullable Bundle extras) {
        Intent intent = new Intent();
        intent.setClass(context, NotificationsActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // An existing instance is moved to the front instead of a new one being created, and its
        // onNewIntent receives the extras. Both animation ids are 0.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        ActivityOptionsCompat options = ActivityOptionsCompat.makeCustomAnimation(context,
                                                                                  0,
                                                                                  0);
        context.startActivity(intent, options.toBundle());
    }
}
