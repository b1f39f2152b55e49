package com.fenbelio.mobile.engine.ads.gdpr

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import timber.log.Timber
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class SASConsentListener(private val context: Context) : OnConsentUpdatedListener, KoinComponent {
  override fun onConsentUpdated() {
    // 45 is the Smart AdServer vendor id in the consent manager
    val consent = ConsentManager.isVendorAllowed(context, 45)
    Timber.d("SASConsentListener consent: $consent")
    val value = if (consent) "1" else "0"
    // SharedPreferences instance provided by Koin
    get<SharedPreferences>().edit {
      // Stored as a string, "1" when vendor 45 is allowed, else "0". edit applies asynchronously
      // by default.
      putString("Smart_advertisingConsentStatus", value)
    }
  }
}
