/*
 * Loading entry in the post stream that holds a page number, defaulting to 0, and a last-page
 * flag.
 */
package com.fenbelio.mobile.newpostdetail.detail.presentation.view.poststream.content

data class LoadingPostsScreen(
    val page: Int = 0,
    val isLastPage: Boolean = false
): PostStreamContent(PostStreamContent.Type.LOADING_POSTS_SCREEN)
