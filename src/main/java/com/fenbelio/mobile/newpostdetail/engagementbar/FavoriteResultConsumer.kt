/*
 * Handles the favorite request result. On success the callback gets true and the post unchanged.
 * On failure it gets false and a copy with favorite flipped and favoriteCount moved one step back
 * toward the earlier state.
 */
package com.fenbelio.mobile.newpostdetail.engagementbar

import io.reactivex.rxjava3.functions.Consumer
import com.fenbelio.mobile.common.clean.UseCaseResult
import com.fenbelio.mobile.newpostdetail.detail.data.model.post.PostModel

internal class FavoriteResultConsumer(
    private val callback: (Boolean, PostModel) -> Unit,
    private val post: PostModel
) : Consumer<UseCaseResult<Boolean, String>> {
    override fun accept(result: UseCaseResult<Boolean, String>) {
        if (result.isSuccess) {
            callback(true, post)
        } else {
            // Revert favorite count and state change(s)
            var revertPointCount = post.favoriteCount
            // Example: favorite true with count 5 reverts to false and 4; favorite false with
            // count 5 reverts to true and 6.
            revertPointCount = if (!post.favorite) {
                ++revertPointCount
            } else {
                --revertPointCount
            }

            val revertPost = post.copy(
                favoriteCount = revertPointCount,
                favorite = !post.favorite
            )
            callback(false, revertPost)
        }
    }
}
