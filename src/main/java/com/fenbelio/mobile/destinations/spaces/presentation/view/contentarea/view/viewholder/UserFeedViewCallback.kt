/*
 * Callback for reading feed tab selection and toggling the new posts indicator.
 */
package com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.view.viewholder

interface UserFeedViewCallback {
    fun isFeedTabSelected(): Boolean
    fun showNewPostsIndicator()
    fun hideNewPostsIndicator()
}
