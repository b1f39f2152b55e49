/*
 * Bundle key strings for comment ids, a comment URI and a back-navigation flag.
 */
package com.fenbelio.mobile.destinations.comments.data

const val BUNDLE_COMMENT_ID = "comment_id"
const val BUNDLE_OPEN_POST_ON_BACK = "open_post_on_back"
const val BUNDLE_FOCUSED_COMMENT_ID = "focused_comment_id"

const val BUNDLE_COMMENT_URI = "comment_uri"
