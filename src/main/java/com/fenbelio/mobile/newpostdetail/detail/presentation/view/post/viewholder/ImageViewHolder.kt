package com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.viewholder

/**
 * Top-level constant, so callers use it without an ImageViewHolder instance.
 */
const val TRIGGER_DOUBLE_TAP_VALUE = "doubletap"
