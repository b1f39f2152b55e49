/*
 * Pairs a post ID with whether the user meh-voted it.
 */
package com.fenbelio.mobile.meh.data.model

data class MehPost(val postId: String, val mehVote: Boolean)
