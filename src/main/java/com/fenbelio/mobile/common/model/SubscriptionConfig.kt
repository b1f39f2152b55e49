/*
 * Subscription state bound to JSON keys; defaults are unsubscribed, non-beta, no provider, default
 * Features.
 */
package com.fenbelio.mobile.common.model

import com.squareup.moshi.Json

class SubscriptionConfig(
    @Json(name = "is_subscribed") var subscribed: Boolean = false,
    @Json(name = "beta") var beta: Boolean = false,
    @Json(name = "provider") var provider: String? = null,
    @Json(name = "features") var features: Features = Features()
)
