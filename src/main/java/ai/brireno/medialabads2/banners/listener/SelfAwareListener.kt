/*
 * Receives resume, pause and destroy calls forwarded by AttachChangeListener.
 */
package ai.brireno.medialabads2.banners.listener

interface SelfAwareListener {
    fun onResume()
    fun onPause()
    fun onDestroy()
}
