/*
 * Shows a tooltip, anchored to a view, that lists a comment's upvote and downvote counts formatted
 * for the default locale. The shared tooltip field allows only one such tooltip at a time:
 * showStats returns early while it is set, stores the new tooltip before showing it, and the
 * dismiss listener clears it so a later call can show again. CommentStats holds the counts and can
 * be built from a PostCommentItemModel.
 */
package com.fenbelio.mobile.newpostdetail.detail.presentation.view.comments

import android.view.View
import androidx.annotation.ColorRes
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.ui.view.tooltip.Tooltip
import com.fenbelio.mobile.common.ui.view.tooltip.interfaces.ITooltip
import com.fenbelio.mobile.newpostdetail.detail.data.model.comments.PostCommentItemModel
import java.text.NumberFormat
import java.util.Locale

object CommentStatsView {

    /**
     * Non-null while a stats tooltip is on screen; it is cleared only by the dismiss listener set
     * in showStats.
     */
    var tooltip: Tooltip? = null

    fun showStats(
        anchorView: View,
        stats: CommentStats,
        @ColorRes tooltipColorRes: Int = R.color.Primary_bg_color
    ) {
        // A second call while a tooltip is visible does nothing, so repeated taps do not stack
        // tooltips.
        if (tooltip != null) return

        // Adds locale grouping to the counts, so in an English locale 12345 upvotes shows as
        // "12,345".
        val numberFormatter = NumberFormat.getInstance(Locale.getDefault())
        val items = mutableListOf<ITooltip.Item>()

        items.add(
            ITooltip.Item(
                R.drawable.ic_upvote_more,
                numberFormatter.format(stats.ups)
            )
        )
        items.add(
            ITooltip.Item(
                R.drawable.ic_downvote_more,
                numberFormatter.format(stats.downs)
            )
        )

        // Int.MAX_VALUE as duration keeps the tooltip up until the user touches outside it or
        // presses back.
        Tooltip.makeForViewAutoTopBottom(anchorView)
            .color(tooltipColorRes)
            .duration(Int.MAX_VALUE)
            .withItems(items)
            .dismissableByTouchingOutside()
            .dismissableByBackButton()
            .listener(object : ITooltip.Listener {
                override fun onDismiss() {
                    tooltip = null
                }
            })
            .blockOutsideTouchInput()
            .also {
                tooltip = it
                it.show()
            }
    }

    data class CommentStats(
        val id: Long,
        val ups: Int,
        val downs: Int
    ) {
        constructor(
            commentModel: PostCommentItemModel
        ) : this(
            commentModel.commentId,
            commentModel.numUpvotes.toInt(),
            commentModel.numDownvotes.toInt()
        )
    }
}
