/*
 * Shows a post's counts in one tooltip at a time. showStats logs the view, formats the counts in
 * the default locale, builds the tooltip and keeps it in the shared tooltip field. The dismiss
 * listener clears that field, so another tooltip can open only after the current one is dismissed.
 * PostStats gathers the counts, either given directly or taken from a PostModel.
 */
package com.fenbelio.mobile.gallery.inside

import android.view.View
import androidx.annotation.ColorRes
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.ui.view.tooltip.Tooltip
import com.fenbelio.mobile.common.ui.view.tooltip.interfaces.ITooltip
import com.fenbelio.mobile.engine.analytics.EngagementBarAnalytics
import com.fenbelio.mobile.newpostdetail.detail.data.model.post.PostModel
import java.text.NumberFormat
import java.util.Locale

/**
 * The post's stats (upvotes, downvotes, points, favorites, comments, views) in a tooltip over the
 * engagement bar, one at a time, as CommentStatsView does for a comment.
 */
object PostStatsView {

    /**
     * PostStatsView is an object, so this field is shared by every caller. It is null whenever no
     * tooltip is open.
     */
    var tooltip: Tooltip? = null

    fun showStats(anchorView: View, stats: PostStats, source: EngagementBarAnalytics.Source, @ColorRes tooltipColorRes: Int) {
        // While a tooltip is open, a call does nothing, and the view is not logged again.
        if (tooltip != null) return
        // Logged once per tooltip opened, with the post id and its upvote count.
        EngagementBarAnalytics().trackPostAnalyticsViewed(stats.id, stats.ups, source)

        // Groups digits by the device locale; for example, 12345 shows as "12,345" in an English
        // locale.
        val numberFormatter = NumberFormat.getInstance(Locale.getDefault())
        // The list is mutable so the three further counts can be appended. A promoted post ends
        // with three items and any other post with six, in this order.
        val items = mutableListOf(
            ITooltip.Item(R.drawable.ic_tooltip_upvote, numberFormatter.format(stats.ups)),
            ITooltip.Item(R.drawable.ic_tooltip_downvote, numberFormatter.format(stats.downs)),
            ITooltip.Item(R.drawable.ic_points, numberFormatter.format(stats.points))
        )
        // A promoted post shows its votes only.
        if (!stats.isPromoted) {
            items.add(ITooltip.Item(R.drawable.ic_tooltip_favorite, numberFormatter.format(stats.favorites)))
            items.add(ITooltip.Item(R.drawable.ic_tooltip_comment, numberFormatter.format(stats.comments)))
            items.add(ITooltip.Item(R.drawable.ic_post_visibility_public, numberFormatter.format(stats.views)))
        }

        // With a duration of Int.MAX_VALUE the tooltip stays open until it is dismissed, either by
        // a touch outside it or by the back button.
        Tooltip.makeForViewAutoTopBottom(anchorView)
            .color(tooltipColorRes)
            .duration(Int.MAX_VALUE)
            .withItems(items)
            .dismissableByTouchingOutside()
            .dismissableByBackButton()
            .listener(object : ITooltip.Listener {
                override fun onDismiss() {
                    // Clearing the field lets the next showStats call through.
                    tooltip = null
                }
            })
            .blockOutsideTouchInput()
            .also {
                // The field is set before show, so a call made during showing already finds it set
                // and returns.
                tooltip = it
                it.show()
            }
    }

    /**
     * Favorites and comments are held as Long, and the other counts as Int.
     */
    data class PostStats(
        val id: String,
        val ups: Int,
        val downs: Int,
        val points: Int,
        val favorites: Long,
        val comments: Long,
        val views: Int,
        val isPromoted: Boolean
    ) {
        /**
         * Widens the post's favorite and comment counts to Long to fit the fields.
         */
        constructor(post: PostModel) : this(
            post.id,
            post.upvoteCount,
            post.downvoteCount,
            post.pointCount,
            post.favoriteCount.toLong(),
            post.commentCount.toLong(),
            post.viewCount,
            post.isPromotedPost()
        )
    }
}
