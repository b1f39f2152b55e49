package ai.brireno.medialabads2.data

import ai.brireno.medialabads2.analytics.Analytics

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.provider.Settings
import android.telephony.TelephonyManager

import java.security.MessageDigest

/**
 * What a bid request tells of the device: its screen, its hashed Android id, its carrier and
 * connection. No advertising id is had here (Google Play services' ad id client is not in the
 * build), so none is sent and ad tracking counts as limited.
 */
class DeviceInfo internal constructor(context: Context, private val analytics: Analytics) {

    val advertisingId: String? = null
    val isLimitAdTrackingEnabled: Boolean = true

    val deviceWidth: Int
    val deviceHeight: Int
    val devicePpi: Float
    val devicePxRatio: Float
    val deviceIdSha1: String?
    val deviceIdMd5: String?
    val carrier: String?

    init {
        val metrics = context.resources.displayMetrics
        deviceWidth = metrics.widthPixels
        deviceHeight = metrics.heightPixels
        devicePpi = metrics.xdpi
        devicePxRatio = metrics.density
        @SuppressLint("HardwareIds")
        val androidId: String? = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        deviceIdSha1 = androidId?.let { hash("SHA-1", it) }
        deviceIdMd5 = androidId?.let { hash("MD5", it) }
        carrier = (context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)
            ?.networkOperatorName?.takeIf { it.isNotEmpty() }
    }

    /** The kind of connection the device uses now. */
    fun getNetworkType(context: Context): NetworkType {
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        val capabilities = try {
            connectivity?.getNetworkCapabilities(connectivity.activeNetwork)
        } catch (e: SecurityException) {
            analytics.track("Network State Unavailable", extra = e.javaClass.simpleName)
            null
        } ?: return NetworkType.UNKNOWN
        return when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> NetworkType.ETHERNET
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NetworkType.WIFI
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> NetworkType.CELLULAR
            else -> NetworkType.UNKNOWN
        }
    }

    private fun hash(algorithm: String, value: String): String =
        MessageDigest.getInstance(algorithm).digest(value.toByteArray()).joinToString("") { "%02x".format(it) }

    enum class NetworkType(val index: Int) {
        UNKNOWN(0),
        ETHERNET(1),
        WIFI(2),
        CELLULAR(3),
    }
}
