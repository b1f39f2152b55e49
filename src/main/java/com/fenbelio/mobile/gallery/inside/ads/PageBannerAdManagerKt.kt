/*
 * Spacing constants used when scheduling insertable ads between swiped posts.
 */
package com.fenbelio.mobile.gallery.inside.ads

internal const val FLEXIBLE_GAP = 2
internal const val SWIPES_BEFORE_AD_INSERTION = 4
