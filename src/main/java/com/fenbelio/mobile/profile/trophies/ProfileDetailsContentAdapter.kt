/*
 * Maps a flat item list to bio, trophies-header and trophy rows. The view type is chosen from each
 * item's class and then decides which holder is inflated.
 */
package com.fenbelio.mobile.profile.trophies

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder
import com.fenbelio.mobile.databinding.ItemProfileBioBinding
import com.fenbelio.mobile.databinding.ItemProfileTrophiesHeaderBinding
import com.fenbelio.mobile.databinding.ItemTrophyBinding

/**
 * The profile's details list (written from ProfileLegacyDestinationFragment, which sets items to
 * the bio, the trophies header and one entry per trophy). Waits with TrophyViewHolder on UrlRouter.
 */
class ProfileDetailsContentAdapter : RecyclerView.Adapter<BaseViewHolder<ProfileDetailsContent>>() {

    /**
     * The list is typed as Any, but onBindViewHolder casts every element to ProfileDetailsContent.
     * Any other element throws ClassCastException when it is bound.
     */
    var items: List<Any> = emptyList()
        set(value) {
            field = value
            // Setting a new list redraws every row; no per-item diff is made.
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int = items.size

    /**
     * Every item that is neither the bio nor the header falls to TYPE_TROPHY, so the trophy holder
     * receives all other items.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is ProfileBioContent -> TYPE_BIO
        is ProfileTrophyHeaderContent -> TYPE_TROPHY_HEADER
        else -> TYPE_TROPHY
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<ProfileDetailsContent> {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_BIO -> ProfileBioViewHolder(ItemProfileBioBinding.inflate(inflater, parent, false))
            TYPE_TROPHY_HEADER -> ProfileTrophyHeaderViewHolder(ItemProfileTrophiesHeaderBinding.inflate(inflater, parent, false))
            else -> TrophyViewHolder(ItemTrophyBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder<ProfileDetailsContent>, position: Int) {
        // The bound item is the one at the holder's position, and its view type was already chosen
        // from that same item.
        holder.bind(items[position] as ProfileDetailsContent)
    }

    private companion object {
        /**
         * These ids only need to be distinct from each other; they stay private to this adapter.
         */
        const val TYPE_BIO = 0
        const val TYPE_TROPHY_HEADER = 1
        const val TYPE_TROPHY = 2
    }
}
