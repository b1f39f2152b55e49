/*
 * MIME type shared by the plain-text share and chat intents.
 */
package com.fenbelio.mobile.common.ui.share

const val PLAIN_TEXT_MIME_TYPE: String = "text/plain"
