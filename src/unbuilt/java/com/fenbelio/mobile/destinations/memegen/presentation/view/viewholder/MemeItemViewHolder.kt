package com.fenbelio.mobile.destinations.memegen.presentation.view.viewholder

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BackStackScopeViewModel
import com.fenbelio.mobile.databinding.ItemMemeItemBinding
import com.fenbelio.mobile.destinations.memegen.presentation.view.MemeItemContent
import com.fenbelio.mobile.destinations.memegen.presentation.view.MemegenSelectionContent
import com.fenbelio.mobile.destinations.memegen.presentation.viewmodel.MemegenViewModel
import j1.d
import org.koin.core.component.KoinComponent

internal class MemeItemViewHolder(
    private val bindings: ItemMemeItemBinding
) : MemegenCornerRoundingViewHolder(bindings), KoinComponent {

    private val viewModel by BackStackScopeViewModel(MemegenViewModel::class)
    /**
     * Holds the most recent bind, so the single listener set in init always acts on whatever
     * content the recycled holder shows now.
     */
    private var boundContent: MemeItemContent? = null
    /**
     * One transparent placeholder per holder. It replaces the previous thumbnail while the new one
     * loads, so a recycled holder does not briefly show the old meme.
     */
    private val placeholderDrawable = ColorDrawable(Color.TRANSPARENT)

    init {
        itemView.setOnClickListener {
            val memeData = boundContent?.memeData!!
            viewModel.onUserSelectedMemeImage(memeData)
        }
    }

    override fun bind(content: MemegenSelectionContent) {
        super.bind(content)
        // For other content types, boundContent and the image stay unchanged. The base bind above
        // still applies the corner rounding.
        if (content !is MemeItemContent) return
        boundContent = content
        bindings.apply {
            Glide.with(itemView)
                .load(content.memeData.thumbnailUrl)
                .placeholder(placeholderDrawable)
                .e()
                .transition(d.n())
                .into(memeImageView)
        }
    }

    companion object {
        fun buildViewHolder(parent: ViewGroup): MemeItemViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            // attachToRoot is false because the RecyclerView attaches the item view itself.
            val binding = ItemMemeItemBinding.inflate(layoutInflater, parent, false)
            return MemeItemViewHolder(binding)
        }
    }
}
