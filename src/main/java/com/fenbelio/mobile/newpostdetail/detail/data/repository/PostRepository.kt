package com.fenbelio.mobile.newpostdetail.detail.data.repository

import com.fenbelio.mobile.common.model.UserFollow
import io.reactivex.rxjava3.core.Single

/**
 * The post detail's calls about a post's author and its views.
 */
interface PostRepository {

    fun followPostUser(userId: String): Single<UserFollow>

    fun unfollowUser(userId: String): Single<Boolean>

    suspend fun trackPostView(postId: String): Result<Boolean>
}
