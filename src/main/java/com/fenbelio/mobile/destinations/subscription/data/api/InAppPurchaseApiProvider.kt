/*
 * Supplies the in-app purchase API as a Google Billing manager built on the application context.
 */
package com.fenbelio.mobile.destinations.subscription.data.api

import android.content.Context
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.engine.iap.GoogleBillingApiManager
import com.fenbelio.mobile.engine.iap.InAppPurchaseApi

class InAppPurchaseApiProvider {

    /**
     * Each read constructs a new manager, since nothing is cached.
     */
    val inAppPurchasesApi : InAppPurchaseApi
        get() {
            val appContext: Context = ImgurApplication.getAppContext()
            return GoogleBillingApiManager(appContext)
        }
}
