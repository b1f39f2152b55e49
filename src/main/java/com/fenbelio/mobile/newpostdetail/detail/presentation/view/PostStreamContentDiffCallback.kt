/*
 * Tells a list diff how post stream items correspond between an old list and a new one.
 */
package com.fenbelio.mobile.newpostdetail.detail.presentation.view

import com.fenbelio.mobile.common.kotlin.exhaustive
import com.fenbelio.mobile.common.ui.base.BaseDiffCallback
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.poststream.content.FullPageAdAppLovin
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.poststream.content.LoadingPostsScreen
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.poststream.content.PostStreamContent
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.poststream.content.PostStreamPostContent

class PostStreamContentDiffCallback : BaseDiffCallback<PostStreamContent>() {
    /**
     * Posts match by postId, and ads and loading screens match by page. Items of different kinds
     * never match, so a post replacing a loading screen at the same position counts as a removal
     * plus an insertion.
     */
    override fun areItemsTheSame(oldItem: PostStreamContent, newItem: PostStreamContent): Boolean = when {
        oldItem is PostStreamPostContent && newItem is PostStreamPostContent -> oldItem.postId == newItem.postId
        oldItem is FullPageAdAppLovin && newItem is FullPageAdAppLovin -> oldItem.page == newItem.page
        oldItem is LoadingPostsScreen && newItem is LoadingPostsScreen -> oldItem.page == newItem.page
        else -> false
    }.exhaustive

    override fun areItemContentsTheSame(oldItem: PostStreamContent, newItem: PostStreamContent): Boolean {
        // Matched items count as unchanged only when equals holds, so any difference that equals
        // sees causes a rebind.
        return oldItem == newItem
    }
}
