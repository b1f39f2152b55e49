package ai.brireno.medialabads2

/**
 * Told the user id that the ad server gave this install (null when there is none).
 */
fun interface BrireNoUidListener {
    fun onUidReceived(uid: String?)
}
