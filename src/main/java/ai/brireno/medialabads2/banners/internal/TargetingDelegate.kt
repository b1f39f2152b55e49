package ai.brireno.medialabads2.banners.internal

/**
 * The key-values added to every ad request of an ad unit, after the request's own targeting.
 */
class TargetingDelegate {
    val targeting: MutableMap<String, String> = mutableMapOf()
}
