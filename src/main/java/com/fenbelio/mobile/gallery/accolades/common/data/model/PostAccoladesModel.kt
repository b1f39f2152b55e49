/*
 * Converts a nullable API response into a non-null model of a post's accolades. It holds the
 * user's award allowance, the time left until that allowance reloads, and the available accolades
 * with how many each post received. fromApiModel builds the user part first, then a count map that
 * the accolade list reads. Missing counts fall back to zero; missing ids, names or descriptions
 * throw.
 */
package com.fenbelio.mobile.gallery.accolades.common.data.model

import com.fenbelio.mobile.gallery.accolades.common.data.api.model.response.PostAccoladesApiModel
import com.fenbelio.mobile.newpostdetail.detail.data.model.postmeta.AccoladeModel
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

private const val NUM_MINUTES_IN_AN_HOUR = 60
/**
 * The pattern needs an offset such as Z or +02:00; a timer_reset string without one makes parse
 * throw DateTimeParseException.
 */
private const val TIME_PATTERN = "yyyy-MM-dd'T'HH:mm:ssXXX"

data class PostAccoladesModel(
    val postId: String,
    val user: UserAccoladesModel,
    val accolades: List<AccoladeModel> // accolades available for this post
) {
    companion object {
        /**
         * Takes a [PostAccoladesApiModel] and emits the corresponding [PostAccoladesModel].
         */
        fun fromApiModel(apiModel: PostAccoladesApiModel): PostAccoladesModel {
            // A missing post id throws NullPointerException here, before any part of the model is
            // built.
            val postId = apiModel.id!!
            val timeFormatter = DateTimeFormatter.ofPattern(TIME_PATTERN)
            // A missing user or accolades block counts as zero allowance, so isEmeraldUser becomes
            // false.
            val allowedAccoladeCount = apiModel.user?.accolades?.total ?: 0
            val remainingAccoladeCount = apiModel.user?.accolades?.remaining ?: 0
            val hourDifference: Long
            val minuteDifference: Long

            val timerReset = apiModel.user?.accolades?.timer_reset
            if (timerReset != null) {
                val resolveDate = OffsetDateTime.parse(apiModel.user!!.accolades!!.timer_reset, timeFormatter)
                    .withOffsetSameInstant(ZoneOffset.UTC).toInstant()
                val nowDate = OffsetDateTime.now().withOffsetSameInstant(ZoneOffset.UTC).toInstant()

                // HOURS.between truncates, and both values are negative if the reset time has
                // passed. Example: a reset 2h35m ahead gives 2 hours and 155 - 120 = 35 minutes.
                hourDifference = ChronoUnit.HOURS.between(nowDate, resolveDate)
                minuteDifference =
                    ChronoUnit.MINUTES.between(nowDate, resolveDate) - hourDifference * NUM_MINUTES_IN_AN_HOUR
            } else {
                // With no reset time, the reload countdown reads 0h 0m.
                hourDifference = 0
                minuteDifference = 0
            }

            val userAccoladesModel = UserAccoladesModel(
                isEmeraldUser = allowedAccoladeCount > 0,
                remainingAccoladesToAward = remainingAccoladeCount.toInt(),
                totalAccoladesUserCanAward = (apiModel.user?.accolades?.total ?: 0).toInt(),
                accoladePostId = postId,
                selectedAccoladeId = apiModel.user?.accolades?.accoladeId,
                hoursUntilReload = hourDifference,
                minutesUntilReload = minuteDifference
            )

            // Keys go through toLong so each accolade's id can look up its count; a non-numeric
            // key throws.
            val accoladeCounts = apiModel.post?.accoladesCounts?.entries?.associate {
                it.key.toLong() to it.value.toInt()
            } ?: emptyMap()

            // Every listed accolade is marked available. An accolade with no count entry shows 0,
            // and a missing image becomes an empty string.
            val accoladeModels: List<AccoladeModel> =
                apiModel.accolades?.available?.map { accoladeModel ->
                    AccoladeModel(
                        id = accoladeModel.id!!,
                        name = accoladeModel.name!!,
                        description = accoladeModel.description!!,
                        imageUrl = accoladeModel.imageUrl?: "",
                        postId = postId,
                        isAvailable = true,
                        numAwarded = accoladeCounts[accoladeModel.id!!] ?: 0
                    )
                } ?: emptyList()

            return PostAccoladesModel(
                postId = postId,
                user = userAccoladesModel,
                accolades = accoladeModels
            )
        }
    }
}
