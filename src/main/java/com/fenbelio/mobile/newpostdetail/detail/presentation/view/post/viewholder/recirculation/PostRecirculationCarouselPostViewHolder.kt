/*
 * Shows one recirculated post in the carousel (title, locale-formatted point count, post indicator
 * and a Glide-loaded cover) and opens that post's detail screen on tap. bind checks the content
 * type, fills the views and logs a view event. Only then does it store the item in boundItem,
 * which both the view-event check and the click listener read. The shared PostDetailViewModel
 * supplies the currently selected post id, which travels with the tap as the parent post.
 */
package com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.viewholder.recirculation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.ui.imageloader.CenterTopCropOrFitWidthTransformation
import com.fenbelio.mobile.common.ui.imageloader.ThumbnailSizeChooser
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BackStackScopeViewModel
import com.fenbelio.mobile.databinding.ItemPostRecirculationCarouselPostBinding
import com.fenbelio.mobile.engine.analytics.Location
import com.fenbelio.mobile.engine.analytics.PostAnalytics
import com.fenbelio.mobile.events.special.domain.IsSpecialEventActiveUseCase
import com.fenbelio.mobile.newpostdetail.detail.data.model.post.PostRecirculationModel
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.recirculation.CarouselPost
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.recirculation.PostRecirculationCarouselContent
import com.fenbelio.mobile.newpostdetail.detail.presentation.viewmodel.PostDetailViewModel
import com.fenbelio.mobile.util.GalleryDetailUtils
import com.fenbelio.mobile.util.NetworkUtils
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.abs

class PostRecirculationCarouselPostViewHolder(
    val bindings: ItemPostRecirculationCarouselPostBinding
) : BaseViewHolder<PostRecirculationCarouselContent>(bindings.root), KoinComponent {

    /**
     * Resolved through the back stack scope, so it is the view model instance of the detail
     * screen; only selectedPostId is read here.
     */
    private val viewModel: PostDetailViewModel by BackStackScopeViewModel(PostDetailViewModel::class)
    private val formatter: NumberFormat by lazy {
        NumberFormat.getInstance(Locale.getDefault())
    }
    /**
     * Null until the first bind; taps are ignored while it is null.
     */
    private var boundItem: CarouselPost? = null

    init {
        itemView.setOnClickListener {
            boundItem?.post?.apply {
                // bindingAdapterPosition is zero-based, so the tapped position is reported
                // one-based: the first card reports 1.
                openPostDetail(id, authorName, bindingAdapterPosition + 1)
            }
        }
    }

    override fun bind(content: PostRecirculationCarouselContent) {
        // Only CarouselPost items may be routed to this holder; any other content type fails fast
        // with an exception naming the class found.
        if (content !is CarouselPost) throw RuntimeException(
            "${PostRecirculationCarouselPostViewHolder::class.java.simpleName}: " +
                    "Expecting PostRecirculationItem. Found ${content.javaClass.simpleName}"
        )

        bindItem(content.post)
        // Must run before boundItem is replaced, because it compares the new post with the
        // previously bound one to decide whether to log a view.
        fireAnalyticsEvent(content)

        boundItem = content
    }

    private fun bindItem(post: PostRecirculationModel) {
        bindings.titleTv.text = post.title

        // During a special event, points are always shown as negative
        val points = if (get<IsSpecialEventActiveUseCase>().invoke()) {
            -abs(post.pointCount)
        } else {
            post.pointCount
        }

        // The signed value picks the plural form and is formatted with the device locale's
        // grouping, e.g. 1234 becomes "1,234" in an English locale.
        bindings.pointsTv.text = itemView.context.resources.getQuantityString(
            R.plurals.points,
            points,
            formatter.format(points)
        )

        bindings.postIndicator.displayIndicator(post.postIndicator)

        loadImage(post)
    }

    private fun fireAnalyticsEvent(content: CarouselPost) {
        // Rebinding the same post, such as after a diff update, sends no second view event; the
        // first bind or a new post id sends one.
        if (boundItem?.post?.id != content.post.id) {
            PostAnalytics.trackPostRecirculationViewed(
                content.post.id,
                PostAnalytics.PostRecirculationViewingType.OP
            )
        }
    }

    private fun loadImage(post: PostRecirculationModel) {
        // Data-only disk caching keeps the downloaded source, and dontAnimate turns off Glide's
        // transition when a recycled view gets a new image.
        val requestOptions = RequestOptions()
            .transform(CenterTopCropOrFitWidthTransformation())
            .placeholder(R.drawable.placeholder_ad)
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .dontAnimate()

        // Height over width, e.g. a 400x600 cover gives 1.5; this ratio, the view's current width
        // and the network class go into choosing the thumbnail URL.
        val coverRatio = post.cover.imageHeight.toFloat() / post.cover.imageWidth.toFloat()
        val url = ThumbnailSizeChooser.dynamicThumbUrl(
            post.cover.imageId,
            bindings.imageview.width,
            coverRatio,
            NetworkUtils.getNetworkClass(bindings.imageview.context)
        )
        Glide
            .with(bindings.imageview.context)
            .asBitmap()
            .load(url)
            .apply(requestOptions)
            .into(bindings.imageview)
    }

    private fun openPostDetail(postId: String, username: String, position: Int) {
        val extras = Bundle()
        // The currently selected post id is put in the extras as the parent post and is also given
        // to the profile mediator.
        extras.putString("com.fenbelio.mobile.POST_RECIRCULATION_PARENT_POST_ID", viewModel.selectedPostId)
        GalleryDetailUtils.openNewPostDetailForResult(
            itemView.context, postId,
            GalleryDetailUtils.getPostRecirculationProfileMediator(username, Location.RECIRCULATION_OP, viewModel.selectedPostId),
            extras, 1001, R.anim.slide_in_from_right, R.anim.slide_to_left_overshoot
        )
        // The tap event is sent after the navigation call, with the one-based position from the
        // click listener.
        PostAnalytics.trackPostRecirculationTapped(postId, PostAnalytics.PostRecirculationViewingType.OP, position)
    }

    companion object {
        /**
         * Inflates without attaching to the parent, since RecyclerView attaches item views itself.
         */
        fun buildViewHolder(parent: ViewGroup): PostRecirculationCarouselPostViewHolder {
            return PostRecirculationCarouselPostViewHolder(
                ItemPostRecirculationCarouselPostBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }
}
