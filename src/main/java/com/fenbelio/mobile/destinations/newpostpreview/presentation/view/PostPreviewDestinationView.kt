package com.fenbelio.mobile.destinations.newpostpreview.presentation.view

// 200MiB
private const val MAX_VIDEO_CLIP_SIZE_BYTES_LONG = 200L * 1024 * 1024

private const val MEMES_TAG_STRING = "memes"
