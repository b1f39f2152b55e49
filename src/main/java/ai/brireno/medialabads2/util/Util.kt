/*
 * Gathers Android helpers for location, clipboard, context unwrapping, resource strings, screen
 * sizes, dip conversion and limits where -1 means none. The location methods chain together.
 * getLastKnownLocation and warmLocationCache both start with isLocationEnabled, which needs the
 * location service on plus fine or coarse permission. When no cached fix exists, warmLocationCache
 * asks the best enabled provider for one update. It reports each step through the analytics
 * instance given to the constructor.
 */
package ai.brireno.medialabads2.util

import ai.brireno.medialabads2.analytics.Analytics

import android.Manifest
import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Context.CLIPBOARD_SERVICE
import android.content.Context.LOCATION_SERVICE
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.location.Criteria
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import android.text.TextUtils
import android.util.TypedValue
import android.widget.Toast

import androidx.activity.ComponentActivity
import androidx.core.content.ContextCompat

internal class Util(val analytics: Analytics) {
    internal fun isLocationServiceEnabled(context: Context): Boolean {
        val locationManager = context.getSystemService(LOCATION_SERVICE) as LocationManager
        // On API 28 and up, one system switch answers. Older versions count location as on when
        // either the GPS or the network provider is enabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return locationManager.isLocationEnabled
        }
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
            locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    internal fun copyToClipboard(context: Context, label: String, value: String) {
        val clipboard: ClipboardManager =
            context.getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        val clip: ClipData = ClipData.newPlainText(label, value)
        clipboard.setPrimaryClip(clip)

        // Unlike the companion version, this one shows a short toast naming the label and value.
        Toast.makeText(context, "Copied $label = $value", Toast.LENGTH_SHORT).also {
            it.show()
        }
    }

    internal fun getLastKnownLocation(context: Context): Location? {
        if (isLocationEnabled(context)) {
            val mLocationManager = context.getSystemService(LOCATION_SERVICE) as LocationManager
            var bestLocation: Location? = null
            // Only enabled providers are scanned, and any with no cached fix is skipped; with none
            // left the result is null.
            for (provider in mLocationManager.getProviders(true)) {
                val l = mLocationManager.getLastKnownLocation(provider) ?: continue
                // Accuracy is a radius in meters, so the smaller value wins: fixes with accuracy
                // 20 and 50 keep the 20.
                if (bestLocation == null || l.accuracy < bestLocation.accuracy) {
                    bestLocation = l
                }
            }
            BrireNoLog.v(
                "Util",
                "getLastKnownLocation: ${bestLocation?.let { "${bestLocation.latitude} : ${bestLocation.longitude}" } ?: "null"}"
            )
            return bestLocation
        }

        BrireNoLog.v(
            "Util",
            "Location off or permission not granted"
        )

        return null
    }

    companion object {
        internal fun copyToClipboard(context: Context, key: String, text: String?) {

            // Null text copies nothing, and this version never shows a toast.
            text?.let {
                val clipboard: ClipboardManager = context.getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                val clip: ClipData = ClipData.newPlainText(key, text)
                clipboard.setPrimaryClip(clip)
            }
        }

        fun getComponentActivity(context: Context): ComponentActivity? {
            var ctx = context
            // Walks down baseContext links until it meets a ComponentActivity. It stops with null
            // at the first context that is not a ContextWrapper.
            while (ctx is ContextWrapper) {
                if (ctx is ComponentActivity) {
                    return ctx
                }
                ctx = ctx.baseContext
            }
            return null
        }

        internal fun getStringFromResource(context: Context, key: String): String? {
            // getIdentifier returns 0 when no string resource has this name, which leads to the
            // null result.
            val id = context.resources.getIdentifier(key, "string", context.packageName)
            if (id != 0) {
                return context.resources.getString(id)
            }
            return null
        }

        internal fun isBelowMinSdkVersion(): Boolean {
            return Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT
        }
    }

    internal fun isLocationEnabled(context: Context): Boolean {
        if (isLocationServiceEnabled(context)) {
            try {
                // Either permission is enough. A SecurityException thrown here is swallowed, and
                // the method then returns false.
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    return true
                }
            } catch (_: SecurityException) {}
        }

        return false
    }

    internal fun getScreenWidthPx(context: Context): Int {
        return context.resources.displayMetrics.widthPixels
    }

    internal fun getScreenHeightPx(context: Context): Int {
        return context.resources.displayMetrics.heightPixels
    }

    internal fun getPixelsFromDips(context: Context, dip: Int): Int {
        val r = context.resources
        // Rounds to the nearest pixel: at density 2.625, 10 dp gives 26.25 and becomes 26. rint
        // sends halves to the even neighbour, so 2.5 gives 2.
        val px = Math.rint(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dip.toFloat(),
                r.displayMetrics
            ).toDouble()
        ).toFloat()
        return px.toInt()
    }

    internal fun jsonLimitValueToInt(value: Int?): Int {
        // Null and -1 both mean no limit and become Int.MAX_VALUE; any other value, such as 5, is
        // returned as is.
        return when (value == null || value == -1) {
            true -> Int.MAX_VALUE
            else -> value
        }
    }

    internal fun jsonLimitValueToLong(value: Long?): Long {
        // Same rule as the Int version, with Long.MAX_VALUE for null or -1.
        return when (value == null || value == -1L) {
            true -> Long.MAX_VALUE
            else -> value
        }
    }

    @SuppressLint("MissingPermission")
    internal fun warmLocationCache(
        context: Context
    ) {
        if (isLocationEnabled(context)) {
            // A cached fix already exists when this is non-null, so no update is requested.
            if (getLastKnownLocation(context) == null) {
                val locationManager = context.getSystemService(LOCATION_SERVICE) as LocationManager
                // An empty Criteria sets no requirements, and true restricts the choice to enabled
                // providers.
                var bestProvider = locationManager.getBestProvider(Criteria(), true)

                // Both a null and an empty provider name end the attempt after the failure is
                // tracked.
                if (bestProvider == null || TextUtils.isEmpty(bestProvider)) {
                    BrireNoLog.e("Util", "warmLocationCache - No location providers available")
                    analytics.track("Location Provider Not Found")
                    return
                }

                BrireNoLog.e("Util", "warmLocationCache - Using $bestProvider")
                analytics.track("Warm Location Cache", null, bestProvider)

                try {
                    // With a null looper, the callback runs on the calling thread's looper, and
                    // only one location is delivered.
                    locationManager.requestSingleUpdate(bestProvider, object : LocationListener {
                        override fun onLocationChanged(location: Location) {
                            BrireNoLog.v(
                                "Util",
                                "warmLocationCache - location: ${location.latitude} : ${location.longitude}"
                            )
                            analytics.track("Warm Location Cache Done", null, bestProvider)
                        }

                        override fun onProviderEnabled(provider: String) {
                            BrireNoLog.v("Util", "warmLocationCache - onProviderEnabled: $provider")
                        }

                        override fun onProviderDisabled(provider: String) {
                            BrireNoLog.v("Util", "warmLocationCache - onProviderDisabled: $provider")
                        }
                    }, null)
                } catch (iae: IllegalArgumentException) {
                    analytics.track("Warm Location Cache Exception", null, bestProvider, null, null, iae.javaClass.simpleName)
                } catch (se: SecurityException) {
                    analytics.track("Warm Location Cache Exception", null, bestProvider, null, null, se.javaClass.simpleName)
                }
            }
            else {
                BrireNoLog.v("Util", "warmLocationCache - Cache already warm")
            }
        }
        else {
            BrireNoLog.v("Util", "warmLocationCache - Location off or permission not granted")
        }
    }
}
