package com.moloco.sdk.internal.error.crash.model

import kotlinx.serialization.Serializable

/**
 * Class holding the list of threads of a Sentry event.
 */
@Serializable
internal class ThreadValues(val values: List<SentryThread>)
