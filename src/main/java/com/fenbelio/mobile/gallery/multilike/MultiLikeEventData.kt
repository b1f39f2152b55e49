/*
 * Base of all multi-like events, each tagged with its post id.
 */
package com.fenbelio.mobile.gallery.multilike

sealed class MultiLikeEventData(val postId: String)
