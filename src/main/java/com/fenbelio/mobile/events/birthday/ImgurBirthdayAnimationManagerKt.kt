package com.fenbelio.mobile.events.birthday

/**
 * Maximum number of animated items at a time.
 */
private const val ANIMATE_ITEMS_COUNT = 40
