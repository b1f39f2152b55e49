/*
 * Static helpers that wrap the Appboy SDK: one-time setup, activity lifecycle hooks, custom events
 * and user attributes. init must run before the other calls. onStart and onStop open and close
 * sessions, while onResume and onPause register and unregister the in-app message manager for the
 * activity. Each method that writes attributes ends by requesting an immediate data flush.
 * updateUser calls updateNotificationSettings, which calls updatePrimaryPushNotificationSetting,
 * so one call sets the login state, the username and every notification flag.
 */
package com.fenbelio.mobile.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.appboy.Appboy;
import com.appboy.AppboyUser;
import com.appboy.enums.NotificationSubscriptionType;
import com.appboy.models.outgoing.AppboyProperties;
import com.appboy.support.AppboyLogger;
import com.appboy.ui.inappmessage.AppboyInAppMessageManager;
import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.notifications.ImgurNotificationsFactory;

public class AppboyHelper {

    /*
     * Appboy Attributes
     */
    public static final String SNACKS_DEEP_LINK_ATTRIBUTE = "snacksDeepLinkEnabled";
    /**
     * updateVersionCode writes this attribute and SNACKS_DEEP_LINK_ATTRIBUTE together.
     */
    public static final String VERSION_CODE_ATTRIBUTE = "androidVersionCode";

    /*
     * Appboy Extras
     */
    public static final String APPBOY_EXTRA_KEY = "_ab";

    /*
     * Larynx Extras
     */
    public static final String BADGE_EXTRA = "badge";
    /**
     * isLarynxNotification checks only TYPE_EXTRA; the badge, action and id keys are not read by
     * this class.
     */
    public static final String TYPE_EXTRA = "type";
    public static final String ACTION_EXTRA = "action";
    public static final String ID_EXTRA = "id";

    public static final int RECEIVED_NOTIFICATION = 0;
    public static final int OPENED_NOTIFICATION = 1;

    /**
     * triggerMostViralViewedEvent logs this event name, with the count stored under
     * EVENT_PROPERTY_COUNT.
     */
    private static final String EVENT_VIEWED_MV_POSTS = "Viewed Multiple MV Posts";
    private static final String EVENT_PROPERTY_COUNT = "Count";

    /**
     * The SDK is given the application context, not the caller's. The log level is set to ERROR,
     * so lower-level SDK logs are dropped. Push notifications are built by the app's own factory
     * instead of the SDK default.
     */
    public static void init(@NonNull Context context) {
        AppboyLogger.setLogLevel(Log.ERROR);
        Appboy.configure(context.getApplicationContext(), null);
        Appboy.setCustomAppboyNotificationFactory(new ImgurNotificationsFactory());
        AppboyInAppMessageManager.getInstance().ensureSubscribedToInAppMessageEvents(context);
    }

    /**
     * The result is false when the intent has no extras bundle. It is true only when the "_ab" key
     * is present, whatever its value.
     */
    public static boolean isHandledByAppboy(final Intent intent) {
        Bundle extras = intent.getExtras();
        return extras != null && extras.containsKey(APPBOY_EXTRA_KEY);
    }

    /**
     * Any non-null "type" string counts, including an empty one. A null bundle, or a missing or
     * null type, gives false.
     */
    public static boolean isLarynxNotification(final Bundle extras) {
        if(extras != null) {
            String type = extras.getString(TYPE_EXTRA, null);
            return type != null;
        }
        return false;
    }

    public static void onPause(@NonNull Activity context) {
        // Unregister for in-app messages when you leave your app or pause the current activity.
        unregisterInAppMessageManager(context);
    }

    public static void onResume(@NonNull Activity context) {
        // Register for in-app messages when you open your app or resume the current activity.
        AppboyInAppMessageManager.getInstance().registerInAppMessageManager(context);
    }

    public static void onStart(@NonNull Activity context) {
        // Pair this with onStop in the same activity so that each opened session is closed.
        Appboy.getInstance(context).openSession(context);
    }

    public static void onStop(@NonNull Activity context) {
        Appboy.getInstance(context).closeSession(context);
    }

    /**
     * Each campaign is logged under the single event name "IAM Trigger", with the caller's text
     * stored as the campaign_name property.
     */
    public static void triggerCampaignEvent(final Context context, final String event) {
        AppboyProperties props = new AppboyProperties();
        props.addProperty("campaign_name", event);
        Appboy.getInstance(context).logCustomEvent("IAM Trigger", props);
    }

    public static void triggerMostViralViewedEvent(final Context context, final int count) {
        AppboyProperties props = new AppboyProperties();
        props.addProperty(EVENT_PROPERTY_COUNT, count);
        Appboy.getInstance(context).logCustomEvent(EVENT_VIEWED_MV_POSTS, props);
    }

    public static void unregisterInAppMessageManager(Activity context) {
        AppboyInAppMessageManager.getInstance().unregisterInAppMessageManager(context);
    }

    /**
     * Uses the application context, so callers don't need a Context.
     */
    public static void updateNotificationAttribute(final String attribute, final boolean value) {
        Appboy appboy = Appboy.getInstance(ImgurApplication.getAppContext());
        appboy.getCurrentUser().setCustomUserAttribute(attribute, value);
        appboy.requestImmediateDataFlush();
    }

    public static void updateNotificationSettings(final Context context) {
        // Each preference defaults to true when it is missing, so a user who never changed any
        // setting reports every notification type as enabled.
        SharedPreferences preferences = ImgurSharedPrefs.getDefaultPrefs();
        Appboy appboy = Appboy.getInstance(context);

        AppboyUser appboyUser = appboy.getCurrentUser();

        // notification settings
        boolean reactivation = preferences
                .getBoolean(context.getString(R.string.key_reactivation_enabled), true);

        boolean postComment = preferences
                .getBoolean(context.getString(R.string.key_post_comment), true);

        boolean commentReply = preferences
                .getBoolean(context.getString(R.string.key_comment_reply), true);

        boolean points = preferences
                .getBoolean(context.getString(R.string.key_points_notifications), true);

        boolean gifts = preferences
                .getBoolean(context.getString(R.string.key_gifts_notifications), true);

        boolean misc = preferences
                .getBoolean(context.getString(R.string.key_misc_notifications), true);

        // The reactivation flag also changes the push subscription type, and that call flushes on
        // its own before the other attributes are set.
        updatePrimaryPushNotificationSetting(context, reactivation);
        appboyUser.setCustomUserAttribute(
                context.getString(R.string.post_comment_push_notification_attribute), postComment);

        appboyUser.setCustomUserAttribute(
                context.getString(R.string.comment_reply_push_notification_attribute), commentReply);

        appboyUser.setCustomUserAttribute(
                context.getString(R.string.points_push_notification_attribute), points);

        appboyUser.setCustomUserAttribute(
                context.getString(R.string.gifts_push_notification_attribute), gifts);

        appboyUser.setCustomUserAttribute(
                context.getString(R.string.misc_push_notification_attribute), misc);
        appboy.requestImmediateDataFlush();
    }

    /**
     * @param enabled if false, all notifications shall be blocked by Appboy
     */
    public static void updatePrimaryPushNotificationSetting(@NonNull final Context context, final boolean enabled) {
        // The context is used only to look up the attribute name. true maps to OPTED_IN and false
        // to UNSUBSCRIBED.
        Appboy appboy = Appboy.getInstance(ImgurApplication.getAppContext());

        AppboyUser appboyUser = appboy.getCurrentUser();
        appboyUser.setCustomUserAttribute(context.getString(R.string.third_party_push_notification_attribute), enabled);
        appboyUser.setPushNotificationSubscriptionType(enabled ? NotificationSubscriptionType.OPTED_IN : NotificationSubscriptionType.UNSUBSCRIBED);
        appboy.requestImmediateDataFlush();
    }

    public static void updateUser(@NonNull final Context context, String userName, final long userId) {
        boolean isLoggedIn = ImgurApplication.component().imgurAuth().isLoggedIn();

        // Example: a logged-out user named "bob" gets userName null, so the username attribute is
        // written as null.
        if (!isLoggedIn || TextUtils.isEmpty(userName)) {
            userName = null;
        }

        Appboy appboy = Appboy.getInstance(context.getApplicationContext());
        // The user is switched to the decimal id only when a username survived the check above,
        // which implies a login, and the id is positive. For example, id 0 keeps the current user.
        if (!TextUtils.isEmpty(userName) && userId > 0) {
            appboy.changeUser(String.valueOf(userId));
        }
        // Read after changeUser so that the attributes below land on the switched user.
        AppboyUser appboyUser = appboy.getCurrentUser();

        // Fetches the current user on its own and flushes before the login attributes are written.
        updateNotificationSettings(context);

        appboyUser.setCustomUserAttribute(context.getString(R.string.third_party_push_loggedin_attribute), isLoggedIn);
        appboyUser.setCustomUserAttribute(context.getString(R.string.third_party_push_username_attribute), userName);
        appboy.requestImmediateDataFlush();
    }

    public static void updateVersionCode() {
        Appboy appboy = Appboy.getInstance(ImgurApplication.getAppContext());
        AppboyUser appboyUser = appboy.getCurrentUser();
        // The version value is a literal and is not read from the installed package.
        appboyUser.setCustomUserAttribute(VERSION_CODE_ATTRIBUTE, 70100);
        appboyUser.setCustomUserAttribute(SNACKS_DEEP_LINK_ATTRIBUTE, true);
        appboy.requestImmediateDataFlush();
    }

}
