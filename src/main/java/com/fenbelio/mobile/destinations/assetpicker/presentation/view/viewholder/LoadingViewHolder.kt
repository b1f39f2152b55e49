/*
 * Shows a loading row in the asset picker list. Binding it to loading content asks the back-stack
 * scoped picker view model to load the page named by that content, so the load starts once the row
 * is bound.
 */
package com.fenbelio.mobile.destinations.assetpicker.presentation.view.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BackStackScopeViewModel
import com.fenbelio.mobile.databinding.ItemAssetPickerLoadingBinding
import com.fenbelio.mobile.destinations.assetpicker.presentation.AssetPickerViewModel
import com.fenbelio.mobile.destinations.assetpicker.presentation.model.AssetPickerContent
import com.fenbelio.mobile.destinations.assetpicker.presentation.model.LoadingContent

import org.koin.core.component.KoinComponent

class LoadingViewHolder(
    val bindings: ItemAssetPickerLoadingBinding
) : BaseViewHolder<AssetPickerContent>(bindings.root), KoinComponent {

    private val viewModel: AssetPickerViewModel by BackStackScopeViewModel(AssetPickerViewModel::class)

    /**
     * Other content types are ignored, not rejected. Each bind of LoadingContent calls
     * loadAssetsPage again, including a rebind of the same row.
     */
    override fun bind(content: AssetPickerContent) {
        if (content is LoadingContent) {
            viewModel.loadAssetsPage(content.page)
        }
    }

    companion object {
        fun buildViewHolder(parent: ViewGroup): LoadingViewHolder {
            val binding = ItemAssetPickerLoadingBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return LoadingViewHolder(binding)
        }
    }
}
