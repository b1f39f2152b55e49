/*
 * Abstract base for list cells that show one recirculated post: title, locale-formatted point
 * count and post indicator, with the image left to subclasses through loadImage. bind checks the
 * content type, fills the views and fires a viewed analytics event before storing the item, so the
 * event is skipped when the same post id is bound again. Tapping a bound cell opens the post's
 * detail screen for a result, passing the currently selected post id as the parent, then records
 * the tap with the item's position.
 */
package com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.viewholder

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.ui.view.PostIndicatorView
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder
import com.fenbelio.mobile.common.ui.view.grid.GalleryGridItemView
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.DestinationScopeViewModel
import com.fenbelio.mobile.engine.analytics.PostAnalytics
import com.fenbelio.mobile.newpostdetail.detail.data.model.post.PostRecirculationModel
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.PostContent
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.PostRecirculationItem
import com.fenbelio.mobile.newpostdetail.detail.presentation.viewmodel.PostDetailViewModel
import com.fenbelio.mobile.util.GalleryDetailUtils
import org.koin.core.component.KoinComponent
import java.text.NumberFormat
import java.util.Locale

abstract class PostRecirculationViewHolder(
    itemView: View,
    private val titleTv: TextView,
    private val pointsTv: TextView,
    private val postIndicator: PostIndicatorView
) : BaseViewHolder<PostContent>(itemView), KoinComponent {

    private val viewModel: PostDetailViewModel by DestinationScopeViewModel(PostDetailViewModel::class)
    /**
     * Protected so that subclasses can use it in their loadImage implementations.
     */
    protected val imageAnimator = GalleryGridItemView.ImageAnimator()
    /**
     * Built once with the default locale; in a US locale, for example, 1234 points shows as
     * "1,234".
     */
    private val formatter: NumberFormat = NumberFormat.getInstance(Locale.getDefault())

    private var boundItem: PostRecirculationItem? = null

    init {
        itemView.setOnClickListener {
            // Taps are ignored until an item has been bound.
            boundItem?.post?.also { openPostDetail(it.id, it.authorName, it.position) }
        }
    }

    override fun bind(content: PostContent) {
        if (content !is PostRecirculationItem) {
            throw RuntimeException(
                this::class.java.simpleName + ": Expecting PostRecirculationItem. " +
                    "Found ${content::class.java.simpleName}"
            )
        }

        bindPostItem(content.post)
        fireAnalyticsEvent(content)
        // Assigned last so that fireAnalyticsEvent still sees the previously bound item.
        boundItem = content
    }

    private fun bindPostItem(post: PostRecirculationModel) {
        titleTv.text = post.title

        val pointCount = post.pointCount
        // The raw count selects the plural form while the formatted count fills the text, so 1
        // picks the singular form and 1234 the plural form showing "1,234".
        pointsTv.text = itemView.context.resources.getQuantityString(
            R.plurals.points_plural,
            pointCount,
            formatter.format(pointCount)
        )

        postIndicator.displayIndicator(post.postIndicator)

        loadImage(post)
    }

    abstract fun loadImage(post: PostRecirculationModel)

    private fun fireAnalyticsEvent(content: PostRecirculationItem) {
        // The first bind always fires because boundItem is null; a later bind fires only when the
        // post id changes.
        if (boundItem?.post?.id != content.post.id) {
            PostAnalytics.trackPostRecirculationViewed(content.post.id, PostAnalytics.PostRecirculationViewingType.OP)
        }
    }

    private fun openPostDetail(recirculationPostId: String, recirculationPostAuthor: String, position: Int) {
        // The selected post id from the view model travels in the extras under this key, next to
        // the id of the post being opened.
        val bundle = Bundle()
        bundle.putString(
            "com.fenbelio.mobile.POST_RECIRCULATION_PARENT_POST_ID",
            viewModel.getSelectedPostId()
        )

        // Opens the detail screen for a result with request code 1001, sliding in from the right.
        GalleryDetailUtils.openNewPostDetailForResult(
            itemView.context,
            recirculationPostId,
            GalleryDetailUtils.getPostRecirculationProfileMediator(recirculationPostAuthor),
            bundle,
            1001,
            R.anim.slide_in_right,
            R.anim.exit
        )

        // The tap is tracked after the launch call, with the position taken from the bound model.
        PostAnalytics.trackPostRecirculationTapped(
            recirculationPostId,
            PostAnalytics.PostRecirculationViewingType.OP,
            position
        )
    }
}
