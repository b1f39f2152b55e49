package ai.brireno.medialabads2.banners.internal

/** What a banner preloader hands out: a loaded ad view, or none and the last load's error code. */
internal data class AdResult(val adView: AdView?, val errorCode: Int?)
