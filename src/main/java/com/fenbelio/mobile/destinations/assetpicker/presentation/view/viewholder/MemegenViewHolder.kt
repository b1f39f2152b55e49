/*
 * Shows a fixed action tile in the asset picker that navigates to NavDestination.MEMEGEN when
 * tapped. The icon, label, background and click handling are all set up once in init. bind only
 * checks that the content is MemegenContent, since the tile has no per-item data.
 */
package com.fenbelio.mobile.destinations.assetpicker.presentation.view.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.kotlin.fromDpToPx
import com.fenbelio.mobile.common.kotlin.topPadding
import com.fenbelio.mobile.common.navigation.NavDestination
import com.fenbelio.mobile.common.navigation.NavSystem
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder
import com.fenbelio.mobile.databinding.ItemImagePickerActionBinding
import com.fenbelio.mobile.destinations.assetpicker.presentation.model.AssetPickerContent
import com.fenbelio.mobile.destinations.assetpicker.presentation.model.MemegenContent

import org.koin.core.component.KoinComponent

import kotlin.math.roundToInt

/**
 * Top padding in dp for the label view, which carries the icon as its top compound drawable. init
 * converts it to whole pixels.
 */
private const val TOP_PADDING_FOR_ICON_AND_TEXT_DP = 12

class MemegenViewHolder(
    val bindings: ItemImagePickerActionBinding
) : BaseViewHolder<AssetPickerContent>(bindings.root), KoinComponent {

    init {
        val context = itemView.context

        val drawable = ContextCompat.getDrawable(context, R.drawable.ic_smiley_face)!!
        val textColor = ContextCompat.getColor(context, R.color.assetPickerActionItemColor)

        // setCompoundDrawables draws the drawable with the bounds it already has. The bounds must
        // be set to the intrinsic size first, or the icon would not show at its natural size.
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)

        bindings.name.setCompoundDrawables(null, drawable, null, null)
        bindings.name.text = context.getString(R.string.clipsedit_meme)
        bindings.root.setBackgroundColor(textColor)

        bindings.root.setOnClickListener {
            navigateToMemegen()
        }

        bindings.name.topPadding = TOP_PADDING_FOR_ICON_AND_TEXT_DP.fromDpToPx().roundToInt()
    }

    override fun bind(content: AssetPickerContent) {
        if (content !is MemegenContent) {
            throw RuntimeException(
                "${MemegenViewHolder::class.java.simpleName}: Expecting MemegenContent, found ${content::class.java.simpleName}"
            )
        }
    }


    /**
     * Resolves NavSystem from Koin at tap time instead of holding a reference, then builds and
     * executes the navigation request.
     */
    private fun navigateToMemegen() {
        (getKoin().get<NavSystem>() as NavSystem)
            .navigateTo(NavDestination.MEMEGEN)
            .executeNavRequest()
    }

    companion object {
        fun buildViewHolder(parent: ViewGroup): MemegenViewHolder {
            val binding = ItemImagePickerActionBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return MemegenViewHolder(binding)
        }
    }

}
