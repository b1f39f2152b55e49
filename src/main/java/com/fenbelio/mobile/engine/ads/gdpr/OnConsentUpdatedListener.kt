/*
 * Notified once by ConsentManager when the consent form completes.
 */
package com.fenbelio.mobile.engine.ads.gdpr

interface OnConsentUpdatedListener {
  fun onConsentUpdated()
}
