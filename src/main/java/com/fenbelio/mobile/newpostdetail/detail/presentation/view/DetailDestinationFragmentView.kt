package com.fenbelio.mobile.newpostdetail.detail.presentation.view

/**
 * Zero length, so an animation using it jumps straight to its end state.
 */
private const val IMMEDIATE_ANIMATION_DURATION = 0L
