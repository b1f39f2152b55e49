package com.fenbelio.mobile.engine.ads.gdpr

// Consent
private const val COMSCORE_VENDOR_ID = 77 // consent manager vendorId
private const val COMSCORE_CONSENT_LABEL = "cs_ucfr"

private const val SMART_ADSERVER_VENDOR_ID = 45 // consent manager vendorId
/**
 * Key under which SASConsentListener stores "1" or "0".
 */
private const val SMART_SHAREDPREFERENCES_KEY = "Smart_advertisingConsentStatus"
