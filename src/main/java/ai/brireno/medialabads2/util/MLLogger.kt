package ai.brireno.medialabads2.util

/**
 * Logs to the Android log and records each line in the event container under [containerTag],
 * where the SDK's debug screens read them back.
 */
open class MLLogger(
    private val containerTag: String,
    private val globalEventContainer: GlobalEventContainer
) {
    fun v(tag: String, message: String) {
        BrireNoLog.v(tag, message)
        globalEventContainer.logEvent(containerTag, "$tag - $message")
    }

    fun d(tag: String, message: String) {
        BrireNoLog.d(tag, message)
        globalEventContainer.logEvent(containerTag, "$tag - $message")
    }

    fun e(tag: String, message: String) {
        BrireNoLog.e(tag, message)
        globalEventContainer.logEvent(containerTag, "$tag - $message")
    }
}
