/*
 * Binds a related-post tile and turns a tap on it into navigation to that post's detail screen.
 * Subclasses pass in their title, points and indicator views and implement loadImage. bind checks
 * the content type, fills the text views, lets the subclass load the image, logs a viewed event,
 * and only then stores the item. The click listener set once in init reads that stored item, so a
 * tap opens the most recently bound post. Navigation also passes along the post currently selected
 * in PostDetailViewModel.
 */
package com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.viewholder.recirculation

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.fenbelio.mobile.common.ui.view.PostIndicatorView
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder
import com.fenbelio.mobile.common.ui.view.grid.GalleryGridItemView
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BackStackScopeViewModel
import com.fenbelio.mobile.engine.analytics.PostAnalytics
import com.fenbelio.mobile.events.special.domain.IsSpecialEventActiveUseCase
import com.fenbelio.mobile.newpostdetail.detail.data.model.post.PostRecirculationModel
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.PostContent
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.PostRecirculationItem
import com.fenbelio.mobile.newpostdetail.detail.presentation.viewmodel.PostDetailViewModel
import com.fenbelio.mobile.util.GalleryDetailUtils
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.abs
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

abstract class PostRecirculationViewHolder(
    itemView: View,
    private val titleTv: TextView,
    private val pointsTv: TextView,
    private val postIndicator: PostIndicatorView
) : BaseViewHolder<PostContent>(itemView), KoinComponent {
    /**
     * Assigned at the end of bind. The click listener reads it, and fireAnalyticsEvent reads its
     * earlier value before it is replaced.
     */
    private var boundItem: PostRecirculationItem? = null
    private val viewModel: PostDetailViewModel by BackStackScopeViewModel(
        PostDetailViewModel::class
    )
    protected val imageAnimator: GalleryGridItemView.ImageAnimator = GalleryGridItemView.ImageAnimator()
    /**
     * Uses the device's default locale, so 1234 shows as 1,234 in an English locale and as 1.234
     * in a German one.
     */
    private val formatter: NumberFormat = NumberFormat.getInstance(Locale.getDefault())

    init {
        // Registered once per holder. The item to open is read from boundItem when the tap
        // happens, so a tap before any bind does nothing.
        itemView.setOnClickListener {
            boundItem?.let { currentItem ->
                currentItem.post?.let { postModel ->
                    openPostDetail(postModel.id, postModel.parentPostId, postModel.position)
                }
            }
        }
    }

    override fun bind(content: PostContent?) {
        // Null also fails this check, and the exception message then names the found class as
        // null.
        if (content !is PostRecirculationItem) {
            throw RuntimeException("${this::class.java.simpleName}: Expecting PostRecirculationItem. Found ${content?.javaClass?.simpleName}")
        }

        bindPostItem(content.post)
        // This must run before boundItem is replaced below, because it compares the new post id
        // against the previously bound one.
        fireAnalyticsEvent(content)

        boundItem = content
    }

    /**
     * Binds the content of the post to the viewholder
     */
    private fun bindPostItem(post: PostRecirculationModel) {
        titleTv.text = post.title

        // Points are shown negated while a special event is active
        val isEventActive: IsSpecialEventActiveUseCase = get()
        val points = if (isEventActive()) -abs(post.pointCount) else post.pointCount
        // The signed count picks the plural form, and the locale-formatted number fills the
        // string's argument.
        pointsTv.text = itemView.context.resources.getQuantityString(
            2131951630,
            points,
            formatter.format(points)
        )
        postIndicator.displayIndicator(post.postIndicator)

        loadImage(post)
    }

    /**
     * @param {PostRecirculationItem} content - The post related to this item
     */
    private fun fireAnalyticsEvent(content: PostRecirculationItem) {
        // Don't fire recirculation viewed again if this item has already been bound to
        if (boundItem?.post?.id == content.post.id) {
            return
        }

        // Each tile bound by this class reports the RELATED viewing type.
        PostAnalytics.trackPostRecirculationViewed(
            content.post.id,
            PostAnalytics.PostRecirculationViewingType.RELATED
        )
    }

    /**
     * Opens the post detail of the clicked viewholder
     */
    private fun openPostDetail(
        postId: String,
        parentPostId: String?,
        position: Int
    ) {
        // Include additional data into the bundle such that we can pass in the original post's parent post ID
        val bundle = Bundle()
        // The extra carries the post selected in PostDetailViewModel, while the tapped post's own
        // parentPostId goes to the mediator below.
        bundle.putString(
            "com.fenbelio.mobile.POST_RECIRCULATION_PARENT_POST_ID",
            viewModel.selectedPostId
        )

        // The tapped post's id and its parentPostId-based mediator describe the destination, and
        // 1001 together with the two following numbers are passed to GalleryDetailUtils as given.
        GalleryDetailUtils.openNewPostDetailForResult(
            itemView.context,
            postId,
            GalleryDetailUtils.getPostRecirculationRelatedMediator(parentPostId),
            bundle,
            1001,
            2130772043,
            2130772007
        )

        // Logged after navigation starts, with the position taken from the tapped post's model.
        PostAnalytics.trackPostRecirculationTapped(
            postId,
            PostAnalytics.PostRecirculationViewingType.RELATED,
            position
        )
    }

    /**
     * Called at the end of bindPostItem, after the title, points and indicator have been filled.
     */
    abstract fun loadImage(post: PostRecirculationModel)
}
