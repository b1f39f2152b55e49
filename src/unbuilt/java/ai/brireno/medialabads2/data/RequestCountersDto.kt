package ai.brireno.medialabads2.data

import androidx.annotation.RestrictTo

import w3.c

/**
 * Both counts are values copied when built, so later increments leave them unchanged.
 */
@RestrictTo
data class RequestCountersDto(
    @c("totalSession")
    internal val totalSession: Long,
    @c("adUnitSession")
    internal val adUnitSession: Long
)
