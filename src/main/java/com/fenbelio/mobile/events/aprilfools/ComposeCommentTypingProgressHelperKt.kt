/*
 * Fill fractions for the typing bar, and the character count at which it turns full.
 */
@file:JvmName("ComposeCommentTypingProgressHelperKt")

package com.fenbelio.mobile.events.aprilfools

internal const val STARTING_PROGRESS_FLOAT = 0.1f
internal const val TYPING_UNDER_LIMIT_PROGRESS_FLOAT = 0.5f
internal const val TYPING_OVER_LIMIT_FLOAT = 1.0f
internal const val OLD_CHARACTER_LIMIT_INT = 140
