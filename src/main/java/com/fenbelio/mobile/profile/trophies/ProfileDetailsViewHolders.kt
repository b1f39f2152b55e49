package com.fenbelio.mobile.profile.trophies

import android.view.View
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder
import com.fenbelio.mobile.databinding.ItemProfileBioBinding
import com.fenbelio.mobile.databinding.ItemProfileTrophiesHeaderBinding

/**
 * The bio row of the profile's details list; a profile with no bio shows no row text.
 */
class ProfileBioViewHolder(val binding: ItemProfileBioBinding) : BaseViewHolder<ProfileDetailsContent>(binding.root) {
    override fun bind(item: ProfileDetailsContent) {
        if (item is ProfileBioContent) {
            binding.bio.text = item.bio.orEmpty()
            binding.bio.visibility = if (item.bio.isNullOrBlank()) View.GONE else View.VISIBLE
        }
    }
}

/**
 * The trophies header; its empty message shows when the profile has no trophies.
 */
class ProfileTrophyHeaderViewHolder(val binding: ItemProfileTrophiesHeaderBinding) : BaseViewHolder<ProfileDetailsContent>(binding.root) {
    override fun bind(item: ProfileDetailsContent) {
        if (item is ProfileTrophyHeaderContent) {
            binding.trophiesEmpty.visibility = if (item.hasTrophies) View.GONE else View.VISIBLE
        }
    }
}
