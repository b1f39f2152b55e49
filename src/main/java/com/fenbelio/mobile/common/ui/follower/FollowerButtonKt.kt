/*
 * Pop-in and pop-out durations FollowerButton passes to its animation sequencer.
 */
package com.fenbelio.mobile.common.ui.follower

internal const val ANIMATED_DRAWABLE_POPIN_DURATION = 500
internal const val ANIMATED_DRAWABLE_POPOUT_DURATION = 250
