package com.moloco.sdk.internal.error.crash.model

import kotlinx.serialization.Serializable

/**
 * Class representing the stacktrace of a Sentry event.
 */
@Serializable
internal class SentryStacktrace(
    val frames: List<SentryFrame>,
)
