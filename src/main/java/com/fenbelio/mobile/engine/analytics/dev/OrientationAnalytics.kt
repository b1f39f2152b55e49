/*
 * Logs a Firebase "device rotated" event only when the orientation differs from the last value
 * saved in shared preferences. The first call after the key is missing only stores the orientation
 * and sends nothing. Each later call compares against the stored value, overwrites it on change,
 * and logs the location name together with a portrait/landscape label.
 */
package com.fenbelio.mobile.engine.analytics.dev

import android.content.res.Configuration
import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.engine.analytics.Location

private const val EVENT_DEVICE_ROTATED = "device_rotated"
private const val PROPERTY_ORIENTATION = "Orientation"
private const val PROPERTY_LOCATION = "Location"
private const val VALUE_PORTRAIT = "portrait"
private const val VALUE_LANDSCAPE = "landscape"
private const val PREF_CONFIG_ORIENTATION = "com.fenbelio.mobile.PREF_CONFIG_ORIENTATION"

class OrientationAnalytics {

    /**
     * Logs a device rotation event when the orientation differs from the last stored one.
     *
     * @param location Location.java enum
     * @param orientation [Configuration.ORIENTATION_PORTRAIT] or [Configuration.ORIENTATION_LANDSCAPE]
     */
    fun trackDeviceRotated(location: Location, orientation: Int) {
        val prefs = ImgurApplication.component().sharedPrefs()
        // When no orientation has been stored yet, there is nothing to compare with, so this call
        // only seeds the preference and logs nothing.
        if (!prefs.contains(PREF_CONFIG_ORIENTATION)) {
            prefs.edit().putInt(PREF_CONFIG_ORIENTATION, orientation).apply()
        } else {
            //avoid resending the same event on orientation changes
            val currentOrientation = prefs.getInt(PREF_CONFIG_ORIENTATION, orientation)
            if (currentOrientation != orientation) {
                prefs.edit().putInt(PREF_CONFIG_ORIENTATION, orientation).apply()
                val bundle = Bundle()
                bundle.putString(PROPERTY_LOCATION, location.name)
                // Any value other than ORIENTATION_PORTRAIT, including an undefined orientation,
                // is labelled landscape.
                bundle.putString(PROPERTY_ORIENTATION, if (orientation == Configuration.ORIENTATION_PORTRAIT) VALUE_PORTRAIT else VALUE_LANDSCAPE)
                FirebaseAnalytics.getInstance(ImgurApplication.getAppContext())
                        .logEvent(EVENT_DEVICE_ROTATED, bundle)
            }
        }
    }
}
