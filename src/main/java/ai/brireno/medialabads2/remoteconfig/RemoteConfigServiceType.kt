package ai.brireno.medialabads2.remoteconfig

/** Proxies all SDK facing remote config functionality */
interface RemoteConfigServiceType : RemoteConfigStore, RemoteConfigProvider
