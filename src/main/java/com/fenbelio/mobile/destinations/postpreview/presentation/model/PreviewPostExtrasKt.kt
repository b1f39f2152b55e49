/*
 * Constants for the post preview flow: activity request and result codes, keys for intent extras,
 * submission type strings, an animation duration and a preference key. All are compile-time values
 * with no behavior of their own.
 */
@file:JvmName("PreviewPostExtrasKt")

package com.fenbelio.mobile.destinations.postpreview.presentation.model

/**
 * The request codes 300, 302 and 303 and the result code 301 are all distinct values.
 */
const val UPLOAD_FAILED_REQ_CODE = 300

const val UPLOAD_FAILED_RES_CODE = 301

const val TAG_SELECTION_REQ_CODE = 302

const val EDIT_POST_REQ_CODE = 303

/**
 * Most extra keys carry a package-style prefix; the draft and saved-result keys below are bare
 * strings.
 */
const val EXTRA_SELECTED_TAG_ITEM = "com.fenbelio.mobile.creation.EXTRA_SELECTED_TAG_ITEM"

const val EXTRA_FORCE_PUBLIC_FLAG = "com.fenbelio.mobile.creation.EXTRA_FORCE_PUBLIC_FLAG"

const val EXTRA_IS_EDIT_FLAG = "com.fenbelio.mobile.creation.EXTRA_IS_EDIT_FLAG"

const val EXTRA_IMAGE_URI_LIST = "com.fenbelio.mobile.creation.EXTRA_IMAGE_URI_LIST"

const val EXTRA_GALLERY_ITEM_POST = "com.fenbelio.mobile.creation.EXTRA_GALLERY_ITEM_POST"

const val EXTRA_IS_STARTED_WITH_DRAFT = "isStartedWithDraft"

const val EXTRA_POST_SAVED_RESULT = "editedPostSavedResult"

const val EXTRA_NEW_ITEMS_START = "com.fenbelio.mobile.creation.EXTRA_NEW_ITEMS_START"

const val EXTRA_IMAGE_UPLOAD_SOURCE = "com.fenbelio.mobile.creation.EXTRA_IMAGE_UPLOAD_SOURCE"

const val SINGLE_IMAGE_SUBMISSION_TYPE = "image"

const val POST_SUBMISSION_TYPE = "album"

const val VIEW_BTN_ANIM_DURATION = 200

const val PREF_SEEN_TAGS_TOOLTIP_COUNT = "com.fenbelio.mobile.creation.PREF_SEEN_TAGS_TOOLTIP_COUNT"

/**
 * Maximum number of times the tags tooltip is shown
 */
const val MAX_TAGS_TOOLTIP_DISPLAYS = 1
