package com.fenbelio.mobile.engine.analytics

import org.json.JSONObject
import org.koin.core.component.KoinComponent

// region consts

// Event Categories
private const val EVENT_CATEGORY_CREATION = "Creation"

// Event Names
private const val EVENT_NAME_BEGAN = "Began"
/**
 * Ended is shared by the discard, completion and failure events, which differ only in Completion
 * Type and the other properties they carry.
 */
private const val EVENT_NAME_ENDED = "Ended"
private const val EVENT_NAME_MEDIA_SELECTED = "Media Selected"
private const val EVENT_NAME_MEME_BEGAN = "Meme Began"
private const val EVENT_NAME_MEME_EDITED = "Meme Edited"
private const val EVENT_NAME_TAG_ADDED = "Tag Added"

// Event Properties
private const val EVENT_PROPERTY_AVERAGE_DURATION = "Average Duration"
private const val EVENT_PROPERTY_COMPLETION_TYPE = "Completion Type"
private const val EVENT_PROPERTY_COUNT = "Count"
private const val EVENT_PROPERTY_FILE_SIZE = "Filesize"
private const val EVENT_PROPERTY_FILE_TYPE = "Filetype"
private const val EVENT_PROPERTY_IDENTIFIER = "Identifier"
private const val EVENT_PROPERTY_IMAGE_COUNT = "Image Count"
private const val EVENT_PROPERTY_MEME_COUNT = "Meme Count"
private const val EVENT_PROPERTY_METHOD = "Method"
private const val EVENT_PROPERTY_PRIVACY = "Privacy"
private const val EVENT_PROPERTY_SOURCE = "Source"
private const val EVENT_PROPERTY_TAGS_ADDED = "Tags Added"
private const val EVENT_PROPERTY_TEMPLATE_TITLE = "Template Title"
private const val EVENT_PROPERTY_TOTAL_COUNT = "Total Count"
private const val EVENT_PROPERTY_TYPE = "Type"
private const val EVENT_PROPERTY_VIDEO_COUNT = "Video Count"
private const val EVENT_PROPERTY_VIDEO_SOUND_COUNT = "Video Sound Count"
private const val EVENT_PROPERTY_WAS_MATURE = "Was Mature"
// endregion

object CreationAnalytics : KoinComponent {

  // region Enums

  /**
   * The ways a user can end the Creation process.
   */
  enum class CompletionType(val typeName: String) {
    /**
     * The strings, not the constant names, are sent as property values, so changing a string
     * changes the recorded value.
     */
    DISCARDED("Discarded"),
    UPLOADED("Uploaded"),
    UPLOAD_FAILURE("Upload failure"),
    NONE("None")
  }

  enum class PrivacyType(val privacyName: String) {
    PUBLIC("Public"),
    PRIVATE("Private")
  }

  /**
   * How users can select a tag in the Creation process.
   */
  enum class TagSelectionMethod(val methodName: String) {
    HASHTAG("Hashtag"),
    PICKER("Picker"),
    MEMEGEN("Memegen"),
    NONE("None")
  }

  /**
   * The source where a Creation upload began. Refers to *where* the user start uploading, but not
   * *how* they selected their media.
   */
  enum class UploadBeganSource(val srcValue: String) {
    FEATURED_TAG("Featured Tag"),
    BAR_BUTTON("Bar Button"),
    EXTERNAL_APP("External App"),
    EMPTY_TAG("Empty tag"),
    APP_SHORTCUT("App Shortcut"),
    EDIT("Edit"),
    UNKNOWN("Unknown Source")
  }

  /**
   * *How* the user selected their file for Creation. Refers to a user's media file source, not which
   * app launched the Creation flow.
   */
  enum class UploadType(val typeName: String) {
    /**
     * CAMERA is reported as "Camera Roll", not "Camera".
     */
    REACT("React"),
    MEME("Meme"),
    CAMERA("Camera Roll"),
    FILES("Files")
  }
  // endregion

  // region Creation Events

  /**
   * Sends an analytics event when the Creation process has begun.
   *
   * @param uploadBeganSource The source where the upload began, or null if unknown
   */
  @JvmStatic
  fun logUploadBeganEvent(uploadBeganSource: UploadBeganSource?) {
    // A null source is reported as "Unknown Source", so every Began event carries a Source value.
    val property = uploadBeganSource?.srcValue ?: UploadBeganSource.UNKNOWN.srcValue
    val eventPropertyMap: MutableMap<String, String> =
      hashMapOf(EVENT_PROPERTY_SOURCE to property)
    val eventProperties = JSONObject(eventPropertyMap)

    // The tracker is resolved from Koin on every call with no qualifier or parameters; Koin throws
    // if no DataAnalyticsTracker definition is registered.
    val tracker = CreationAnalytics.getKoin()
      .get<DataAnalyticsTracker>(DataAnalyticsTracker::class, null, null)
    tracker.logEvent(EVENT_CATEGORY_CREATION, EVENT_NAME_BEGAN, eventProperties)
  }

  /**
   * Sends an analytics event when the Creation process has ended as a discard, no upload made.
   */
  fun logCanceledEndedEvent() {
    // Only Completion Type is sent here; none of the counts that logEndedEvent adds are included.
    val properties = hashMapOf(EVENT_PROPERTY_COMPLETION_TYPE to CompletionType.DISCARDED.typeName)
    val eventProperties = JSONObject(properties)

    val tracker = getKoin().get<DataAnalyticsTracker>(DataAnalyticsTracker::class, null, null)
    tracker.logEvent(EVENT_CATEGORY_CREATION, EVENT_NAME_ENDED, eventProperties)
  }

  /**
   * Sends an analytics event when the Creation process has ended.
   *
   * @param countTotal  Number of files uploaded
   * @param countVideo  Number of videos uploaded
   * @param countSoundVideo Number of videos uploaded with sound
   * @param isPrivate Privacy setting of the post
   * @param tagsAddedCount Number of tags added
   * @param wasMature Whether the post was marked as mature
   * @param completionType Indicates success or failure
   * @param averageDurationInSeconds Average video duration during the editing
   * @param memesAddedCount  Number of memes added
   */
  fun logEndedEvent(
    countTotal: Int,
    countVideo: Int,
    countSoundVideo: Int,
    isPrivate: Boolean,
    tagsAddedCount: Int,
    wasMature: Boolean,
    completionType: CompletionType?,
    averageDurationInSeconds: Long,
    memesAddedCount: Int = 0
  ) {
    val privacyType = if (isPrivate) PrivacyType.PRIVATE else PrivacyType.PUBLIC
    // A null completion type is reported as "None".
    val type = completionType ?: CompletionType.NONE
    // Values mix Int, Long, Boolean and String; JSONObject keeps them as numbers, booleans and
    // strings rather than converting all to text.
    val eventPropertyMap = hashMapOf(
      EVENT_PROPERTY_TOTAL_COUNT to countTotal,
      EVENT_PROPERTY_VIDEO_COUNT to countVideo,
      EVENT_PROPERTY_VIDEO_SOUND_COUNT to countSoundVideo,
      EVENT_PROPERTY_PRIVACY to privacyType.privacyName,
      EVENT_PROPERTY_TAGS_ADDED to tagsAddedCount,
      EVENT_PROPERTY_WAS_MATURE to wasMature,
      EVENT_PROPERTY_COMPLETION_TYPE to type.typeName,
      EVENT_PROPERTY_MEME_COUNT to memesAddedCount,
      EVENT_PROPERTY_AVERAGE_DURATION to averageDurationInSeconds
    )

    val eventProperties = JSONObject(eventPropertyMap)
    val tracker = CreationAnalytics.getKoin()
      .get<DataAnalyticsTracker>(DataAnalyticsTracker::class, null, null)
    tracker.logEvent(EVENT_CATEGORY_CREATION, EVENT_NAME_ENDED, eventProperties)
  }

  /**
   * Sends an analytics event when an upload is completed but fails
   */
  fun logUploadFailedEvent(fileTypes: String, fileSizes: String) {
    // The explicit value type lets the Completion Type string and the two caller strings share one
    // map; the strings are sent exactly as given.
    val eventPropertyMap = hashMapOf<String, Any?>(
      EVENT_PROPERTY_COMPLETION_TYPE to CompletionType.UPLOAD_FAILURE.typeName,
      EVENT_PROPERTY_FILE_TYPE to fileTypes,
      EVENT_PROPERTY_FILE_SIZE to fileSizes
    )

    val eventProperties = JSONObject(eventPropertyMap)
    val tracker = CreationAnalytics.getKoin()
      .get<DataAnalyticsTracker>(DataAnalyticsTracker::class, null, null)
    tracker.logEvent(EVENT_CATEGORY_CREATION, EVENT_NAME_ENDED, eventProperties)
  }
  // endregion

  // region MediaSelect Events
  /**
   * Sends an analytics event when the user has selected media for their upload.
   *
   * @param mediaCount The number of files selected
   * @param type How the user selected the file (See UploadType enum)
   * @param imageCount The number of images selected
   * @param videoCount The number of videos selected
   */
  fun logMediaSelected(
    mediaCount: Int?,
    type: UploadType?,
    imageCount: Int? = null,
    videoCount: Int? = null
  ) {
    // A null mediaCount becomes 0 for Count, but imageCount and videoCount are passed on as they
    // are, null included.
    val countInt = mediaCount
    // A null selection type is reported as "Files".
    val uploadType = type ?: UploadType.FILES

    val eventPropertyMap = hashMapOf(
      EVENT_PROPERTY_COUNT to (countInt ?: 0),
      EVENT_PROPERTY_IMAGE_COUNT to imageCount,
      EVENT_PROPERTY_VIDEO_COUNT to videoCount,
      EVENT_PROPERTY_TYPE to uploadType.typeName
    )
    val eventProperties = JSONObject(eventPropertyMap)

    val tracker = CreationAnalytics.getKoin()
      .get<DataAnalyticsTracker>(DataAnalyticsTracker::class, null, null)
    tracker.logEvent(EVENT_CATEGORY_CREATION, EVENT_NAME_MEDIA_SELECTED, eventProperties)
  }
  // endregion

  // region Memegen Events
  /**
   * Sends an analytics event when meme editing has begun.
   */
  fun logMemegenBegan() {
    val tracker = CreationAnalytics.getKoin()
      .get<DataAnalyticsTracker>(DataAnalyticsTracker::class, null, null)
    // No properties are sent, so logEvent receives null for them.
    tracker.logEvent(EVENT_CATEGORY_CREATION, EVENT_NAME_MEME_BEGAN)
  }

  /**
   * Sends an analytics event when meme editing has completed.
   *
   * @param memeTemplateName Meme template used
   */
  fun logMemegenEdited(memeTemplateName: String) {
    val eventPropertyMap = hashMapOf(EVENT_PROPERTY_TEMPLATE_TITLE to memeTemplateName)
    val eventProperties = JSONObject(eventPropertyMap)
    val tracker = CreationAnalytics.getKoin()
      .get<DataAnalyticsTracker>(DataAnalyticsTracker::class, null, null)
    tracker.logEvent(EVENT_CATEGORY_CREATION, EVENT_NAME_MEME_EDITED, eventProperties)
  }
  // endregion

  // region Tag Events
  /**
   * Sends an analytics when a Tag is added in Creation.
   *
   * @param tagName name of the tag
   * @param selectionMethod How the user selected the tag
   */
  fun logTagAdded(tagName: String?, selectionMethod: TagSelectionMethod?) {
    // A null tag name is replaced so that Identifier always holds a String.
    val tagNameString = tagName ?: ""
    // A null selection method is reported as "None".
    val method = selectionMethod ?: TagSelectionMethod.NONE

    val eventPropertyMap = hashMapOf(
      EVENT_PROPERTY_IDENTIFIER to tagNameString, EVENT_PROPERTY_METHOD to method
        .methodName
    )
    val eventProperties = JSONObject(eventPropertyMap)
    val tracker = CreationAnalytics.getKoin()
      .get<DataAnalyticsTracker>(DataAnalyticsTracker::class, null, null)
    tracker.logEvent(EVENT_CATEGORY_CREATION, EVENT_NAME_TAG_ADDED, eventProperties)
  }
  // endregion
}
