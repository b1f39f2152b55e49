package com.fenbelio.mobile.core.gallery.data

// Gallery ids are counted down from the top of the Short range
private const val MAX_GALLERY_ID = Short.MAX_VALUE.toInt() // 32767
private const val MOST_VIRAL_ID = MAX_GALLERY_ID
private const val STAFF_PICKS_ID = 1
/**
 * Top-down ids run from 32762 (daily games) to 32767 (most viral), and staff picks alone uses 1.
 */
private const val DAILY_GAMES_ID = MAX_GALLERY_ID - 5
private const val TRENDING_ID = MAX_GALLERY_ID - 4
private const val USER_SUB_ID = MAX_GALLERY_ID - 1
private const val FOLLOWING_ID = MAX_GALLERY_ID - 3
private const val RANDOM_ID = MAX_GALLERY_ID - 2
