/*
 * Maps config reward names to types, each carrying an icon drawable.
 */
package com.fenbelio.mobile.aprilfools.model

import androidx.annotation.DrawableRes
import com.fenbelio.mobile.R

enum class RewardType(@DrawableRes val drawableRes: Int) {
    EMERALD(R.drawable.ic_emerald),
    MEH_VOTE(R.drawable.ic_mehvote),
    UPVOTES(R.drawable.ic_multi_upvote),
    /**
     * UNKNOWN reuses the emerald icon, so unrecognised rewards still get a drawable.
     */
    UNKNOWN(R.drawable.ic_emerald);

    companion object {
        /**
         * Matching ignores case, so "Emerald" gives EMERALD.
         */
        fun fromName(name: String): RewardType = when (name.lowercase()) {
            "emerald" -> EMERALD
            "mehvote" -> MEH_VOTE
            "upvotes" -> UPVOTES
            else -> UNKNOWN
        }
    }
}
