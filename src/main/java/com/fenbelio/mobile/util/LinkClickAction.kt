/*
 * Models a click on text as one of four sealed cases, each carrying the clicked text; the
 * companion constants name each kind of link.
 */
package com.fenbelio.mobile.util

sealed class LinkClickAction {

    companion object {
        const val NUMERIC_HASHTAG_TAG = "numeric_hashtag"
        const val ALPHANUMERIC_HASHTAG_TAG = "alphanumeric_hashtag"
        const val MENTION_TAG = "mention"
        const val WEB_LINK_TAG = "web_link"
    }

    data class WebLinkClicked(val url: String) : LinkClickAction()
    data class NumericHashtagClicked(val number: String) : LinkClickAction()
    data class AlphanumericHashtagClicked(val hashtag: String) : LinkClickAction()
    data class MentionClicked(val username: String) : LinkClickAction()
}
