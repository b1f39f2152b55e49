/*
 * Holds the video slot's size in dip and its optional placement, position, playback, delivery and
 * length, any of which may be null. Each enum maps a choice to a fixed integer value, and the
 * numbers skipped in Position and PlaybackMethod have no entry.
 */
package ai.brireno.medialabads2.data

/** The video slot that a video ad's bid request describes. */
data class VideoRequest(
    val widthInDip: Int?,
    val heightInDip: Int?,
    val placement: Placement? = null,
    val position: Position? = null,
    val playbackMethod: PlaybackMethod? = null,
    val delivery: Delivery? = null,
    val videoDurationSeconds: Int? = null,
) : BundleRequest {

    enum class Placement(val value: Int) {
        IN_STREAM(1),
        IN_BANNER(2),
        IN_ARTICLE(3),
        IN_FEED(4),
        INTERSTITIAL(5),
    }

    enum class Position(val value: Int) {
        UNKNOWN(0),
        ABOVE_THE_FOLD(1),
        BELOW_THE_FOLD(3),
        FULL_SCREEN(7),
    }

    enum class PlaybackMethod(val value: Int) {
        AUTO_PLAY_SOUND_ON(1),
        AUTO_PLAY_SOUND_OFF(2),
        CLICK_TO_PLAY(3),
        ENTER_VIEWPORT_SOUND_ON(5),
        ENTER_VIEWPORT_SOUND_OFF(6),
    }
}
