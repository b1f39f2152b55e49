package com.fenbelio.mobile.analytics;

import android.text.TextUtils;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.creation.util.HashtagHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UploadAnalytics {

    static final String EVENT_UPLOADCOMPLETE = "uploadFlowComplete";
    static final String EVENT_UPLOAD_LOGIN_SCREEN = "uploadLoginScreen";
    private static final String ACTION_KEY = "action";
    public static final String TAG_VIAHASHTAG_KEY = "tagsViaHashtag";
    public static final String TAG_VIAMODULE_KEY = "tagsViaModule";
    public static final String TAG_TAGADDEDVIA_KEY = "tagAddedVia";
    public static final String TAG_TOTAL_KEY = "tagsTotal";
    public static final String UPLOAD_IMAGECOUNT_KEY = "imageCount";
    public static final String UPLOAD_INGALLERY_KEY = "inGallery";
    public static final String UPLOAD_NSFW_KEY = "nsfw";

    //I screen values
    public static final String UPLOAD_ATTEMPT_VALUE = "uploadAttempt";
    //I screen values
    public static final String IMG_PICKER_SCREEN_VALUE = "imageSelectScreen";
    //Pre messages
    public static final String SHARE_ATTEMPT_VALUE = "shareCommunityAttempt";
    //P screen values
    public static final String PREVIEW_POST_SCREEN_VALUE = "postEditScreen";

    //Tag Values
    static final String TAG_TAGSADDEDVIA_BOTH_VALUE = "both";
    static final String TAG_TAGSADDEDVIA_HASHTAG_VALUE = "hashtag";
    static final String TAG_TAGSADDEDVIA_MODULE_VALUE = "tagModule";

    public static void trackUploadButtonClicked() {
        Map<String, Object> eventData = new HashMap<>();
        eventData.put("method", "uploadButton");
        // accountId is added only for a logged-in user.
        if (ImgurApplication.component().imgurAuth().isLoggedIn()) {
            eventData.put("accountId", ImgurApplication.component().imgurAuth().getAccountId());
        }

        ImgurApplication.component().imgurAnalytics().generateEvent("uploadIntent", eventData);
    }

    public static void trackLoginFromUploadButton() {
        Map<String, Object> eventData = new HashMap<>();
        eventData.put(ACTION_KEY, "screenLoad");

        ImgurApplication.component().imgurAnalytics().generateEvent(EVENT_UPLOAD_LOGIN_SCREEN, eventData);
    }

    public static void trackSkipRegistrationFromUpload() {
        Map<String, Object> eventData = new HashMap<>();
        eventData.put(ACTION_KEY, "skipRegisterSignIn");

        ImgurApplication.component().imgurAnalytics().generateEvent(EVENT_UPLOAD_LOGIN_SCREEN, eventData);
    }

    public static void trackRegisterSignInScreen(String invokedRegisterSignInBy) {
        Map<String, Object> eventData = new HashMap<>();
        eventData.put("invokedRegisterSignInBy", invokedRegisterSignInBy);

        ImgurApplication.component().imgurAnalytics().generateEvent("preRegisterSignInScreenLoad", eventData);
    }

    /**
     * @param cancelLocation that spot within the upload flow where the image was canceled
     * @param count number of images canceled
     */
    public static void trackUploadCanceled(String cancelLocation, int count) {
        Map<String, Object> eventData = new HashMap<>();
        eventData.put("location", cancelLocation);
        // imageCount is left out when count is zero or negative.
        if (count > 0) {
            eventData.put("imageCount", count);
        }

        ImgurApplication.component().imgurAnalytics().generateEvent("uploadCancel", eventData);
    }

    public static void trackUploadStarted() {
        ImgurApplication.component().imgurAnalytics().generateEvent("uploadImg");
    }

    public static void trackUploadFlowComplete(final int uploadCount,
                                               final boolean postedToGallery,
                                               final String tags,
                                               final List<String> mentions,
                                               final boolean isNSFW) {
        Map<String, Object> eventData = new HashMap<>();
        eventData.put(UPLOAD_IMAGECOUNT_KEY, uploadCount);
        eventData.put(UPLOAD_INGALLERY_KEY, postedToGallery);
        if (postedToGallery) {
            //Only send along this piece of data
            //if the post is posted to the gallery
            eventData.put(UPLOAD_NSFW_KEY, isNSFW);
        }

        // This adds the tag count keys, plus tagsTotal in every case, before the event is sent.
        UploadAnalytics.createUploadFlowCompleteTagMetadata(eventData, mentions, tags);

        //Now send the analytics event
        ImgurApplication.component().imgurAnalytics().generateEvent(EVENT_UPLOADCOMPLETE, eventData);
    }

    /**
     * @param eventData this is the eventData object that will be sent to analytics. We will be populating it
     *                  with tag data
     * @param mentions  a list of mentions that were added to a post. Mentions include hashtags and tag module
     *                  tags
     * @param tags      a string of tags (separated by commas) joined from the mentions string list
     */
    private static void createUploadFlowCompleteTagMetadata(Map<String, Object> eventData, List<String> mentions,
                                                            String tags) {
        int tagsViaModuleCount;
        int tagsViaHashTagCount = 0;
        int totalTagsCount;
        // If mentions or tags is null, only tagsTotal = 0 is sent. An empty tags string splits
        // into no entries, which also gives tagsTotal 0.
        if (mentions != null && tags != null) {
            //Extract key variables
            String[] tagArray = TextUtils.split(tags, ",");
            String mentionsString = TextUtils.join(",", mentions);
            totalTagsCount = tagArray.length;
            //Determine how many of the tags were add to with a hashtag
            List<String> hash_tags = HashtagHelper.findHashtagsInText(mentionsString, false, true);
            // Matches are counted per tag entry, so a tag repeated in tags is counted each time it
            // is found.
            for (String tag : tagArray) {
                if (hash_tags.contains(tag)) {
                    tagsViaHashTagCount++;
                }
            }

            //Determine how the tags were added; null if there are no tags
            String tagAddedViaValue = determineTagAddedViaValue(tagArray, hash_tags);

            // Every tag not found among the hashtags counts as a module tag. For example, 3 tags
            // with 1 match give tagsViaHashtag 1, tagsViaModule 2, tagAddedVia "both" and
            // tagsTotal 3.
            tagsViaModuleCount = totalTagsCount - tagsViaHashTagCount;

            // A count of zero is never put, so a missing key means zero.
            if (tagsViaHashTagCount > 0 && tagsViaModuleCount > 0) {
                //The tags were added by both hashes and modules
                eventData.put(TAG_VIAHASHTAG_KEY, tagsViaHashTagCount);
                eventData.put(TAG_VIAMODULE_KEY, tagsViaModuleCount);
            } else if (tagsViaHashTagCount > 0) {
                //The tag was only added by a hash
                eventData.put(TAG_VIAHASHTAG_KEY, tagsViaHashTagCount);
            } else if (tagsViaModuleCount > 0) {
                //The tag was only added by the tag module
                eventData.put(TAG_VIAMODULE_KEY, tagsViaModuleCount);
            }

            // tagAddedVia is left out when no value was determined.
            if (tagAddedViaValue != null) {
                eventData.put(TAG_TAGADDEDVIA_KEY, tagAddedViaValue);
            }
        } else {
            totalTagsCount = 0;
        }

        //Always send the total number of Tags in the event
        eventData.put(TAG_TOTAL_KEY, totalTagsCount);

    }

    /**
     * Determines what the value for tags added via should be -
     * Can either be TAG_TAGSADDEDVIA_BOTH_VALUE, TAG_TAGSADDEDVIA_HASHTAG_VALUE, or TAG_TAGSADDEDVIA_MODULE_VALUE
     * @param tagArray an array of the post's tags
     * @param hash_tags a list of tags found as hashtags in the mentions
     *
     * @return the tags added via value, or null if there are no tags
     * @see #TAG_TAGSADDEDVIA_BOTH_VALUE
     * @see #TAG_TAGSADDEDVIA_HASHTAG_VALUE
     * @see #TAG_TAGSADDEDVIA_MODULE_VALUE
     */
    static String determineTagAddedViaValue(String[] tagArray, List<String> hash_tags) {
        String tagAddedViaValue = null;

        int mentionCount = tagArray.length;
        // This starts at the full tag count and drops by one for each tag found in hash_tags.
        int mentionCountModuleOnly = mentionCount;

        //determine the number of mentions that were added by tag module alone
        for (String mention : tagArray) {
            if (hash_tags.contains(mention)) {
                //Remove the hashtag that this tag module tag correspond to
                mentionCountModuleOnly--;
            }
        }

        // The branches are checked in order. If some but not all tags matched, the result is
        // "both". If hash_tags is non-empty and every tag matched, it is "hashtag". Otherwise any
        // tag gives "tagModule". With no tags, the result is "hashtag" when hash_tags is
        // non-empty, and null only when both are empty.
        if (mentionCountModuleOnly < mentionCount && mentionCountModuleOnly > 0) {
            //Hash tags added as well as some from the tag module -- both were used
            tagAddedViaValue = TAG_TAGSADDEDVIA_BOTH_VALUE;
        } else if (hash_tags.size() > 0 && mentionCountModuleOnly == 0) {
            //All hash tags added -- added by a hash only
            tagAddedViaValue = TAG_TAGSADDEDVIA_HASHTAG_VALUE;
        } else if (tagArray.length > 0) {
            //Module only tags -- no hash tags or if the hash tags match the tag locale
            //ignore hash tag
            tagAddedViaValue = TAG_TAGSADDEDVIA_MODULE_VALUE;
        }
        return tagAddedViaValue;
    }
}
