/*
 * Reports the steps of content creation as Creation-category analytics events: began, media
 * selected, tag added and ended. Each logger accepts nullable inputs and replaces nulls with fixed
 * fallbacks taken from the enums. It then turns its arguments into a property map and passes that
 * as a JSONObject to the application component's amplitude() logger. The enums hold the exact
 * strings that get logged. No method here depends on another having been called first.
 */
package com.fenbelio.mobile.analytics

import com.fenbelio.mobile.ImgurApplication
import org.json.JSONObject

class CreationAnalytics private constructor() {
    enum class UploadBeganSource(val srcValue: String) {
        BAR_BUTTON("Bar Button"),
        EXTERNAL_APP("External App"),
        APP_SHORTCUT("App Shortcut"),
        EDIT("Edit"),
        UNKNOWN("Unknown Source");
    }

    enum class UploadType(val typeName: String) {
        REACT("React"),
        MEME("Meme"),
        CAMERA("Camera"),
        FILES("Files");
    }

    enum class TagSelectionMethod(val methodName: String) {
        HASHTAG("Hashtag"),
        PICKER("Picker"),
        NONE("None");
    }

    enum class PrivacyType(val privacyName: String) {
        PUBLIC("Public"),
        PRIVATE("Private");
    }

    enum class CompletionType(val typeName: String) {
        DISCARDED("Discarded"),
        UPLOADED("Uploaded"),
        NONE("None");
    }

    /**
     * Holds a mutable count that logMediaSelected reads once; a null holder is logged as a count
     * of 0.
     */
    data class CountDataHolder(
        var count: Int = 0
    )

    companion object {
        private const val EVENT_CATEGORY_CREATION = "Creation"
        private const val EVENT_NAME_BEGAN = "Began"
        private const val EVENT_PROPERTY_SOURCE = "Source"
        private const val EVENT_NAME_MEDIA_SELECTED = "Media Selected"
        private const val EVENT_PROPERTY_COUNT = "Count"
        private const val EVENT_PROPERTY_TYPE = "Type"
        private const val EVENT_NAME_TAG_ADDED = "Tag Added"
        private const val EVENT_PROPERTY_IDENTIFIER = "Identifier"
        private const val EVENT_PROPERTY_METHOD = "Method"
        private const val EVENT_NAME_ENDED = "Ended"
        private const val EVENT_PROPERTY_PRIVACY = "Privacy"
        private const val EVENT_PROPERTY_TAGS_ADDED = "Tags Added"
        private const val EVENT_PROPERTY_WAS_MATURE = "Was Mature"
        private const val EVENT_PROPERTY_COMPLETION_TYPE = "Completion Type"
        private const val EVENT_PROPERTY_TOTAL_COUNT = "Total Count"
        private const val EVENT_PROPERTY_VIDEO_COUNT = "Video Count"
        private const val EVENT_PROPERTY_VIDEO_SOUND_COUNT = "Video Sound Count"

        @JvmStatic
        fun logEndedEvent(
            totalCount: Int,
            videoCount: Int,
            videoWithSoundCount: Int,
            isPrivate: Boolean,
            tagsAdded: Int,
            wasMature: Boolean,
            completionType: CompletionType?
        ) {
            // Privacy is reduced to two strings: true gives "Private" and false gives "Public".
            // For example, isPrivate true with completionType null logs Privacy "Private" and
            // Completion Type "None".
            val privacy = if (isPrivate) PrivacyType.PRIVATE else PrivacyType.PUBLIC
            val completion = completionType ?: CompletionType.NONE
            // Counts are passed through unchanged; nothing here relates videoCount,
            // videoWithSoundCount and totalCount to each other.
            val eventData = mapOf<String, Any>(
                EVENT_PROPERTY_TOTAL_COUNT to totalCount,
                EVENT_PROPERTY_VIDEO_COUNT to videoCount,
                EVENT_PROPERTY_VIDEO_SOUND_COUNT to videoWithSoundCount,
                EVENT_PROPERTY_PRIVACY to privacy.privacyName,
                EVENT_PROPERTY_TAGS_ADDED to tagsAdded,
                EVENT_PROPERTY_WAS_MATURE to wasMature,
                EVENT_PROPERTY_COMPLETION_TYPE to completion.typeName
            )
            ImgurApplication.component().amplitude().logEvent(EVENT_CATEGORY_CREATION, EVENT_NAME_ENDED, JSONObject(eventData))
        }

        @JvmStatic
        fun logMediaSelected(countDataHolder: CountDataHolder?, uploadType: UploadType?) {
            // A missing upload type is reported as "Files", so in the logged data null looks the
            // same as FILES.
            val method = uploadType?.typeName ?: UploadType.FILES.typeName
            val count = countDataHolder?.count ?: 0
            val eventData = mapOf<String, Any>(
                EVENT_PROPERTY_COUNT to count,
                EVENT_PROPERTY_TYPE to method
            )
            ImgurApplication.component().amplitude().logEvent(
                EVENT_CATEGORY_CREATION, EVENT_NAME_MEDIA_SELECTED, JSONObject(eventData)
            )
        }

        @JvmStatic
        fun logTagAdded(tagIdentifier: String?, tagSelectionMethod: TagSelectionMethod?) {
            // Null inputs become an empty identifier and the "None" method, so the event always
            // carries both properties.
            val tagId = tagIdentifier ?: ""
            val method = tagSelectionMethod ?: TagSelectionMethod.NONE
            val eventData = mapOf<String, Any>(
                EVENT_PROPERTY_IDENTIFIER to tagId,
                EVENT_PROPERTY_METHOD to method.methodName
            )
            ImgurApplication.component().amplitude().logEvent(EVENT_CATEGORY_CREATION, EVENT_NAME_TAG_ADDED, JSONObject(eventData))
        }

        @JvmStatic
        fun logUploadBeganEvent(source: UploadBeganSource?) {
            // A null source falls back to UNKNOWN and is logged as "Unknown Source".
            val sourceString = source?.srcValue ?: UploadBeganSource.UNKNOWN.srcValue
            val eventDataMap = HashMap<String, String>()
            eventDataMap[EVENT_PROPERTY_SOURCE] = sourceString
            ImgurApplication.component().amplitude().logEvent(
                EVENT_CATEGORY_CREATION,
                EVENT_NAME_BEGAN,
                JSONObject(eventDataMap as Map<*, *>)
            )
        }
    }
}
