package com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.view.gallerygrid.viewholder

import androidx.annotation.DrawableRes

/**
 * Lets lint check this literal as a drawable resource id.
 */
@DrawableRes
private const val ID_THUMBNAIL_PLACEHOLDER = 2131231582

private const val OVERLAY_FADE_DURATION = 500
private const val OVERLAY_TIMEOUT_DURATION = 2500

private const val MAX_ERROR_RETRY_ATTEMPTS = 5
