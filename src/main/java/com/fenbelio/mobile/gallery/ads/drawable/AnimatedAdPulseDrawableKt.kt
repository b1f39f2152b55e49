@file:JvmName("AnimatedAdPulseDrawableKt")

package com.fenbelio.mobile.gallery.ads.drawable

/**
 * The percentage the relative size of the drawable will grow to when the pulse is fully gone
 */
internal const val CIRCLE_RADIUS_END_PERCENTAGE = 0.5f

/**
 * The percentage the relative size of the drawable will grow to when the pulse is partially there
 */
internal const val CIRCLE_RADIUS_MID_PERCENTAGE = 0.3125f

/**
 * The percentage the relative size of the drawable is at when the pulse is at max strength
 */
internal const val CIRCLE_RADIUS_START_PERCENTAGE = 0.2625f

/**
 * The delay in milliseconds between when the second, middle, circle begins making its defined animations
 */
internal const val SECOND_CIRCLE_START_OFFSET = 200L

/**
 * The delay in milliseconds between when the first circle begins making its defined animations
 */
internal const val FIRST_CIRCLE_START_OFFSET = 0L

/**
 * The delay in milliseconds between when the third circle begins making its defined animations
 */
internal const val THIRD_CIRCLE_START_OFFSET = 2700L

/**
 * The delay in milliseconds between when the second, middle, circle stops making its defined animations
 */
internal const val SECOND_CIRCLE_END_OFFSET = 500L

/**
 * The delay in milliseconds between when the first circle stops making its defined animations
 */
internal const val FIRST_CIRCLE_END_OFFSET = 500L

/**
 * The delay in milliseconds between when the third circle stops its defined animations
 */
internal const val THIRD_CIRCLE_END_OFFSET = 0L

/**
 * The total size in dp on one axis of the [AnimatedAdPulseDrawable]
 */
internal const val INTRINSIC_DRAWABLE_SIZE = 12f

/**
 * The total amount of time needed for an animation to complete a loop
 */
internal const val TOTAL_ANIM_DURATION = 3200L

/**
 * The un blinking alpha value of a pulse, when the pulse alpha is at full
 */
internal const val PULSE_MAX_ALPHA = 1f

/**
 * The brief middle alpha value in the pulse animation
 */
internal const val PULSE_MID_ALPHA = 0.25f

/**
 * The minimum alpha for a pulse will have, in this case, it won't be seen
 */
internal const val PULSE_MIN_ALPHA = 0f
