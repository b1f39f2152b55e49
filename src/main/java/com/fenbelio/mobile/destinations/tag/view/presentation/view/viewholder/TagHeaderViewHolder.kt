/*
 * Renders the header of a tag screen: the tag name, description, post and follower counts, a
 * promoted badge, a follow toggle and a background image loaded with Glide. bind accepts only
 * TagInfoContent and compares it with the last stored item to choose between a full redraw through
 * bindInfo and a follow-button-only update. A click on the follow button checks login through a
 * Koin-provided auth object and runs the account chooser when logged out. On success it puts the
 * button into a waiting state and asks TagViewModel to toggle the follow. boundItem is the state
 * shared between bind and that click handler.
 */
package com.fenbelio.mobile.destinations.tag.view.presentation.view.viewholder

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.view.LayoutInflater

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.kotlin.capitalizeWords
import com.fenbelio.mobile.common.kotlin.fadeIn
import com.fenbelio.mobile.common.kotlin.isActive
import com.fenbelio.mobile.common.ui.imageloader.CenterTopCropOrFitWidthTransformation
import com.fenbelio.mobile.common.ui.imageloader.OverlayTransformation
import com.fenbelio.mobile.common.ui.imageloader.ThumbnailSizeChooser
import com.fenbelio.mobile.common.ui.state.NetworkToggleState
import com.fenbelio.mobile.common.ui.view.newgrid.BaseGridViewHolder
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BackStackScopeViewModel
import com.fenbelio.mobile.databinding.ItemTagHeaderBinding
import com.fenbelio.mobile.destinations.tag.view.data.model.TagDataModel
import com.fenbelio.mobile.destinations.tag.view.presentation.view.content.TagContent
import com.fenbelio.mobile.destinations.tag.view.presentation.view.content.TagInfoContent
import com.fenbelio.mobile.destinations.tag.view.presentation.viewmodel.TagViewModel
import com.fenbelio.mobile.engine.analytics.OnboardingAnalytics
import com.fenbelio.mobile.engine.authentication.ImgurAuth
import com.fenbelio.mobile.util.AccountUtils
import com.fenbelio.mobile.util.NetworkUtils
import com.fenbelio.mobile.util.StringUtils
import com.fenbelio.mobile.util.WindowUtils

import org.koin.core.component.KoinComponent
import org.koin.core.component.get

import java.text.NumberFormat
import java.util.Locale

internal class TagHeaderViewHolder(private val bindings: ItemTagHeaderBinding) :
    BaseGridViewHolder<TagContent>(bindings.root), KoinComponent {

    /**
     * Delegated property; only the follow click uses it, to send the toggle request.
     */
    private val viewModel: TagViewModel by BackStackScopeViewModel(TagViewModel::class)

    /**
     * Content from the last bind that changed the view. bind diffs new content against it, and the
     * follow click reads the tag name and current follow flag from it. It stays null until the
     * first bind.
     */
    private var boundItem: TagInfoContent? = null

    init {

        bindings.followTagButton.setOnClickListener {
            // Built per click. On success the button shows WAITING_FOR_NETWORK until a later bind
            // with a changed follow flag resets it. On failure nothing happens and the button
            // keeps its state.
            val listener = AccountUtils.Listener { success ->
                if (success) {
                    bindings.followTagButton.bind(NetworkToggleState.WAITING_FOR_NETWORK)
                    boundItem?.let {
                        viewModel.toggleFollowTag(it.data.name, it.data.displayName.capitalizeWords(), it.data.isLoggedUserFollowing)
                    }
                }
            }

            // Logged-in users skip the chooser and the same listener runs with true, so both paths
            // share one success branch.
            if (get<ImgurAuth>().isLoggedIn) {
                listener.onLoginCompleted(true)
            } else {
                // Otherwise the listener is handed to the account chooser, tagged with the follow
                // action as its analytics source.
                AccountUtils.chooseAccount(itemView.context, listener, 9, OnboardingAnalytics.Source.ACTION_FOLLOW)
            }
        }
    }

    override fun bind(content: TagContent) {
        super.bind(content)

        // Unlike the other tag holders, which return quietly, a wrong content type here throws.
        if (content !is TagInfoContent) {
            throw RuntimeException(TagHeaderViewHolder::class.java.simpleName + ": Expecting type " + TagInfoContent::class.simpleName + ". Found: " + content.javaClass.simpleName)
        }

        val name = content.data.name
        val oldData = boundItem?.data

        // Redraws everything on the first bind or when the name or either count changes; for
        // example, followersNum going from 10 to 11 redraws and reloads the background. If only
        // isLoggedUserFollowing differs, only the button is updated. A change in any other field
        // alone, such as the description, leaves the view and boundItem as they are.
        if (oldData == null
            || name != oldData.name
            || content.data.totalItems != oldData.totalItems
            || content.data.followersNum != oldData.followersNum
        ) {
            bindInfo(content.data)
            boundItem = content
        } else if (content.data.isLoggedUserFollowing != oldData.isLoggedUserFollowing) {
            updateFollowButton(content.data)
            boundItem = content
        }
    }

    private fun bindInfo(tag: TagDataModel) {
        bindings.tagNameTv.text = tag.displayName.capitalizeWords()
        bindings.tagDescriptionTv.text = tag.description
        // Badge and button are reset to GONE first because holders are reused. The badge comes
        // back only for promoted tags, and updateFollowButton shows the button again.
        bindings.promotedTag.visibility = View.GONE
        bindings.followTagButton.visibility = View.GONE

        val context = bindings.root.context
        // Negative counts are treated as unknown. INVISIBLE keeps the line's space in the layout,
        // and the text is still filled below.
        if (tag.followersNum < 0 || tag.totalItems < 0) {
            bindings.tagInfoTv.visibility = View.INVISIBLE
        } else {
            bindings.tagInfoTv.fadeIn()
        }

        if (tag.description == null) {
            bindings.tagDescriptionTv.visibility = View.INVISIBLE
        } else {
            bindings.tagDescriptionTv.fadeIn()
        }

        // Uses locale grouping, so 12345 shows as "12,345" under a US English locale. The raw int
        // still picks the plural form.
        val numberFormatter = NumberFormat.getNumberInstance(Locale.getDefault())
        val postsStr = context.resources.getQuantityString(R.plurals.tag_posts, tag.totalItems, numberFormatter.format(tag.totalItems))
        val viewsStr = context.resources.getQuantityString(R.plurals.tag_views, tag.followersNum, numberFormatter.format(tag.followersNum))
        bindings.tagInfoTv.text = StringUtils.getStringFromRes(R.string.tag_info, postsStr, viewsStr)

        if (tag.isPromoted) {
            bindings.promotedTag.visibility = View.VISIBLE
        }
        updateFollowButton(tag)

        setBackground(tag)
    }

    private fun setBackground(tag: TagDataModel) {
        // Posting defers the work until after layout so the item's measured size is known. A
        // 1080-wide, 300-high header gives a ratio of about 0.278.
        itemView.post {
            val aspectRatio = 1f * itemView.height / itemView.width
            // Requests a thumbnail sized to the device width, this ratio and the current network
            // class.
            val url = ThumbnailSizeChooser.dynamicThumbUrl(
                tag.backgroundHash,
                WindowUtils.getDeviceWidthPx(),
                aspectRatio,
                NetworkUtils.getNetworkClass(itemView.context)
            )
            // Glide.with throws for a destroyed Activity, so the load is skipped when the context
            // is reported inactive.
            val isActive = itemView.context.isActive()
            if (!isActive) {
                return@post
            }
            val overlayDrawable = R.drawable.bg_tag_header_overlay

            // The crop transformation runs before the overlay, so the overlay drawable is drawn
            // over the already-cropped image. Results are disk-cached and cross-faded in.
            Glide.with(itemView.context).load(url)
                .apply(

                    RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.background_image_placeholder)
                        .transform(CenterTopCropOrFitWidthTransformation(), OverlayTransformation(overlayDrawable))
                )
                .transition(

                    DrawableTransitionOptions().crossFade()
                )
                .into(object : CustomTarget<Drawable>() {
                    // The image becomes the root's background rather than filling an ImageView.
                    // onLoadCleared leaves the current background in place.
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        bindings.root.background = resource
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
        }
    }

    /**
     * Always makes the button visible and maps the follow flag to ON or OFF, replacing any waiting
     * state.
     */
    private fun updateFollowButton(tag: TagDataModel) {
        bindings.followTagButton.visibility = View.VISIBLE
        bindings.followTagButton.bind(if (tag.isLoggedUserFollowing) NetworkToggleState.ON else NetworkToggleState.OFF)
    }

    companion object {
        fun buildViewHolder(parent: ViewGroup): TagHeaderViewHolder {
            // attachToRoot is false because RecyclerView attaches item views itself.
            val bindings = ItemTagHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return TagHeaderViewHolder(bindings)
        }
    }
}
