/*
 * File-private names for teaser dialog events, their properties and their category, in
 * display-style spelling.
 */
package com.fenbelio.mobile.engine.analytics

private const val CATEGORY_STRING = "Emerald"
private const val EVENT_TEASER_VIEWED = "Teaser Viewed"
private const val EVENT_TEASER_TAPPED = "Teaser Tapped"
private const val PROPERTY_SOURCE = "Source"
private const val PROPERTY_CTA_TEXT = "Button Text"
