/*
 * Decides whether a post qualifies for appreciation from its sharing flag, point count, creation
 * time and its account's appreciation list.
 */
package com.fenbelio.mobile.profileV1.data.model

import com.fenbelio.mobile.newpostdetail.detail.data.model.post.PostModel
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneOffset

private const val ELIGIBLE_CREATION_DATE = "2021-12-31T23:59:59"
private const val ELIGIBLE_SCORE_FOR_APPRECIATION = 10

fun PostModel.isEligibleForAppreciation(): Boolean {
    // All four checks must pass: 10 points passes, but a post created exactly at the cutoff fails
    // because isAfter is strict, and the cutoff is read as UTC.
    return isSharedWithCommunity &&
        pointCount >= ELIGIBLE_SCORE_FOR_APPRECIATION &&
        createdAt.isAfter(OffsetDateTime.of(LocalDateTime.parse(ELIGIBLE_CREATION_DATE), ZoneOffset.UTC)) &&
        account.appreciations.isNotEmpty()
}
