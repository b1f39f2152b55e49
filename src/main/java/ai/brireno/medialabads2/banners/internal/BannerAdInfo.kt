package ai.brireno.medialabads2.banners.internal

/**
 * Where a loaded banner came from: the programmatic bidder, or the ad server's mediation adapter.
 */
internal data class BannerAdInfo(
    val programmaticSource: String? = null,
    val adapterClassName: String? = null,
) {
    val source: String?
        get() = programmaticSource ?: adapterClassName
}
