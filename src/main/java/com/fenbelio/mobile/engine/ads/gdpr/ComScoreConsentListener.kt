/*
 * Writes "1" if vendor 77 is allowed, else "0", as the cs_ucfr persistent label on the ComScore
 * publisher configuration, then calls notifyHiddenEvent; a missing configuration skips the label
 * but not the event.
 */
package com.fenbelio.mobile.engine.ads.gdpr

import android.content.Context
import com.comscore.Analytics
import com.fenbelio.mobile.R
import com.fenbelio.mobile.util.StringUtils
import timber.log.Timber

class ComScoreConsentListener(private val context: Context) : OnConsentUpdatedListener {
    override fun onConsentUpdated() {
        // 77 is the ComScore vendor id in the consent manager
        val value = if (ConsentManager.isVendorAllowed(context, 77)) "1" else "0"

        val publisherConfig =
            Analytics.getConfiguration().getPublisherConfiguration(StringUtils.getStringFromRes(R.string.comscore_publisher_id))
        Timber.d("Updating ComScore configuration - $publisherConfig - with value $value")
        publisherConfig?.setPersistentLabel("cs_ucfr", value)
        Analytics.notifyHiddenEvent()
    }
}
