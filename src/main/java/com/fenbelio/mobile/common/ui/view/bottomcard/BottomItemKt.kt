/*
 * Builds three list adapter delegates with the AdapterDelegates view-binding DSL, each turning one
 * item type (BaseDivider, BaseItem or BaseTitle) from a List<Any> into its own inflated row
 * layout. An adapter that registers them picks a delegate by the runtime type of each entry. The
 * BaseItem delegate does most of the work, filling text, colors, icons, padding and visibility on
 * every bind.
 */
package com.fenbelio.mobile.common.ui.view.bottomcard

import android.annotation.SuppressLint
import android.view.View
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.fenbelio.mobile.databinding.ItemBottomDividerBinding
import com.fenbelio.mobile.databinding.ItemBottomSheetBinding
import com.fenbelio.mobile.databinding.ItemBottomTitleBinding

/**
 * Matches entries that are BaseDivider; the layout is shown as inflated, and nothing is bound per
 * item.
 */
internal fun baseDividerDelegate(): AdapterDelegate<List<Any>> =
    adapterDelegateViewBinding<BaseDivider, Any, ItemBottomDividerBinding>(
        { layoutInflater, root -> ItemBottomDividerBinding.inflate(layoutInflater, root, false) }
    ) {
        // no additional configuration required
    }

/**
 * Every branch in bind resets each view property it may have set earlier, because a recycled row
 * still holds the previous item's text, colors, icons, padding and visibility.
 */
@SuppressLint("ResourceType")
internal fun baseItemDelegate(): AdapterDelegate<List<Any>> =
    adapterDelegateViewBinding<BaseItem, Any, ItemBottomSheetBinding>(
        { layoutInflater, root -> ItemBottomSheetBinding.inflate(layoutInflater, root, false) }
    ) {
        // Read once when the holder is created, before any bind, so items with a null textColor
        // get the layout's original color list back; reading it inside bind could pick up a color
        // set for an earlier item.
        val defaultTextColors = binding.textView.textColors
        bind {
            // Replaced on each bind so a click runs the onClick of the item now shown, not the one
            // the row held before.
            itemView.setOnClickListener { item.onClick.invoke() }

            binding.textView.text = item.text
            // Relative variant: the "left" drawable goes to the start side and the "right" one to
            // the end side, so they swap in right-to-left layouts; passing null clears drawables
            // from a previous item.
            binding.textView.setCompoundDrawablesRelativeWithIntrinsicBounds(item.textDrawableLeft, null, item.textDrawableRight, null)
            item.textColor?.let {
                binding.textView.setTextColor(it)
            } ?: binding.textView.setTextColor(defaultTextColors)
            if (item.description != null) {
                binding.descriptionTextView.visibility = View.VISIBLE
                binding.descriptionTextView.text = item.description
                item.descriptionColor?.let {
                    binding.descriptionTextView.setTextColor(it)
                } ?: binding.descriptionTextView.run { visibility = View.GONE }
            } else {
                binding.descriptionTextView.visibility = View.GONE
            }

            // Copied into locals so the null checks smart-cast; when both are set, the resource id
            // wins over the drawable.
            val leftIconResId = item.leftIconResId
            val leftIconDrawable = item.leftIconDrawable
            if (leftIconResId != null) {
                binding.leftImage.setImageResource(leftIconResId)
                if (item.shouldApplyColorFilter) {
                    binding.leftImage.setColorFilter(getColor(2131099751))
                } else {
                    binding.leftImage.clearColorFilter()
                }
                // leftIconPadding is used as a dimension resource id; a positive id is resolved
                // with getDimensionPixelSize and applied to all four sides (e.g. a dimension of
                // 8px gives 8px each side), while zero, negative or null resets the padding to 0.
                item.leftIconPadding?.run {
                    when {
                        this > 0 -> context.resources.getDimensionPixelSize(this).run {
                                binding.leftImage.setPadding(
                                    this,
                                    this,
                                    this,
                                    this
                                )
                            }

                        else -> binding.leftImage.setPadding(0, 0, 0, 0)
                    }
                } ?: binding.leftImage.setPadding(0, 0, 0, 0)
                binding.leftImage.visibility = View.VISIBLE
            } else if (leftIconDrawable != null) {
                binding.leftImage.setImageDrawable(leftIconDrawable)
                if (item.shouldApplyColorFilter) {
                    binding.leftImage.setColorFilter(getColor(2131099751))
                } else {
                    binding.leftImage.clearColorFilter()
                }
                binding.leftImage.visibility = View.VISIBLE
                item.leftIconPadding?.run {
                    when {
                        this > 0 -> context.resources.getDimensionPixelSize(this).run {
                                binding.leftImage.setPadding(
                                    this,
                                    this,
                                    this,
                                    this
                                )
                            }

                        else -> binding.leftImage.setPadding(0, 0, 0, 0)
                    }
                } ?: binding.leftImage.setPadding(0, 0, 0, 0)
            } else {
                // INVISIBLE keeps the image's space, so the text stays at the same position on
                // rows with and without a left icon.
                binding.leftImage.visibility = View.INVISIBLE
            }

            val rightIconResId = item.rightIconResId
            val rightIconDrawable = item.rightIconDrawable
            // Same resource-before-drawable order as the left icon, but a resource icon always has
            // its color filter cleared; only a drawable icon is tinted when shouldApplyColorFilter
            // is true.
            if (rightIconResId != null) {
                binding.rightImage.setImageResource(rightIconResId)
                binding.rightImage.clearColorFilter()
                binding.rightImage.visibility = View.VISIBLE
            } else if (rightIconDrawable != null) {
                binding.rightImage.setImageDrawable(rightIconDrawable)
                if (item.shouldApplyColorFilter) {
                    binding.rightImage.setColorFilter(getColor(2131099751))
                } else {
                    binding.rightImage.clearColorFilter()
                }
                binding.rightImage.visibility = View.VISIBLE
            } else {
                binding.rightImage.visibility = View.INVISIBLE
            }

            if (item.selected) {
                binding.selectedIcon.visibility = View.VISIBLE
                TODO("You have to update selectedIcon with image in xml")
            } else {
                binding.selectedIcon.visibility = View.INVISIBLE
            }
        }
    }

/**
 * Matches BaseTitle entries and only sets the title text; no click handling is attached.
 */
internal fun baseTitleDelegate(): AdapterDelegate<List<Any>> =
    adapterDelegateViewBinding<BaseTitle, Any, ItemBottomTitleBinding>(
        { layoutInflater, root -> ItemBottomTitleBinding.inflate(layoutInflater, root, false) }
    ) {
        bind {
            binding.title.text = item.title
        }
    }
