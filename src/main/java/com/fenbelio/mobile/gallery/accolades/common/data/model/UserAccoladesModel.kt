/*
 * Holds the current user's accolade allowance for one post and the countdown until it reloads.
 */
package com.fenbelio.mobile.gallery.accolades.common.data.model

data class UserAccoladesModel(
    val isEmeraldUser: Boolean,
    val remainingAccoladesToAward: Int,
    val totalAccoladesUserCanAward: Int,
    val accoladePostId: String,
    val selectedAccoladeId: Long?,
    val hoursUntilReload: Long,
    val minutesUntilReload: Long
)
