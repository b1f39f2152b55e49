/*
 * Binds one accolade picker cell: the accolade image, the awarded count or the current user's
 * avatar, and a selection gem with a ribbon. A tap sends the bound item and a scaled copy of its
 * image to the shared picker view model. A full bind cancels running animations, resets every
 * animated property and reads the selection from the view model. Payload binds only animate the
 * gem, ribbon and count views into or out of the selected state. Each Glide request is kept in
 * imageLoadTarget, so rebinding a recycled holder clears the previous load first.
 */
package com.fenbelio.mobile.gallery.accolades.picker.presentation.view.viewholder

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.ResourceConstants
import com.fenbelio.mobile.common.kotlin.fromDpToPx
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BackStackScopeViewModel
import com.fenbelio.mobile.gallery.accolades.picker.presentation.content.AccoladePickerContent
import com.fenbelio.mobile.gallery.accolades.picker.presentation.content.PickerContent
import com.fenbelio.mobile.gallery.accolades.picker.presentation.view.AccoladesSelectionRibbonView
import com.fenbelio.mobile.gallery.accolades.picker.presentation.view.adapter.AccoladesPickerAdapter
import com.fenbelio.mobile.gallery.accolades.picker.presentation.viewmodel.AccoladesPickerDialogViewModel
import com.fenbelio.mobile.util.AvatarUtils
import kotlin.math.roundToInt
import org.koin.core.component.KoinComponent

class AccoladeViewHolder(itemView: View) : BaseViewHolder<PickerContent>(itemView), KoinComponent {

    companion object {
        fun buildViewHolder(parent: ViewGroup): AccoladeViewHolder =
            AccoladeViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_accolade_picker, parent, false)
            )
    }

    // ViewModels
    private val viewModel: AccoladesPickerDialogViewModel by BackStackScopeViewModel(AccoladesPickerDialogViewModel::class)

    // Views
    private val accoladeImageView: AppCompatImageView = itemView.requireViewById(R.id.iv_accolade_image)
    /**
     * Gem shown around the image while the cell is selected; it scales in from and out to its
     * centre.
     */
    private val accoladeSelectionGemView: AppCompatImageView = itemView.requireViewById(R.id.iv_accolade_border)
    private val selectionRibbonView: AccoladesSelectionRibbonView = itemView.requireViewById(R.id.accoladesSelectionRibbonView)
    private val avatarView: AppCompatImageView = itemView.requireViewById(R.id.iv_accolade_avatar)
    /**
     * The count background moves together with the count text and avatar when the cell is
     * selected.
     */
    private val accoladeCountBackgroundView: View = itemView.requireViewById(R.id.accolade_count_background_view)
    private val accoladeCountTextView: AppCompatTextView = itemView.requireViewById(R.id.tv_accolade_count)

    /**
     * Negative offset, so on selection the count, avatar and background rise by
     * COUNT_SELECTION_TRANSLATION_DP.
     */
    private val countSelectionTranslation = COUNT_SELECTION_TRANSLATION_DP.fromDpToPx()
    /**
     * Width and height in pixels of the square bitmap cached for the selection view.
     */
    private val cachedBitmapSize = CACHED_BITMAP_SIZE_DP.fromDpToPx().roundToInt()
    private val plusXCountTextPadding = PLUS_X_COUNT_TEXT_PADDING_DP.fromDpToPx().roundToInt()

    /**
     * Set on every full bind; the tap handler and the selection animation read it.
     */
    private var boundItem: AccoladePickerContent? = null
    /**
     * Scaled copy of the loaded image passed to the view model on tap. It stays null until the
     * image load for the bound item finishes.
     */
    private var cachedSelectionBitmap: Bitmap? = null
    /**
     * The current Glide target, kept so the next bind can clear its request.
     */
    private var imageLoadTarget: CustomTarget<Bitmap>? = null

    init {
        itemView.setOnClickListener {
            // The bitmap is null while the image is still loading, and the view model gets null in
            // that case.
            viewModel.onAccoladeItemTapped(boundItem!!, cachedSelectionBitmap)
        }
    }

    /**
     * Only the first payload is read; any payload other than the two selection values falls back
     * to a full bind.
     */
    override fun bind(content: PickerContent, payloads: MutableList<Any>) {
        if (payloads.isNotEmpty()) {
            when (payloads[0]) {
                AccoladesPickerAdapter.PAYLOAD.ITEM_SELECTED -> animateToSelectionState()
                AccoladesPickerAdapter.PAYLOAD.ITEM_DESELECTED -> animateToDeselectionState()
                else -> bind(content)
            }
        } else {
            bind(content)
        }
    }

    /**
     * Content that is not AccoladePickerContent throws, because the cell cannot display it.
     */
    override fun bind(content: PickerContent) {
        val accoladePickerContent = content as? AccoladePickerContent
            ?: throw RuntimeException("${AccoladeViewHolder::class.java.simpleName}: AccoladePickerContent required. Found ${content.javaClass.simpleName}")

        boundItem = accoladePickerContent

        with(content) {
            // With zero awards, the count text, avatar and background are all hidden.
            if (accolade.data.numAwarded > 0) {
                accoladeCountBackgroundView.visibility = View.VISIBLE
                accoladeCountTextView.apply {
                    // Clears padding left by an earlier +X bind of this recycled holder.
                    setPadding(0, 0, 0, 0)
                }
                if (accolade.isAwardedByCurrentUser) {
                    avatarView.visibility = View.VISIBLE
                    AvatarUtils.loadAvatar(avatarView, AvatarUtils.getAvatarUrl(ImgurApplication.component().imgurAuth().usernameSafe))
                    // Example: one award, given by the current user, shows only the avatar. With
                    // three awards the text reads as the plus string with 2, because the user's
                    // own award is shown by the avatar.
                    if (accolade.data.numAwarded == 1) {
                        accoladeCountTextView.visibility = View.GONE
                    } else {
                        accoladeCountTextView.apply {
                            text = itemView.resources.getString(R.string.accolade_plus__x, accolade.data.numAwarded - 1)
                            visibility = View.VISIBLE
                            setPadding(
                                plusXCountTextPadding,
                                0,
                                plusXCountTextPadding,
                                0
                            )
                        }
                    }
                } else {
                    // Example: five awards from other users show "5" and no avatar.
                    accoladeCountTextView.apply {
                        text = accolade.data.numAwarded.toString()
                        visibility = View.VISIBLE
                    }
                    avatarView.visibility = View.GONE
                }
            } else {
                accoladeCountTextView.visibility = View.GONE
                avatarView.visibility = View.GONE
                accoladeCountBackgroundView.visibility = View.GONE
            }

            // Clearing stops a late result for the previously bound item from overwriting this
            // image or the cache.
            imageLoadTarget?.let { Glide.with(itemView.context).clear(it) }
            // Reset so that a tap before the new load finishes never sends the previous item's
            // bitmap.
            cachedSelectionBitmap = null
            // Load the image, then cache a scaled copy of the bitmap for the selection view
            imageLoadTarget = Glide.with(itemView.context)
                .asBitmap()
                .load(accolade.data.imageUrl)
                .dontTransform()
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(object : CustomTarget<Bitmap>() {
                    // Runs on the main thread once the bitmap is decoded; it shows the image
                    // before building the cached copy.
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        accoladeImageView.setImageBitmap(resource)

                        // If the bitmap reports no config, the image is still shown but no
                        // selection copy is cached.
                        val config: Bitmap.Config = resource.config ?: return
                        // Make a mutable copy of the bitmap
                        val bitmap = resource.copy(config, true)

                        // Scaled to cachedBitmapSize on both axes with filtering, whatever the
                        // source dimensions are.
                        cachedSelectionBitmap = Bitmap.createScaledBitmap(
                            bitmap,
                            cachedBitmapSize,
                            cachedBitmapSize,
                            true
                        )
                    }

                    // Called when Glide clears the target, for example at the next bind, so the
                    // view stops showing the released bitmap.
                    override fun onLoadCleared(placeholder: Drawable?) {
                        accoladeImageView.setImageDrawable(placeholder)
                    }
                })

            // Cancelling does not run withEndAction, so the visibility of the gem and ribbon is
            // set explicitly below after the properties are reset to their rest values.
            listOf(accoladeSelectionGemView, selectionRibbonView, accoladeCountTextView, avatarView, accoladeCountBackgroundView)
                .forEach { it.animate().cancel() }
            accoladeSelectionGemView.scaleX = 1f
            accoladeSelectionGemView.scaleY = 1f
            selectionRibbonView.alpha = 1f
            accoladeCountTextView.translationY = 0f
            avatarView.translationY = 0f
            accoladeCountBackgroundView.translationY = 0f

            // When the view model has no selection value, a fallback whose selectedItemPosition is
            // -1 is compared instead.
            if ((viewModel.accoladeSelectionData.value ?: AccoladesPickerDialogViewModel.SelectionData(
                    -1,
                    -1
                )).selectedItemPosition == adapterPosition
            ) {
                accoladeSelectionGemView.visibility = View.VISIBLE
                selectionRibbonView.visibility = View.VISIBLE
            } else {
                // INVISIBLE rather than GONE, so the cell layout does not shift as selection
                // toggles.
                accoladeSelectionGemView.visibility = View.INVISIBLE
                selectionRibbonView.visibility = View.INVISIBLE
            }

            // Sets the name without animation; animateToSelectionState uses the animated variant.
            selectionRibbonView.setRibbonText(accolade.data.name)
        }
    }

    /**
     * Reverses animateToSelectionState: the gem shrinks to nothing, the count views return to
     * their rest offset, and the ribbon fades out.
     */
    private fun animateToDeselectionState() {
        val interpolator = FastOutSlowInInterpolator()

        with(accoladeSelectionGemView) {
            // The pivot at the centre makes the gem shrink toward its middle rather than its
            // corner.
            accoladeSelectionGemView.pivotX = accoladeSelectionGemView.width / 2f
            accoladeSelectionGemView.pivotY = accoladeSelectionGemView.height / 2f

            // Starts from full size, even if a select animation was still in progress.
            scaleX = 1f
            scaleY = 1f
            animate()
                .scaleX(0f)
                .scaleY(0f)
                .setDuration(ResourceConstants.getAnimDurationReallyShort().toLong())
                .setInterpolator(interpolator)
                .withEndAction {
                    // Hidden at the end, so the zero-scale gem also stays hidden after a later
                    // full bind resets its scale.
                    visibility = View.INVISIBLE
                }
        }

        // A translation of 0 returns the view to its bound position from
        // countSelectionTranslation.
        accoladeCountTextView
            .animate()
            .translationY(0f)
            .setInterpolator(interpolator)
            .setDuration(ResourceConstants.getAnimDurationReallyShort().toLong())
            .start()

        avatarView
            .animate()
            .translationY(0f)
            .setInterpolator(interpolator)
            .setDuration(ResourceConstants.getAnimDurationReallyShort().toLong())
            .start()

        accoladeCountBackgroundView
            .animate()
            .translationY(0f)
            .setInterpolator(interpolator)
            .setDuration(ResourceConstants.getAnimDurationReallyShort().toLong())
            .start()

        selectionRibbonView
            .animate()
            .alpha(0f)
            .setInterpolator(interpolator)
            .setDuration(ResourceConstants.getAnimDurationReallyShort().toLong())
            .withEndAction {
                // Hidden once the ribbon is transparent; a full bind restores alpha to 1.
                selectionRibbonView.visibility = View.INVISIBLE
            }
    }

    /**
     * Needs an earlier full bind, because the ribbon text comes from boundItem.
     */
    private fun animateToSelectionState() {
        val interpolator = FastOutSlowInInterpolator()

        // Made visible first so the ribbon's own animation can be seen.
        selectionRibbonView.visibility = View.VISIBLE

        with(accoladeSelectionGemView) {
            visibility = View.VISIBLE

            pivotX = accoladeSelectionGemView.width / 2f
            pivotY = accoladeSelectionGemView.height / 2f

            // Scale starts at 0 so the gem grows from its centre to full size.
            scaleX = 0f
            scaleY = 0f
            animate()
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(ResourceConstants.getAnimDurationReallyShort().toLong())
                .setInterpolator(interpolator)
                .start()
        }

        // Moves the count up by countSelectionTranslation, and the avatar and background follow
        // with the same values so they stay aligned.
        accoladeCountTextView
            .animate()
            .translationY(countSelectionTranslation)
            .setInterpolator(interpolator)
            .setDuration(ResourceConstants.getAnimDurationReallyShort().toLong())
            .start()

        avatarView
            .animate()
            .translationY(countSelectionTranslation)
            .setInterpolator(interpolator)
            .setDuration(ResourceConstants.getAnimDurationReallyShort().toLong())
            .start()

        accoladeCountBackgroundView
            .animate()
            .translationY(countSelectionTranslation)
            .setInterpolator(interpolator)
            .setDuration(ResourceConstants.getAnimDurationReallyShort().toLong())
            .start()

        // The ribbon takes the bound accolade's name and animates itself into view.
        selectionRibbonView.setRibbonTextAndAnimateIntoView(boundItem!!.accolade.data.name)
    }
}
