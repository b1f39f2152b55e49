/*
 * Declares one file-private Long constant holding 600, named as a millisecond change-animation
 * time.
 */
package com.fenbelio.mobile.common.ui.drawable

private const val CHANGE_ANIMATION_TIME_MILLIS_LONG = 600L
