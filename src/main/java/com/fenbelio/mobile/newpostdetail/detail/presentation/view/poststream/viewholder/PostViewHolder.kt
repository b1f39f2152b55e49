package com.fenbelio.mobile.newpostdetail.detail.presentation.view.poststream.viewholder

private const val USER_BATTLE_IMAGE_SIZE_DP = 140

/**
 * 2_000L is two seconds.
 */
private const val USER_BATTLE_ANIMATION_DURATION_MS = 2_000L
