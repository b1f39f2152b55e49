/*
 * Multi-like event carrying only the post id.
 */
package com.fenbelio.mobile.gallery.multilike

class MultiLikeFinishedEvent(postId: String) : MultiLikeEventData(postId)
