/*
 * Callback that setFeatures fires once remote configs have been applied.
 */
package ai.brireno.medialabads2.remoteconfig

interface RemoteConfigUpdateListener {
  fun onRemoteConfigUpdated()
}
