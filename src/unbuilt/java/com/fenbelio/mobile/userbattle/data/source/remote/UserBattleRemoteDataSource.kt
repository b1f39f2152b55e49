/*
 * Implements the user battle data source over a remote API. Each call converts the API response
 * with mapToResult and then builds domain models inside mapCatching. Because the mapping runs in
 * mapCatching, a missing required field that trips a !! assertion becomes a failed Result rather
 * than a thrown exception. User data yields a battle only when event metadata is present, while
 * posts fall back to zero counts.
 */
package com.fenbelio.mobile.userbattle.data.source.remote

import com.fenbelio.mobile.common.kotlin.mapToResult
import com.fenbelio.mobile.userbattle.data.UserBattleData
import com.fenbelio.mobile.userbattle.data.UserBattleEvent
import com.fenbelio.mobile.userbattle.data.UserBattleTeam
import com.fenbelio.mobile.userbattle.data.source.PostUserBattleData
import com.fenbelio.mobile.userbattle.data.source.UserBattleDataSource
import com.fenbelio.mobile.userbattle.data.source.remote.api.UserBattleApi
import com.fenbelio.mobile.userbattle.data.source.remote.api.UserBattleInteractApiModel

class UserBattleRemoteDataSource(val api: UserBattleApi) : UserBattleDataSource {
    /**
     * postId comes from the argument, not the response, and a null payload or field gives zero
     * counts.
     */
    override suspend fun fetchPostData(postId: String): Result<PostUserBattleData> = api.getPostData(postId)
        .mapToResult()
        .mapCatching { postData ->
            PostUserBattleData(
                postId = postId,
                totalInteractionsCount = postData?.count ?: 0,
                remainingInteractionsForUser = postData?.userRemainingCount ?: 0
            )
        }

    /**
     * Null teams gives an empty list, and a gradient "a,b" splits into ["a", "b"].
     */
    override suspend fun fetchUserData(): Result<UserBattleData?> = api.getUserData()
        .mapToResult()
        .mapCatching { userData ->
            val teams = userData?.teams?.map { team ->
                UserBattleTeam(id = team.id!!,
                    name = team.name!!,
                    iconUrl = team.iconUrl!!,
                    score = team.score!!,
                    color = team.color!!,
                    gradient = team.gradient!!.split(","))
            } ?: listOf()

            val eventModel = userData?.metadata?.let { metadata ->
                UserBattleEvent(modalBgUrl = metadata.modalBgUrl!!,
                    modalSubtitle = metadata.modalSubtitle!!,
                    modalDefeatText = metadata.modalDefeatText!!,
                    modalVictoryText = metadata.modalVictoryText!!,
                    scoreHeaderIconUrl = metadata.scoreHeaderIconUrl!!,
                    interactionIconUrl = metadata.interactionIconUrl!!,
                    animationImages = metadata.eventImages!!.split(","),
                    eventName = metadata.eventName!!)
            }

            // Without event metadata there is no battle data; the user's team may still be unknown
            if (eventModel != null) {
                // The first team whose id equals userTeam is taken, and a null or unmatched
                // userTeam leaves the user's team null.
                val userTeamModel = teams.find { team ->
                    team.id == userData?.userTeam
                }

                UserBattleData(
                    userTeam = userTeamModel, teams = teams, eventData = eventModel
                )
            } else {
                null
            }
        }

    /**
     * The response body is discarded, so any successful result maps to true and failures pass
     * through unchanged.
     */
    override suspend fun interactWithPost(postId: String, numberOfInteractions: Int): Result<Boolean> = api.interactWithPost(
        postId, UserBattleInteractApiModel(interactions = numberOfInteractions)
    ).mapToResult()
        .mapCatching { true }
}
