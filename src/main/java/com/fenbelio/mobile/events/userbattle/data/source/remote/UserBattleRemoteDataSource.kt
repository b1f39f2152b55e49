/*
 * Implements the battle data source on top of UserBattleApi. Each method calls one endpoint, turns
 * its response into a Result with mapToResult, then builds domain models inside mapCatching. An
 * exception thrown while mapping, such as a failed non-null assertion, therefore becomes a failed
 * Result. The class keeps no state beyond the api reference, so calls need no particular order.
 */
package com.fenbelio.mobile.events.userbattle.data.source.remote

import com.fenbelio.mobile.common.kotlin.mapToResult
import com.fenbelio.mobile.events.userbattle.data.UserBattleData
import com.fenbelio.mobile.events.userbattle.data.UserBattleEvent
import com.fenbelio.mobile.events.userbattle.data.UserBattleTeam
import com.fenbelio.mobile.events.userbattle.data.source.PostUserBattleData
import com.fenbelio.mobile.events.userbattle.data.source.UserBattleDataSource
import com.fenbelio.mobile.events.userbattle.data.source.remote.api.UserBattleApi
import com.fenbelio.mobile.events.userbattle.data.source.remote.api.UserBattleInteractApiModel

class UserBattleRemoteDataSource(
    val api: UserBattleApi
) : UserBattleDataSource {

    override suspend fun fetchPostData(postId: String): Result<PostUserBattleData> {
        // The postId comes from the argument, not the response. A null body or null counts fall
        // back to 0.
        return api.getPostData(postId).mapToResult().mapCatching { response ->
            PostUserBattleData(
                postId = postId,
                totalInteractionsCount = response?.count ?: 0,
                remainingInteractionsForUser = response?.userRemainingCount ?: 0
            )
        }
    }

    // Succeeds with null when the response carries no event metadata.
    override suspend fun fetchUserData(): Result<UserBattleData?> {
        return api.getUserData().mapToResult().mapCatching { response ->
            val teams = response?.teams?.map {
                UserBattleTeam(
                    id = it.id!!,
                    name = it.name!!,
                    iconUrl = it.iconUrl!!,
                    score = it.score!!,
                    color = it.color!!,
                    gradient = it.gradient!!.split(",")
                )

            } ?: listOf()
            // Null metadata gives a null event, but metadata that is present with any null field
            // fails the call.
            val event = response?.metadata?.let { metadata ->
                UserBattleEvent(
                    modalBgUrl = metadata.modalBgUrl!!,
                    modalSubtitle = metadata.modalSubtitle!!,
                    modalDefeatText = metadata.modalDefeatText!!,
                    modalVictoryText = metadata.modalVictoryText!!,
                    scoreHeaderIconUrl = metadata.scoreHeaderIconUrl!!,
                    interactionIconUrl = metadata.interactionIconUrl!!,
                    animationImages = metadata.eventImages!!.split(","),
                    eventName = metadata.eventName!!
                )
            }
            if (event != null) {
                UserBattleData(
                    userTeam = teams.firstOrNull { response.userTeam == it.id },
                    teams = teams,
                    eventData = event,
                )
            } else {
                null
            }
        }
    }

    override suspend fun interactWithPost(
        postId: String,
        numberOfInteractions: Int
    ): Result<Boolean> {
        return api.interactWithPost(
            postId = postId,
            request = UserBattleInteractApiModel(numberOfInteractions)
        ).mapToResult().mapCatching {
            // The response body is ignored, so a successful call always yields true and never
            // false.
            true
        }
    }
}
