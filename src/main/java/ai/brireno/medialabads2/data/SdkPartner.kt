package ai.brireno.medialabads2.data

/**
 * The third-party ad SDKs that the ad server can configure per ad unit, by their config key.
 */
enum class SdkPartner {
    AMAZON,
    META,
    UNKNOWN;

    companion object {
        /** A key that names no partner (any letter case) gives UNKNOWN. */
        fun fromString(value: String?): SdkPartner =
            entries.firstOrNull { it != UNKNOWN && it.name.equals(value, ignoreCase = true) } ?: UNKNOWN
    }
}
