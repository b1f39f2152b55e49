/*
 * Turns a post-meta API response into a domain model of the post's statistics, its accolades and
 * the current user's state toward the post. fromApiModel is the public entry point. It reads the
 * post id, then builds the post part (counts, comment points and accolades) and the user part
 * (followed tags, comment votes, accolade allowance and reload countdown) from the same response.
 * Missing counts default to 0 and missing flags default to false. The id and the required accolade
 * fields go through !!, so a null there throws a NullPointerException.
 */
package com.fenbelio.mobile.newpostdetail.detail.data.model.postmeta

import com.fenbelio.mobile.newpostdetail.detail.data.api.model.response.PostMetaApiModel
import com.fenbelio.mobile.newpostdetail.detail.data.model.Vote
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

/**
 * Parses timer_reset as a date-time with an offset, for example 2h ahead written with +02:00 or Z.
 */
private const val TIME_PATTERN = "yyyy-MM-dd'T'HH:mm:ssXXX"
private const val NUM_MINUTES_IN_AN_HOUR: Int = 60

data class PostMetaModel(
    val postId: String,
    val post: PostMetaPostModel,
    val user: PostMetaUserModel,
) {
    /**
     * Both flags come from the single userVote value, so isUpvoted and isDownvoted are never both
     * true.
     */
    val isUpvoted: Boolean
        get() = this.user.userVote === Vote.UPVOTE

    val isDownvoted: Boolean
        get() = this.user.userVote === Vote.DOWNVOTE

    companion object {

        /**
         * Pairs each available accolade with its award count. Count-map keys are converted to Long
         * so that they match accolade ids. An id missing from the map gets 0, and counts for
         * accolades that are not in the available list are dropped.
         */
        private fun getAccoladesListFromApiModel(apiModel: PostMetaApiModel): List<AccoladeModel> {
            val accoladeCountMap: MutableMap<Long, Int> = HashMap()
            val accoladesCountsEntrySet = apiModel.post?.accoladesCounts?.entries
            if (accoladesCountsEntrySet != null) {
                for ((key, value) in accoladesCountsEntrySet) {
                    accoladeCountMap[key.toLong()] = value.toInt()
                }
            }
            val result: MutableList<AccoladeModel> = ArrayList()

            // A null accolade block gives an empty list. A null id, name, description, imageUrl or
            // post id throws through !!.
            apiModel.accolades?.available?.forEach {
                result.add(
                    AccoladeModel(
                        id = it.id!!,
                        name = it.name!!,
                        description = it.description!!,
                        imageUrl = it.imageUrl!!,
                        postId = apiModel.id!!,
                        isAvailable = true,
                        numAwarded = accoladeCountMap[it.id!!] ?: 0
                    )
                )
            }

            return result
        }

        private fun getPostModelFromApiModel(apiModel: PostMetaApiModel): PostMetaPostModel {
            // Create the comment points list
            val commentPointsDataList: MutableList<CommentPointsModel> = mutableListOf()
            // Each entry becomes one CommentPointsModel in the map's iteration order. A missing
            // map leaves the list empty.
            val commentPointsEntrySet = apiModel.post?.commentPoints?.entries
            if (commentPointsEntrySet != null) {
                for ((key, value) in commentPointsEntrySet) {
                    commentPointsDataList.add(
                        CommentPointsModel(
                            commentId = key,
                            numPoints = value.toInt(),
                        )
                    )
                }
            }
            val commentMetaModel = PostMetaCommentMetaModel(commentPointsDataList)
            // A missing post block or a missing count field gives 0.
            val numViews = apiModel.post?.viewCount?.toInt() ?: 0
            val numUpvotes = apiModel.post?.upvoteCount?.toInt() ?: 0
            val numDownvotes = apiModel.post?.downvoteCount?.toInt() ?: 0
            val numPoints = apiModel.post?.pointCount?.toInt() ?: 0
            val numFavorites = apiModel.post?.favoriteCount?.toInt() ?: 0
            val numComments = apiModel.post?.commentCount?.toInt() ?: 0

            val accoladesList = getAccoladesListFromApiModel(apiModel)

            return PostMetaPostModel(
                numViews = numViews,
                numUpvotes = numUpvotes,
                numDownvotes = numDownvotes,
                numPoints = numPoints,
                numFavorites = numFavorites,
                numComments = numComments,
                commentMeta = commentMetaModel,
                accolades = accoladesList
            )
        }

        private fun getUserModelFromApiModel(apiModel: PostMetaApiModel): PostMetaUserModel {
            val formatter = DateTimeFormatter.ofPattern(TIME_PATTERN)
            var timerResetHours: Long = 0
            var timerResetMins: Long = 0
            // The countdown is computed only when a reset time is present. Otherwise hours and
            // minutes stay 0.
            if (apiModel.user?.accolades?.timer_reset != null) {
                val date = OffsetDateTime.parse(apiModel.user!!.accolades!!.timer_reset, formatter)
                    .withOffsetSameInstant(ZoneOffset.UTC)
                val currentDate = OffsetDateTime.now().withOffsetSameInstant(ZoneOffset.UTC)

                // between truncates toward zero, and the minutes are what remains after whole
                // hours. For example, a reset 2h30m ahead gives 150 minutes in total, hours 2, and
                // minutes 150 - 2*60 = 30. A reset already in the past gives negative values.
                timerResetHours = ChronoUnit.HOURS.between(currentDate.toInstant(), date.toInstant())
                timerResetMins = ChronoUnit.MINUTES.between(currentDate.toInstant(), date.toInstant()) - timerResetHours * NUM_MINUTES_IN_AN_HOUR
            }
            // Missing tags or comment votes give empty lists. The tags are copied into a new
            // ArrayList for the model.
            val tagsFollow = apiModel.user?.tagsFollow ?: mutableListOf()
            val commentVotes = mutableListOf<CommentVotesModel>()
            // Each entry maps a comment id to a Vote parsed from its vote string.
            apiModel.user?.commentVotes?.let {
                for (entry in it.entries) {
                    commentVotes.add(
                        CommentVotesModel(
                            commentId = entry.key,
                            vote = Vote.getVoteFromVoteString(entry.value),
                        )
                    )
                }
            }
            return PostMetaUserModel(
                followedTags = ArrayList(tagsFollow),
                commentVotes = commentVotes,
                isUserFollowingPostAuthor = apiModel.user?.userFollow ?: false,
                userFollowingType = apiModel.user?.userFollowType ?: 0,
                userVote = Vote.getVoteFromVoteString(apiModel.user?.vote),
                favorite = apiModel.user?.favorite ?: false,
                remainingAccoladesToAward = apiModel.user?.accolades?.remaining?.toInt() ?: 0,
                totalAccoladesUserCanAward = apiModel.user?.accolades?.total?.toInt() ?: 0,
                selectedAccoladeId = apiModel.user?.accolades?.accoladeId,
                hoursUntilReload = timerResetHours,
                minutesUntilReload = timerResetMins
            )
        }

        /**
         * Builds the post part and the user part independently from one response. A null id throws
         * before either part is built.
         */
        fun fromApiModel(apiModel: PostMetaApiModel): PostMetaModel {
            return PostMetaModel(
                postId = apiModel.id!!,
                post = getPostModelFromApiModel(apiModel),
                user = getUserModelFromApiModel(apiModel)
            )
        }
    }
}
