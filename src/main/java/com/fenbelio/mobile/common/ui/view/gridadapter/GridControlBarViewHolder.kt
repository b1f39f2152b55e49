/*
 * Inflates and binds the full-width control bar row at the top of the Spaces grid, passing sort
 * and content-control taps to an optional grid callback. buildViewHolder inflates the layout
 * without attaching it to the parent, init wires both click listeners once per holder, and bind
 * ignores its model and reads the sort label from the callback.
 */
package com.fenbelio.mobile.common.ui.view.gridadapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder
import com.fenbelio.mobile.databinding.ItemGridControlBarBinding
import com.fenbelio.mobile.util.CrashlyticsUtils

/**
 * Super basic VH for the Spaces grid control bar
 *
 * Implementation supports binding view model = null
 */
class GridControlBarViewHolder(
    itemView: View,
    val binding: ItemGridControlBarBinding,
    val callback: GridAdapter.SpacesGridViewCallback?
) : BaseViewHolder<Any>(itemView) {

    companion object {
        fun buildViewHolder(
            parent: ViewGroup,
            callback: GridAdapter.SpacesGridViewCallback?
        ): GridControlBarViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = ItemGridControlBarBinding.inflate(inflater, parent, false)

            return GridControlBarViewHolder(binding.root, binding, callback)
        }
    }

    init {
        // A missing callback is reported rather than thrown in release builds; the holder still
        // works, but taps do nothing and the sort label stays empty.
        if (callback == null) {
            CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(
                "Enabled Spaces require NonNull GridAdapter.SpacesGridViewCallback"
            )
        }

        binding.tvSort.setOnClickListener {
            callback?.onSortClicked()
        }
        binding.contentControl.setOnClickListener {
            callback?.onContentControlClicked()
        }
    }

    override fun bind(viewModel: Any?) {
        // The cast assumes the RecyclerView uses StaggeredGridLayoutManager; full span makes the
        // bar stretch across every column instead of sitting in one.
        val layoutParams = itemView.layoutParams
        (layoutParams as StaggeredGridLayoutManager.LayoutParams).isFullSpan = true

        // The label is read again on every bind, so a changed sortOrder only shows after this item
        // is rebound; a null callback or sortOrder gives empty text.
        binding.tvSort.text = callback?.sortOrder ?: ""
    }
}
