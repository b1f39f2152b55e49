package ai.brireno.medialabads2.data

/**
 * When an ad unit's impression counts, as the ad server names it.
 */
enum class ImpressionType(private val key: String) {
    BEGIN_TO_RENDER("begin_to_render"),
    ONE_PIXEL("one_pixel"),
    VIEWABLE("viewable");

    companion object {
        /** A missing or unknown key gives BEGIN_TO_RENDER. */
        fun fromString(value: String?): ImpressionType =
            entries.firstOrNull { it.key.equals(value, ignoreCase = true) } ?: BEGIN_TO_RENDER
    }
}
