/*
 * Declares a non-suspending contract that takes an Activity and a product id.
 */
package com.fenbelio.mobile.destinations.subscription.domain

import android.app.Activity

interface LaunchSubscriptionFlowUseCase {
    fun execute(activity: Activity, productId: String)
}
