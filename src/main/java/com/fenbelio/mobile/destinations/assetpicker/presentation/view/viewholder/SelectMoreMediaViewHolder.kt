/*
 * Shows a fixed action tile in the asset picker that asks the hosting AssetPickerFragment to pick
 * more media when tapped. bind only verifies the content type, since the tile carries no data.
 */
package com.fenbelio.mobile.destinations.assetpicker.presentation.view.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment

import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder
import com.fenbelio.mobile.databinding.ItemNewMediaPickerActionBinding
import com.fenbelio.mobile.destinations.assetpicker.presentation.AssetPickerFragment
import com.fenbelio.mobile.destinations.assetpicker.presentation.model.AssetPickerContent
import com.fenbelio.mobile.destinations.assetpicker.presentation.model.SelectMoreMediaContent

class SelectMoreMediaViewHolder(
    val bindings: ItemNewMediaPickerActionBinding
) : BaseViewHolder<AssetPickerContent>(bindings.root) {

    init {
        // findFragment looks up the fragment from the view at tap time, so the view must then be
        // attached under an AssetPickerFragment for the cast to succeed.
        bindings.root.setOnClickListener {
            (bindings.root.findFragment<Fragment>() as AssetPickerFragment).pickMoreMedia()
        }
    }

    override fun bind(content: AssetPickerContent) {
        // Unlike the sibling holders, a type mismatch here throws IllegalArgumentException rather
        // than RuntimeException.
        if (content !is SelectMoreMediaContent) {
            throw IllegalArgumentException(
                "${SelectMoreMediaViewHolder::class.java.simpleName}: " +
                        "Expecting SelectMoreMediaContent, found ${content::class.java.simpleName}"
            )
        }
    }

    companion object {
        fun buildViewHolder(parent: ViewGroup): SelectMoreMediaViewHolder {
            val binding = ItemNewMediaPickerActionBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return SelectMoreMediaViewHolder(binding)
        }
    }
}
