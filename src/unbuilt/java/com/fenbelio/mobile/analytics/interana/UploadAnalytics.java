package com.fenbelio.mobile.analytics.interana;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.creation.util.HashtagHelper;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Events go to two sinks. imgurAnalytics receives them through generateEvent. Firebase Analytics
 * receives them through the wrapper methods at the bottom, which do nothing when that SDK is
 * disabled.
 */
@Deprecated
public class UploadAnalytics {

    static final String TAG_TAGSADDEDVIA_HASHTAG_VALUE = "hashtag";
    static final String TAG_TAGSADDEDVIA_MODULE_VALUE = "tagModule";
    static final String TAG_TAGSADDEDVIA_BOTH_VALUE = "both";
    public static final String UPLOAD_INGALLERY_KEY = "inGallery";

    /***
     * Event and parameter names
     */
    static final String EVENT_UPLOAD_LOGIN_SCREEN = "uploadLoginScreen";
    static final String EVENT_UPLOAD_SUCCESS = "upload_post_success";
    static final String EVENT_UPLOAD_FAILURE = "upload_post_failure";
    static final String EVENT_UPLOADCOMPLETE = "uploadFlowComplete";
    static final String EVENT_UPLOAD_STARTED_WITH_DRAFT = "upload_draft_opened";
    static final String EVENT_UPLOAD_STARTED_WITH_DRAFT_THEN_CONFIRMED = "upload_draft_upload_started";
    static final String EVENT_UPLOAD_STARTED_WITH_DRAFT_THEN_DISCARDED = "upload_draft_upload_discarded";
    static final String PARAM_TOTAL_TIME = "total_time";

    public static final String TAG_TAGADDEDVIA_KEY = "tagAddedVia";
    public static final String TAG_TOTAL_KEY = "tagsTotal";
    public static final String UPLOAD_IMAGECOUNT_KEY = "imageCount";
    // only added when inGallery is true
    public static final String UPLOAD_NSFW_KEY = "nsfw";
    public static final String UPLOAD_ATTEMPT_VALUE = "uploadAttempt";
    public static final String SHARE_ATTEMPT_VALUE = "shareCommunityAttempt";
    public static final String IMG_PICKER_SCREEN_VALUE = "imageSelectScreen";
    public static final String PREVIEW_POST_SCREEN_VALUE = "postEditScreen";
    private static final String ACTION_KEY = "action";
    public static final String TAG_VIAHASHTAG_KEY = "tagsViaHashtag";
    public static final String TAG_VIAMODULE_KEY = "tagsViaModule";

    /**
     * Tracks how long a successful upload took
     *
     * @param startTime System.currentTimeMillis() from when user first tapped the button
     * @param endTime   System.currentTimeMillis() from when the upload finished or failed
     */
    public static void trackDurationOfSuccess(Long startTime, Long endTime) {
        // A null startTime or endTime throws NullPointerException when unboxed for the
        // subtraction. Example: start 1000 and end 4500 give total_time 3500.
        trackDuration(EVENT_UPLOAD_SUCCESS,
                endTime - startTime);
    }

    /**
     * Tracks how long a failed upload took
     *
     * @param startTime System.currentTimeMillis() from when user first tapped the button
     * @param endTime   System.currentTimeMillis() from when the upload finished or failed
     */
    public static void trackDurationOfFailure(Long startTime, Long endTime) {
        trackDuration(EVENT_UPLOAD_FAILURE,
                endTime - startTime);
    }

    public static void trackDuration(String category, Long total) {
        // Only a positive total is attached. Zero or a negative total, meaning end not after
        // start, still logs the event, but with no parameters.
        if (total > 0) {
            final Bundle bundle = new Bundle();
            bundle.putLong(PARAM_TOTAL_TIME, total);
            safedk_FirebaseAnalytics_logEvent_c41aef17a1056330e43505fec8f70854(safedk_FirebaseAnalytics_getInstance_a26e95e059d22cb9c522947119dca31e(ImgurApplication.getAppContext()), category, bundle);
        } else {
            safedk_FirebaseAnalytics_logEvent_c41aef17a1056330e43505fec8f70854(safedk_FirebaseAnalytics_getInstance_a26e95e059d22cb9c522947119dca31e(ImgurApplication.getAppContext()), category, null);
        }
    }

    public static void trackLoginFromUploadButton() {
        Map<String, Object> eventMeta = new HashMap<>();
        eventMeta.put(ACTION_KEY, "screenLoad");
        ImgurApplication.component().imgurAnalytics().generateEvent(EVENT_UPLOAD_LOGIN_SCREEN, eventMeta);
    }

    public static void trackSkipRegistrationFromUpload() {
        Map<String, Object> eventMeta = new HashMap<>();
        eventMeta.put(ACTION_KEY, "skipRegisterSignIn");
        ImgurApplication.component().imgurAnalytics().generateEvent(EVENT_UPLOAD_LOGIN_SCREEN, eventMeta);
    }

    public static void trackRegisterSignInScreen(String invokedRegisterSignInBy) {
        Map<String, Object> eventMeta = new HashMap<>();
        eventMeta.put("invokedRegisterSignInBy", invokedRegisterSignInBy);
        ImgurApplication.component().imgurAnalytics().generateEvent("preRegisterSignInScreenLoad", eventMeta);
    }

    public static void trackUploadButtonClicked() {
        Map<String, Object> eventMeta = new HashMap<>();
        eventMeta.put("method", "uploadButton");

        // accountId is only added for a logged-in user. It is put as getAccountId returns it, not
        // stringified as in ProfileAnalytics.
        if (ImgurApplication.component().imgurAuth().isLoggedIn()) {
            eventMeta.put("accountId", ImgurApplication.component().imgurAuth().getAccountId());
        }
        ImgurApplication.component().imgurAnalytics().generateEvent("uploadIntent", eventMeta);
    }

    public static void trackUploadStarted() {
        ImgurApplication.component().imgurAnalytics().generateEvent("uploadImg");
    }

    /**
     * Tracks an upload being canceled.
     *
     * @param location   where the upload was canceled
     * @param imageCount optional value to send with the upload canceled action. Use values &le; to 0 to not send any value
     */
    public static void trackUploadCanceled(String location, int imageCount) {
        Map<String, Object> eventMeta = new HashMap<>();
        eventMeta.put("location", location);

        // A count of zero or below leaves imageCount out entirely rather than sending 0.
        if (imageCount > 0) {
            eventMeta.put(UPLOAD_IMAGECOUNT_KEY, imageCount);
        }

        ImgurApplication.component().imgurAnalytics().generateEvent("uploadCancel", eventMeta);
    }

    /**
     * Tracks the successful completion of an upload flow. The metadata sent will gather what action the user chose at the end of the flow (inGallery) as well as
     * other metadata related to the image(s) they uploaded and any meta and tags they chose.
     *
     * @param imageCount number of images that were being uploaded
     * @param isInGallery boolean of the value the user chose for the 'include in gallery' options
     * @param tagsTotal comma separated tags chosen by the user
     * @param hashTags texts that are searched for hashtags
     * @param isNsfw nsfw value, only sent when isInGallery is true
     */
    public static void trackUploadFlowComplete(final int imageCount, final boolean isInGallery, String tagsTotal, List<String> hashTags, boolean isNsfw) {
        Map<String, Object> eventMeta = new HashMap<>();
        // imageCount and inGallery go in as Integer and Boolean values, not strings.
        eventMeta.put(UPLOAD_IMAGECOUNT_KEY, imageCount);
        eventMeta.put(UPLOAD_INGALLERY_KEY, isInGallery);
        if (isInGallery) {
            eventMeta.put(UPLOAD_NSFW_KEY, isNsfw);
        }
        createUploadFlowCompleteTagMetadata(eventMeta, hashTags, tagsTotal);

        ImgurApplication.component().imgurAnalytics().generateEvent(EVENT_UPLOADCOMPLETE, eventMeta);
    }

    /**
     * Counts the comma-separated user tags and how many of them appear among the hashtags found in
     * hashTags. Example: tagsTotal "cat,dog,fun" with found hashtags exactly ["cat"] gives
     * tagsViaHashtag 1, tagsViaModule 2, tagAddedVia both and tagsTotal 3.
     */
    private static void createUploadFlowCompleteTagMetadata(Map<String, Object> eventMeta, List<String> hashTags, String tagsTotal) {
        // If either hashTags or user hasTags are null there isn't much more to be done.
        if (hashTags == null || tagsTotal == null) {
            // In this case no via counts and no tagAddedVia are sent, only a tagsTotal of 0.
            eventMeta.put(TAG_TOTAL_KEY, 0);
            return;
        }

        // Entries are matched exactly, with no trimming, so "cat, dog" yields " dog", which will
        // not equal "dog". An empty tagsTotal gives no entries and a total of 0.
        String[] totalUserTags = TextUtils.split(tagsTotal, ",");
        String hashTagsJoined = TextUtils.join(",", hashTags);
        int totalUserTagCount = totalUserTags.length;

        int hashTagCount = 0;
        String tagAddedViaValue;
        List<String> hashTagInUserSelectedTags = HashtagHelper.findHashtagsInText(hashTagsJoined, false, true);
        for (String tags : totalUserTags) {
            // Each entry counts separately, so a user tag that is repeated and is also a hashtag
            // adds twice.
            if (hashTagInUserSelectedTags.contains(tags)) {
                hashTagCount++;
            }
        }
        tagAddedViaValue = determineTagAddedViaValue(totalUserTags, hashTagInUserSelectedTags);
        // This equals the non-hashtag count that determineTagAddedViaValue computes on its own.
        // Change the match rule in both places, or the via counts and tagAddedVia will disagree.
        int moduleTagCount = totalUserTagCount - hashTagCount;
        if (hashTagCount > 0 && moduleTagCount > 0) {
            eventMeta.put(TAG_VIAHASHTAG_KEY, hashTagCount);
            eventMeta.put(TAG_VIAMODULE_KEY, moduleTagCount);
        } else if (hashTagCount > 0) {
            eventMeta.put(TAG_VIAHASHTAG_KEY, hashTagCount);
        } else if (moduleTagCount > 0) {
            eventMeta.put(TAG_VIAMODULE_KEY, moduleTagCount);
        }

        // possible for there to actually be no value for this
        if (tagAddedViaValue != null) {
            eventMeta.put(TAG_TAGADDEDVIA_KEY, tagAddedViaValue);
        }
        eventMeta.put(TAG_TOTAL_KEY, totalUserTagCount);
    }

    /**
     * Returns both when some but not all user tags are hashtags, and hashtag when none remain and
     * a hashtag was found. Returns module when user tags exist but none are hashtags, and null
     * otherwise. With no user tags but some found hashtags, the result is hashtag.
     */
    static String determineTagAddedViaValue(String[] usertags, List<String> hashTagInUserTags) {
        // count the user tags that were not added as hashtags
        int truelyUserTagged = usertags.length;
        for (String s : usertags) {
            if (hashTagInUserTags.contains(s)) {
                truelyUserTagged--;
            }
        }

        String tagAddedViaVal = null;
        if (truelyUserTagged < usertags.length && truelyUserTagged > 0) {
            tagAddedViaVal = TAG_TAGSADDEDVIA_BOTH_VALUE;
        } else if (hashTagInUserTags.size() > 0 && truelyUserTagged == 0) {
            tagAddedViaVal = TAG_TAGSADDEDVIA_HASHTAG_VALUE;
        } else if (usertags.length > 0) {
            tagAddedViaVal = TAG_TAGSADDEDVIA_MODULE_VALUE;
        }
        return tagAddedViaVal;
    }

    public static void trackUploadStartedWithDraft(){
        safedk_FirebaseAnalytics_logEvent_c41aef17a1056330e43505fec8f70854(safedk_FirebaseAnalytics_getInstance_a26e95e059d22cb9c522947119dca31e(ImgurApplication.getAppContext()), EVENT_UPLOAD_STARTED_WITH_DRAFT, null);
    }

    public static void trackUploadStartedWithDraftThenConfirmed(){
        safedk_FirebaseAnalytics_logEvent_c41aef17a1056330e43505fec8f70854(safedk_FirebaseAnalytics_getInstance_a26e95e059d22cb9c522947119dca31e(ImgurApplication.getAppContext()), EVENT_UPLOAD_STARTED_WITH_DRAFT_THEN_CONFIRMED, null);
    }

    public static void trackUploadStartedWithDraftThenDiscarded(){
        safedk_FirebaseAnalytics_logEvent_c41aef17a1056330e43505fec8f70854(safedk_FirebaseAnalytics_getInstance_a26e95e059d22cb9c522947119dca31e(ImgurApplication.getAppContext()), EVENT_UPLOAD_STARTED_WITH_DRAFT_THEN_DISCARDED, null);
    }

    // Returns null when the Firebase Analytics SDK is disabled
    public static FirebaseAnalytics safedk_FirebaseAnalytics_getInstance_a26e95e059d22cb9c522947119dca31e(Context context) {
        Logger.d("FirebaseAnalytics|SafeDK: Call> Lcom/google/firebase/analytics/FirebaseAnalytics;->getInstance(Landroid/content/Context;)Lcom/google/firebase/analytics/FirebaseAnalytics;");
        if (!DexBridge.isSDKEnabled("com.google.firebase.analytics")) {
            return null;
        }
        // Timing brackets only the getInstance call. No measure is started when the SDK is
        // disabled.
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.google.firebase.analytics",
                "Lcom/google/firebase/analytics/FirebaseAnalytics;->getInstance(Landroid/content/Context;)Lcom/google/firebase/analytics/FirebaseAnalytics;");
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(context);
        stats.stopMeasure("Lcom/google/firebase/analytics/FirebaseAnalytics;->getInstance(Landroid/content/Context;)Lcom/google/firebase/analytics/FirebaseAnalytics;");
        return analytics;
    }

    // Does nothing when the Firebase Analytics SDK is disabled
    public static void safedk_FirebaseAnalytics_logEvent_c41aef17a1056330e43505fec8f70854(FirebaseAnalytics analytics, String eventName, Bundle params) {
        Logger.d("FirebaseAnalytics|SafeDK: Call> Lcom/google/firebase/analytics/FirebaseAnalytics;->logEvent(Ljava/lang/String;Landroid/os/Bundle;)V");
        // This checks the same flag as the getInstance wrapper. The null instance returned when
        // the SDK is disabled therefore arrives here and is dropped before logEvent would
        // dereference it.
        if (!DexBridge.isSDKEnabled("com.google.firebase.analytics")) {
            return;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.google.firebase.analytics",
                "Lcom/google/firebase/analytics/FirebaseAnalytics;->logEvent(Ljava/lang/String;Landroid/os/Bundle;)V");
        analytics.logEvent(eventName, params);
        stats.stopMeasure("Lcom/google/firebase/analytics/FirebaseAnalytics;->logEvent(Ljava/lang/String;Landroid/os/Bundle;)V");
    }

}
