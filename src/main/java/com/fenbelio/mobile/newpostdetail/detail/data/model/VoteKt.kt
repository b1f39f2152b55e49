/*
 * Holds the wire strings that Vote writes and parses for each vote.
 */
@file:JvmName("VoteKt")

package com.fenbelio.mobile.newpostdetail.detail.data.model

internal const val DOWNVOTE_STRING = "down"

internal const val UPVOTE_STRING = "up"

internal const val VETO_STRING = "veto"

internal const val MEHVOTE_STRING = "mehvote"
