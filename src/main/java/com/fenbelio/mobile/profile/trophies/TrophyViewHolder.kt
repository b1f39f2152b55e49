/*
 * Shows one trophy row: bind fills the name, description and image from a ProfileTrophyContent and
 * stores the trophy, and the row's click listener later reads that stored trophy to open its link
 * inside the app.
 */
package com.fenbelio.mobile.profile.trophies

import com.bumptech.glide.Glide
import com.fenbelio.mobile.common.kotlin.scanForActivity
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder
import com.fenbelio.mobile.databinding.ItemTrophyBinding
import com.fenbelio.mobile.util.UrlRouter

class TrophyViewHolder(val binding: ItemTrophyBinding) : BaseViewHolder<ProfileDetailsContent>(binding.root) {
    /**
     * Set only by bind, so a click before any trophy is bound does nothing.
     */
    var boundItem: TrophyModel? = null

    init {
        itemView.setOnClickListener {
            boundItem?.dataLink?.let { link ->
                val context = itemView.context
                val activity = context.scanForActivity()

                // Nothing opens if the view's context has no activity or the router returns no
                // intent.
                activity?.let {
                    val intent = UrlRouter.getIntent(activity, UrlRouter.convertLinkToInternalUri(link))
                    if (intent != null) {
                        activity.startActivity(intent)
                    }
                }
            }
        }
    }

    override fun bind(trophyContent: ProfileDetailsContent) {
        if (trophyContent is ProfileTrophyContent) {
            val item = trophyContent.trophy
            boundItem = item
            binding.description.text = item.description
            binding.name.text = item.name
            Glide.with(itemView.context).load(item.imageUrl).into(binding.image)
        }
    }
}
