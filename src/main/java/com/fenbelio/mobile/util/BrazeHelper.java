package com.fenbelio.mobile.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.braze.Braze;
import com.braze.BrazeUser;
import com.braze.enums.NotificationSubscriptionType;
import com.braze.models.outgoing.BrazeProperties;
import com.braze.support.BrazeLogger;
import com.braze.ui.inappmessage.BrazeInAppMessageManager;
import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.notifications.ImgurNotificationsFactory;
import com.fenbelio.mobile.notifications.PushNotificationEventSubscriber;

/**
 * Static wrappers around the Braze SDK. Most updates end with requestImmediateDataFlush so changed
 * attributes are sent at once instead of with the next batch.
 */
public class BrazeHelper {
    private static final String EVENT_VIEWED_MV_POSTS = "Viewed Multiple MV Posts";
    private static final String EVENT_PROPERTY_COUNT = "Count";

    public static final String ID_EXTRA = "id";

    public static final String TYPE_EXTRA = "type";
    public static final String ACTION_EXTRA = "action";
    public static final String BADGE_EXTRA = "badge";
    public static final String VERSION_CODE_ATTRIBUTE = "androidVersionCode";

    public static final int RECEIVED_NOTIFICATION = 0;
    public static final int OPENED_NOTIFICATION = 1;

    /**
     * Initialize the Braze SDK
     */
    public static void init(@NonNull Context context) {
        // Set before configure so the error-only level already covers SDK startup.
        BrazeLogger.setLogLevel(Log.ERROR);

        // Initialize the Braze SDK with configurations defined in AndroidManifest.xml.
        Braze.configure(context.getApplicationContext(), null);

        // Register the Braze notification listener
        Braze.setCustomBrazeNotificationFactory(new ImgurNotificationsFactory());

        // Subscribe push notification event
        Braze braze = Braze.getInstance(context);
        braze.subscribeToPushNotificationEvents(new PushNotificationEventSubscriber(context));

        // Register to receive in-app messages
        BrazeInAppMessageManager.getInstance().ensureSubscribedToInAppMessageEvents(context);
    }

    public static boolean isLarynxNotification(Bundle extras) {
        // A null bundle gives false. Any non-null "type" string, even an empty one, counts as a
        // Larynx notification.
        return extras != null && extras.getString(TYPE_EXTRA, null) != null;
    }

    /**
     * Unregisters the in app message manager
     */
    public static void onPause(@NonNull Activity activity) {
        // Pairs with onResume: the manager stays registered only while the activity is in the
        // foreground.
        unregisterInAppMessageManager(activity);
    }

    /**
     * Registers the in app message manager
     */
    public static void onResume(@NonNull Activity activity) {
        BrazeInAppMessageManager.getInstance().registerInAppMessageManager(activity);
    }

    /**
     * Open a session with braze
     */
    public static void onStart(@NonNull Activity activity) {
        // Pairs with onStop. Every opened session should be closed from the same activity.
        Braze braze = Braze.getInstance(activity);
        braze.openSession(activity);
    }

    /**
     * Close a session with braze
     */
    public static void onStop(@NonNull Activity activity) {
        Braze braze = Braze.getInstance(activity);
        braze.closeSession(activity);
    }

    /**
     * Fire off an in app message trigger
     */
    public static void triggerCampaignEvent(Context context, String id) {
        BrazeProperties properties = new BrazeProperties();
        // All in-app triggers share the "IAM Trigger" event and differ only in the "campaign_name"
        // property.
        properties.addProperty("campaign_name", id);
        Braze braze = Braze.getInstance(context);
        braze.logCustomEvent("IAM Trigger", properties);
    }

    /**
     * Fire off a "Viewed Multiple MV Posts" event with braze
     */
    public static void triggerMostViralViewedEvent(Context context, int value) {
        BrazeProperties properties = new BrazeProperties();
        properties.addProperty(EVENT_PROPERTY_COUNT, value);
        Braze braze = Braze.getInstance(context);
        braze.logCustomEvent(EVENT_VIEWED_MV_POSTS, properties);
    }

    /**
     * Unregister the InApp message manager
     */
    public static void unregisterInAppMessageManager(Activity activity) {
        BrazeInAppMessageManager braze = BrazeInAppMessageManager.getInstance();
        braze.unregisterInAppMessageManager(activity);
    }

    /**
     * Set a boolean custom attribute on the current braze user
     */
    public static void updateNotificationAttribute(String key, boolean value) {
        Braze braze = Braze.getInstance(ImgurApplication.getAppContext());
        braze.getCurrentUser().setCustomUserAttribute(key, value);
        braze.requestImmediateDataFlush();
    }

    /**
     * Update the user's notification settings in braze.
     */
    public static void updateNotificationSettings(Context context) {
        // Get the notification prefs
        SharedPreferences sharedPreferences = ImgurSharedPrefs.getDefaultPrefs();

        // Boolean values for whether or not the notification settings are turned on
        Braze braze = Braze.getInstance(context);
        BrazeUser brazeUser = braze.getCurrentUser();
        // Every preference defaults to true when unset, so a fresh install reports all categories
        // on and push opted in. optOut is stored inverted and negated again below.
        boolean optOut = !sharedPreferences.getBoolean(context.getString(2132083337), true);
        boolean inbox = sharedPreferences.getBoolean(context.getString(2132083336), true);
        boolean replies = sharedPreferences.getBoolean(context.getString(2132083332), true);
        boolean descendants = sharedPreferences.getBoolean(context.getString(2132083335), true);
        boolean selectReplies = sharedPreferences.getBoolean(context.getString(2132083333), true);
        boolean mostViral = sharedPreferences.getBoolean(context.getString(2132083334), true);

        // assign a key to the boolean preferences
        updatePrimaryPushNotificationSetting(context, !optOut);
        brazeUser.setCustomUserAttribute(context.getString(2132083829), inbox);
        brazeUser.setCustomUserAttribute(context.getString(2132082916), replies);
        brazeUser.setCustomUserAttribute(context.getString(2132083823), descendants);
        brazeUser.setCustomUserAttribute(context.getString(2132083280), selectReplies);
        brazeUser.setCustomUserAttribute(context.getString(2132083627), mostViral);
        braze.requestImmediateDataFlush();
    }

    /**
     * Updates the primary push notification setting
     * @param context The context.
     * @param isSubscribed Whether or not the user has subscribed to their push notification
     *                     settings.
     */
    public static void updatePrimaryPushNotificationSetting(@NonNull Context context, boolean isSubscribed) {
        Braze braze = Braze.getInstance(context);
        BrazeUser brazeUser = braze.getCurrentUser();

        brazeUser.setCustomUserAttribute(context.getString(2132084507), isSubscribed);
        // Turning the setting off maps to UNSUBSCRIBED. Both the custom attribute and Braze's own
        // subscription state change together.
        brazeUser.setPushNotificationSubscriptionType(isSubscribed ? NotificationSubscriptionType.OPTED_IN : NotificationSubscriptionType.UNSUBSCRIBED);
        braze.requestImmediateDataFlush();
    }

    /**
     * Updates the user's username and logged in status in braze
     */
    public static void updateUser(@NonNull Context context, String username, long accountId) {
        boolean isLoggedIn = ImgurApplication.component().imgurAuth().isLoggedIn();

        // If logged out, remove the username
        if (!isLoggedIn || TextUtils.isEmpty(username)) {
            // Logged-out or unnamed users get an empty string, so the stored username is
            // overwritten rather than left stale.
            username = "";
        }

        Braze braze = Braze.getInstance(context.getApplicationContext());

        // Set the new user if account ID is valid
        if (!TextUtils.isEmpty(username) && accountId > 0) {
            braze.changeUser(String.valueOf(accountId));
        }

        BrazeUser brazeUser = braze.getCurrentUser();

        // The null check also skips the notification-settings sync. The flush below still runs
        // either way.
        if (brazeUser != null) {
            updateNotificationSettings(context);
            brazeUser.setCustomUserAttribute(context.getString(2132084506), isLoggedIn);
            brazeUser.setCustomUserAttribute(context.getString(2132084508), username);
        }

        braze.requestImmediateDataFlush();
    }

    /**
     * Updates the version code in braze.
     */
    public static void updateVersionCode() {
        Braze braze = Braze.getInstance(ImgurApplication.getAppContext());
        BrazeUser brazeUser = braze.getCurrentUser();
        brazeUser.setCustomUserAttribute(VERSION_CODE_ATTRIBUTE, 73000);
        braze.requestImmediateDataFlush();
    }
}
