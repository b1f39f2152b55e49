/*
 * Holds the layout constants for the report-post screen. They cover dp sizes for the header, the
 * text field's spacing, padding and corners, and the ToS line's sp font size and spacing. They
 * also give a text-field maximum length of 140.
 */
package com.fenbelio.mobile.destinations.reportpost.presentation.composable

private const val HEADER_HEIGHT_DP = 48
private const val HEADER_SPACER_WIDTH_DP = 8
private const val HEADER_IMAGE_PADDING_DP = 8
private const val TEXT_FIELD_TOP_SPACER_HEIGHT_DP = 24
private const val TEXT_FIELD_HEIGHT_DP = 130
private const val TOS_LINE_FONT_SIZE_SP = 14
private const val TOS_LINE_BOTTOM_SPACE_DP = 8
private const val TOS_LINE_CLICKABLE_TAG_NAME = "Terms of Service"
private const val TEXT_FIELD_INTERNAL_PADDING_DP = 8
private const val TEXT_FIELD_BOTTOM_SPACE_DP = 8
private const val TEXT_FIELD_CORNER_RADIUS_DP = 8
private const val TEXT_FIELD_HORIZONTAL_PADDING_DP = 8
private const val TEXT_FIELD_MAX_LENGTH = 140
