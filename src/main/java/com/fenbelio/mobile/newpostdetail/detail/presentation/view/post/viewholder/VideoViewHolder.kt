package com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.viewholder

import androidx.annotation.DrawableRes

/**
 * Lint checks this value as a drawable resource id wherever it is passed.
 */
@DrawableRes
private const val ID_THUMBNAIL_PLACEHOLDER = 2131231504
private const val MAX_ERROR_RETRY_ATTEMPTS = 5
private const val OVERLAY_FADE_DURATION = 500
private const val OVERLAY_TIMEOUT_DURATION = 2500
