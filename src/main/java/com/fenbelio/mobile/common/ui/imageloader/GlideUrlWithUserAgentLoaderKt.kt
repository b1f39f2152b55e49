/*
 * Header name that GlideUrlWithUserAgentLoader sets on each image request.
 */
package com.fenbelio.mobile.common.ui.imageloader

internal const val USER_AGENT_KEY_STRING = "User-Agent"
