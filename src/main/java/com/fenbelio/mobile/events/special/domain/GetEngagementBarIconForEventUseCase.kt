/*
 * Maps a vote button and its pressed state to an event icon URL from the community event settings.
 * It returns null when no custom icon applies. Each call reads the current settings and picks the
 * upvote, downvote or meh-vote entry.
 */
package com.fenbelio.mobile.events.special.domain

import com.fenbelio.mobile.engine.configuration.Config
import com.fenbelio.mobile.engine.configuration.ConfigData
import com.fenbelio.mobile.engine.configuration.remoteconfig.model.CommunityEventSettings
import com.fenbelio.mobile.newpostdetail.detail.data.model.Vote
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class GetEngagementBarIconForEventUseCase : KoinComponent {
    /**
     * Only the holder is resolved at construction. Its value is read again on every invoke.
     */
    private val communityEventSettings: ConfigData<CommunityEventSettings> =
        get<Config>().get(Config.COMMUNITY_EVENT_SETTINGS)

    operator fun invoke(voteType: Vote, isActive: Boolean): String? {
        val engagementBarIconTransformation =
            communityEventSettings.value.engagementBarIconTransformation
        when (voteType) {
            Vote.UPVOTE -> {
                // Only an explicit false disables the icon. A null flag or a missing entry falls
                // through, so the lookup returns whichever URL is set, or null.
                if (engagementBarIconTransformation?.upvoteIcon?.isEnabled == false) return null
                if (isActive) {
                    return engagementBarIconTransformation?.upvoteIcon?.iconActiveUrl
                } else {
                    return engagementBarIconTransformation?.upvoteIcon?.iconInactiveUrl
                }
            }

            Vote.DOWNVOTE -> {
                if (engagementBarIconTransformation?.downvoteIcon?.isEnabled == false) return null
                if (isActive) {
                    return engagementBarIconTransformation?.downvoteIcon?.iconActiveUrl
                } else {
                    return engagementBarIconTransformation?.downvoteIcon?.iconInactiveUrl
                }
            }

            Vote.MEHVOTE -> {
                if (engagementBarIconTransformation?.mehVoteIcon?.isEnabled == false) return null
                if (isActive) {
                    return engagementBarIconTransformation?.mehVoteIcon?.iconActiveUrl
                } else {
                    return engagementBarIconTransformation?.mehVoteIcon?.iconInactiveUrl
                }
            }
            else -> null
        }
        // Any other Vote value reaches this line, because the when is a statement and its else
        // result is dropped.
        return null
    }

}
