/*
 * Reports the current click count for one post's multi-like.
 */
package com.fenbelio.mobile.gallery.multilike

class MultiLikeClickEvent(postId: String, val numClicks: Int) : MultiLikeEventData(postId)
