package com.moloco.sdk.internal.error.crash.model

import kotlinx.serialization.Serializable

/**
 * Class representing a thread in a Sentry event.
 */
@Serializable
internal class SentryThread(
    val id: Long,
    val crashed: Boolean,
    val name: String? = null,
    val stacktrace: SentryStacktrace? = null,
)
