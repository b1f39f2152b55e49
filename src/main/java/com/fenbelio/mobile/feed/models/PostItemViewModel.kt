/*
 * Holds display values for one post row. The avatar URL and short relative time are fixed at
 * construction, while vote and favorite counts are formatted on each call with the default locale.
 * A comment-count string is cached together with the count it was built from. A null post gives a
 * null avatar and time and zero counts.
 */
package com.fenbelio.mobile.feed.models

import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.model.GalleryItem
import com.fenbelio.mobile.common.web.EndpointConfig
import com.fenbelio.mobile.util.TimeUtils
import com.fenbelio.mobile.util.UnitUtils
import java.text.NumberFormat
import java.util.Locale

class PostItemViewModel(val postItemApiModel: GalleryItem?) {

    private var numCommentsStringInternal: String? = null
    val formatter: NumberFormat = NumberFormat.getInstance(Locale.getDefault())
    /**
     * Starts at -1 so that it differs from any non-negative count before the first build.
     */
    var lastCommentCount: Int = -1
    val avatarUrlString: String?
    val timeAgoString: String?

    init {
        if (postItemApiModel == null) {
            avatarUrlString = null

            timeAgoString = null
        } else {
            avatarUrlString = EndpointConfig.getAvatarUrl(postItemApiModel.accountUrl)
            timeAgoString = TimeUtils.getTimeAgoShortString(
                    postItemApiModel.datetime, true)
        }
    }

    fun setNumCommentsString(numComments: Int): String {
        var numCommentsStringInternal = this.numCommentsStringInternal
        // Rebuilds only when nothing is cached or the count changed; for example, 3 then 3 returns
        // the cached plural string, while 3 then 4 rebuilds it.
        if (numCommentsStringInternal == null || numComments != lastCommentCount) {
            lastCommentCount = numComments
            numCommentsStringInternal = ImgurApplication.component().resources().getQuantityString(R.plurals.numComments,
                    numComments, numComments)
            this.numCommentsStringInternal = numCommentsStringInternal
        }
        return numCommentsStringInternal
    }

    fun getNumCommentString(): String {
        var numCommentsStringInternal = this.numCommentsStringInternal
        // Only the first call reads the post's count; later calls return whatever
        // setNumCommentsString last cached, even if the post's count has since changed.
        if (numCommentsStringInternal == null) {
            val commentCount = postItemApiModel?.commentCount ?: 0L
            numCommentsStringInternal = setNumCommentsString(UnitUtils.safeLongToInt(commentCount))
        }
        return numCommentsStringInternal
    }

    fun getNumFavoritesString(): String? {
        return formatter.format(postItemApiModel?.favoriteCount ?: 0)
    }

    fun getNumUpvotesString(): String? {
        return formatter.format(postItemApiModel?.ups ?: 0)
    }

    fun getNumDownvotesString(): String? {
        return formatter.format(postItemApiModel?.downs ?: 0)
    }
}
