/*
 * Wraps Firebase Remote Config for the app: construction gets the shared instance and applies
 * settings with developer mode off, fetch pulls values with a 12-hour cache window and then
 * activates them, and the getters read values by key, with getParam turning a JSON string into an
 * object. Every call into Firebase or LoganSquare goes through a companion wrapper that first asks
 * DexBridge.isSDKEnabled whether that library is enabled. When it is not, the wrapper returns a
 * fallback (null, false, zero or a DexBridge empty object) or simply returns. Otherwise it
 * brackets the real call with StartTimeStats startMeasure and stopMeasure. The nullable
 * remoteConfig field is handed to these wrappers on every call.
 */
package com.fenbelio.mobile.remoteconfig

import com.bluelinelabs.logansquare.LoganSquare
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.fenbelio.mobile.util.FabricUtils
import com.safedk.android.analytics.StartTimeStats
import com.safedk.android.internal.DexBridge
import com.safedk.android.utils.Logger
import d.f.b.b.h.c_2
import d.f.b.b.h.g_2
import java.io.IOException

/**
 * Construction has side effects: each new instance fetches the shared Remote Config object and
 * writes its config settings again.
 */
class ImgurFirebaseConfig {
    /**
     * Each wrapper keeps the same order: debug log, enabled check, startMeasure, the real call,
     * stopMeasure. The first argument gets !! only after the check, so a null receiver is
     * tolerated only while the library reports disabled; when enabled, p0 must be non-null or a
     * NullPointerException is thrown.
     */
    companion object {
        /**
         * Refresh every 12 hrs
         */
        private const val CACHE_EXPIRATION_PROD = 60L * 60L * 12L

        /**
         * This is the last step of the settings chain in init. When disabled, the earlier steps
         * pass it null and it returns null before reaching p0!!, so the whole chain yields null
         * settings without throwing.
         */
        @JvmStatic
        fun `safedk_FirebaseRemoteConfigSettings$Builder_build_f540fe9c8cda4ac89568e85d95267aa9`(p0: FirebaseRemoteConfigSettings.Builder?): FirebaseRemoteConfigSettings? {
            Logger.d("FirebaseRemoteConfig|SafeDK: Call> Lcom/google/firebase/remoteconfig/FirebaseRemoteConfigSettings\$Builder;->build()Lcom/google/firebase/remoteconfig/FirebaseRemoteConfigSettings;")
            if (!DexBridge.isSDKEnabled("com.google.firebase.remoteconfig")) {
                return null
            }
            // startMeasure takes the library key plus a call descriptor, while stopMeasure takes
            // only that same descriptor string.
            val instance = StartTimeStats.getInstance()
            instance.startMeasure("com.google.firebase.remoteconfig",
                "Lcom/google/firebase/remoteconfig/FirebaseRemoteConfigSettings\$Builder;->build()Lcom/google/firebase/remoteconfig/FirebaseRemoteConfigSettings;")
            val settings = p0!!.build()
            instance.stopMeasure("Lcom/google/firebase/remoteconfig/FirebaseRemoteConfigSettings\$Builder;->build()Lcom/google/firebase/remoteconfig/FirebaseRemoteConfigSettings;")
            return settings
        }

        /**
         * This starts the settings chain in init and builds a fresh builder on every call.
         */
        @JvmStatic
        fun `safedk_FirebaseRemoteConfigSettings$Builder_init_abdfcd6e8597bbe2bb98f33f79abbf9d`(): FirebaseRemoteConfigSettings.Builder? {
            Logger.d("FirebaseRemoteConfig|SafeDK: Call> Lcom/google/firebase/remoteconfig/FirebaseRemoteConfigSettings\$Builder;-><init>()V")
            if (!DexBridge.isSDKEnabled("com.google.firebase.remoteconfig")) {
                return null
            }
            val instance = StartTimeStats.getInstance()
            instance.startMeasure("com.google.firebase.remoteconfig",
                "Lcom/google/firebase/remoteconfig/FirebaseRemoteConfigSettings\$Builder;-><init>()V")
            val builder = FirebaseRemoteConfigSettings.Builder()
            instance.stopMeasure("Lcom/google/firebase/remoteconfig/FirebaseRemoteConfigSettings\$Builder;-><init>()V")
            return builder
        }

        /**
         * init passes false for p1, so the settings built here never turn developer mode on.
         */
        @JvmStatic
        fun `safedk_FirebaseRemoteConfigSettings$Builder_setDeveloperModeEnabled_3ecca9929e2ec51c79325ec23caf3ec5`(p0: FirebaseRemoteConfigSettings.Builder?,
                p1: Boolean): FirebaseRemoteConfigSettings.Builder? {
            Logger.d("FirebaseRemoteConfig|SafeDK: Call> Lcom/google/firebase/remoteconfig/FirebaseRemoteConfigSettings\$Builder;->setDeveloperModeEnabled(Z)Lcom/google/firebase/remoteconfig/FirebaseRemoteConfigSettings\$Builder;")
            if (!DexBridge.isSDKEnabled("com.google.firebase.remoteconfig")) {
                return null
            }
            val instance = StartTimeStats.getInstance()
            instance.startMeasure("com.google.firebase.remoteconfig",
                "Lcom/google/firebase/remoteconfig/FirebaseRemoteConfigSettings\$Builder;->setDeveloperModeEnabled(Z)Lcom/google/firebase/remoteconfig/FirebaseRemoteConfigSettings\$Builder;")
            val builder = p0!!.setDeveloperModeEnabled(p1)
            instance.stopMeasure("Lcom/google/firebase/remoteconfig/FirebaseRemoteConfigSettings\$Builder;->setDeveloperModeEnabled(Z)Lcom/google/firebase/remoteconfig/FirebaseRemoteConfigSettings\$Builder;")
            return builder
        }

        /**
         * Returns false when disabled. fetch discards this Boolean either way, so activation
         * failure does not change what its callback receives.
         */
        @JvmStatic
        fun safedk_FirebaseRemoteConfig_activateFetched_04fb0e3f00cddc8698ccdae3280bd342(p0: FirebaseRemoteConfig?): Boolean {
            Logger.d("FirebaseRemoteConfig|SafeDK: Call> Lcom/google/firebase/remoteconfig/FirebaseRemoteConfig;->activateFetched()Z")
            if (!DexBridge.isSDKEnabled("com.google.firebase.remoteconfig")) {
                return false
            }
            val instance = StartTimeStats.getInstance()
            instance.startMeasure("com.google.firebase.remoteconfig",
                "Lcom/google/firebase/remoteconfig/FirebaseRemoteConfig;->activateFetched()Z")
            val activateFetched = p0!!.activateFetched()
            instance.stopMeasure("Lcom/google/firebase/remoteconfig/FirebaseRemoteConfig;->activateFetched()Z")
            return activateFetched
        }

        /**
         * p1 is the cache expiration in seconds. The caller passes cacheExpiration, which is 60 ×
         * 60 × 12 = 43,200.
         */
        @JvmStatic
        fun safedk_FirebaseRemoteConfig_fetch_762f46763d834d1438c106c037550008(p0: FirebaseRemoteConfig?,
                p1: Long): g_2<Void>? {
            Logger.d("FirebaseRemoteConfig|SafeDK: Call> Lcom/google/firebase/remoteconfig/FirebaseRemoteConfig;->fetch(J)Ld/f/b/b/h/g;")
            if (!DexBridge.isSDKEnabled("com.google.firebase.remoteconfig")) {
                // A null returned here makes fetch report an unsuccessful fetch.
                return null
            }
            val instance = StartTimeStats.getInstance()
            instance.startMeasure("com.google.firebase.remoteconfig",
                "Lcom/google/firebase/remoteconfig/FirebaseRemoteConfig;->fetch(J)Ld/f/b/b/h/g;")
            val task = p0!!.fetch(p1)
            instance.stopMeasure("Lcom/google/firebase/remoteconfig/FirebaseRemoteConfig;->fetch(J)Ld/f/b/b/h/g;")
            return task
        }

        /**
         * When disabled it returns false, which is also Firebase's static default for an unset
         * key, so callers cannot tell the two apart.
         */
        @JvmStatic
        fun safedk_FirebaseRemoteConfig_getBoolean_7a577e31081afe5913aec720c9183193(p0: FirebaseRemoteConfig?,
                p1: String?): Boolean {
            Logger.d("FirebaseRemoteConfig|SafeDK: Call> Lcom/google/firebase/remoteconfig/FirebaseRemoteConfig;->getBoolean(Ljava/lang/String;)Z")
            if (!DexBridge.isSDKEnabled("com.google.firebase.remoteconfig")) {
                return false
            }
            val instance = StartTimeStats.getInstance()
            instance.startMeasure("com.google.firebase.remoteconfig",
                "Lcom/google/firebase/remoteconfig/FirebaseRemoteConfig;->getBoolean(Ljava/lang/String;)Z")
            val value = p0!!.getBoolean(p1)
            instance.stopMeasure("Lcom/google/firebase/remoteconfig/FirebaseRemoteConfig;->getBoolean(Ljava/lang/String;)Z")
            return value
        }

        /**
         * When disabled it returns whatever DexBridge.generateEmptyObject builds for the
         * byte-array descriptor, cast to ByteArray.
         */
        @JvmStatic
        fun safedk_FirebaseRemoteConfig_getByteArray_f017402006bcd3552c6bc0ba831ebc45(p0: FirebaseRemoteConfig?,
                p1: String?): ByteArray {
            Logger.d("FirebaseRemoteConfig|SafeDK: Call> Lcom/google/firebase/remoteconfig/FirebaseRemoteConfig;->getByteArray(Ljava/lang/String;)[B")
            if (!DexBridge.isSDKEnabled("com.google.firebase.remoteconfig")) {
                return DexBridge.generateEmptyObject("[B") as ByteArray
            }
            val instance = StartTimeStats.getInstance()
            instance.startMeasure("com.google.firebase.remoteconfig",
                "Lcom/google/firebase/remoteconfig/FirebaseRemoteConfig;->getByteArray(Ljava/lang/String;)[B")
            val byteArray = p0!!.getByteArray(p1)
            instance.stopMeasure("Lcom/google/firebase/remoteconfig/FirebaseRemoteConfig;->getByteArray(Ljava/lang/String;)[B")
            return byteArray
        }

        /**
         * When disabled it returns 0.0, the same value Firebase gives an unset numeric key.
         */
        @JvmStatic
        fun safedk_FirebaseRemoteConfig_getDouble_b8567962ea1860ed485f46211d32d3a8(p0: FirebaseRemoteConfig?,
                p1: String?): Double {
            Logger.d("FirebaseRemoteConfig|SafeDK: Call> Lcom/google/firebase/remoteconfig/FirebaseRemoteConfig;->getDouble(Ljava/lang/String;)D")
            if (!DexBridge.isSDKEnabled("com.google.firebase.remoteconfig")) {
                return 0.0
            }
            val instance = StartTimeStats.getInstance()
            instance.startMeasure("com.google.firebase.remoteconfig",
                "Lcom/google/firebase/remoteconfig/FirebaseRemoteConfig;->getDouble(Ljava/lang/String;)D")
            val value = p0!!.getDouble(p1)
            instance.stopMeasure("Lcom/google/firebase/remoteconfig/FirebaseRemoteConfig;->getDouble(Ljava/lang/String;)D")
            return value
        }

        /**
         * Called once, from init. A null result when disabled is stored in remoteConfig and passed
         * to every later wrapper.
         */
        @JvmStatic
        fun safedk_FirebaseRemoteConfig_getInstance_9f8a363da5ce26224232e2189e6cd7d7(): FirebaseRemoteConfig? {
            Logger.d("FirebaseRemoteConfig|SafeDK: Call> Lcom/google/firebase/remoteconfig/FirebaseRemoteConfig;->getInstance()Lcom/google/firebase/remoteconfig/FirebaseRemoteConfig;")
            if (!DexBridge.isSDKEnabled("com.google.firebase.remoteconfig")) {
                return null
            }
            val instance = StartTimeStats.getInstance()
            instance.startMeasure("com.google.firebase.remoteconfig",
                "Lcom/google/firebase/remoteconfig/FirebaseRemoteConfig;->getInstance()Lcom/google/firebase/remoteconfig/FirebaseRemoteConfig;")
            val remoteConfig = FirebaseRemoteConfig.getInstance()
            instance.stopMeasure("Lcom/google/firebase/remoteconfig/FirebaseRemoteConfig;->getInstance()Lcom/google/firebase/remoteconfig/FirebaseRemoteConfig;")
            return remoteConfig
        }

        /**
         * When disabled it returns 0L, matching Firebase's static default for an unset long.
         */
        @JvmStatic
        fun safedk_FirebaseRemoteConfig_getLong_ce80ead11a0922c112f17fc6c6fe334d(p0: FirebaseRemoteConfig?,
                p1: String?): Long {
            Logger.d("FirebaseRemoteConfig|SafeDK: Call> Lcom/google/firebase/remoteconfig/FirebaseRemoteConfig;->getLong(Ljava/lang/String;)J")
            if (!DexBridge.isSDKEnabled("com.google.firebase.remoteconfig")) {
                return 0L
            }
            val instance = StartTimeStats.getInstance()
            instance.startMeasure("com.google.firebase.remoteconfig",
                "Lcom/google/firebase/remoteconfig/FirebaseRemoteConfig;->getLong(Ljava/lang/String;)J")
            val value = p0!!.getLong(p1)
            instance.stopMeasure("Lcom/google/firebase/remoteconfig/FirebaseRemoteConfig;->getLong(Ljava/lang/String;)J")
            return value
        }

        /**
         * The declared return is non-null String, so the disabled fallback is DexBridge's empty
         * object cast to String.
         */
        @JvmStatic
        fun safedk_FirebaseRemoteConfig_getString_71f6074ce457d9ce473052e2a7788106(p0: FirebaseRemoteConfig?,
                p1: String?): String {
            Logger.d("FirebaseRemoteConfig|SafeDK: Call> Lcom/google/firebase/remoteconfig/FirebaseRemoteConfig;->getString(Ljava/lang/String;)Ljava/lang/String;")
            if (!DexBridge.isSDKEnabled("com.google.firebase.remoteconfig")) {
                return DexBridge.generateEmptyObject("Ljava/lang/String;") as String
            }
            val instance = StartTimeStats.getInstance()
            instance.startMeasure("com.google.firebase.remoteconfig",
                "Lcom/google/firebase/remoteconfig/FirebaseRemoteConfig;->getString(Ljava/lang/String;)Ljava/lang/String;")
            val string = p0!!.getString(p1)
            instance.stopMeasure("Lcom/google/firebase/remoteconfig/FirebaseRemoteConfig;->getString(Ljava/lang/String;)Ljava/lang/String;")
            return string
        }

        /**
         * There is no return value, so when disabled the settings are simply never applied.
         */
        @JvmStatic
        fun safedk_FirebaseRemoteConfig_setConfigSettings_6340bee3cc243b2f1e6b5becce9c0e59(p0: FirebaseRemoteConfig?,
                p1: FirebaseRemoteConfigSettings?) {
            Logger.d("FirebaseRemoteConfig|SafeDK: Call> Lcom/google/firebase/remoteconfig/FirebaseRemoteConfig;->setConfigSettings(Lcom/google/firebase/remoteconfig/FirebaseRemoteConfigSettings;)V")
            if (!DexBridge.isSDKEnabled("com.google.firebase.remoteconfig")) {
                return
            }
            val instance = StartTimeStats.getInstance()
            instance.startMeasure("com.google.firebase.remoteconfig",
                "Lcom/google/firebase/remoteconfig/FirebaseRemoteConfig;->setConfigSettings(Lcom/google/firebase/remoteconfig/FirebaseRemoteConfigSettings;)V")
            p0!!.setConfigSettings(p1)
            instance.stopMeasure("Lcom/google/firebase/remoteconfig/FirebaseRemoteConfig;->setConfigSettings(Lcom/google/firebase/remoteconfig/FirebaseRemoteConfigSettings;)V")
        }

        @JvmStatic
        @Throws(IOException::class)
        fun <E> safedk_LoganSquare_parse_6913f338c992c4aee54a0719ef39623d(p0: String?, p1: Class<E>?): Any? {
            Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/LoganSquare;->parse(Ljava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;")
            if (!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
                return DexBridge.generateEmptyObject("Ljava/lang/Object;")
            }
            val instance = StartTimeStats.getInstance()
            instance.startMeasure("com.bluelinelabs.logansquare",
                "Lcom/bluelinelabs/logansquare/LoganSquare;->parse(Ljava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;")
            val parsed: Any? = LoganSquare.parse(p0, p1)
            instance.stopMeasure("Lcom/bluelinelabs/logansquare/LoganSquare;->parse(Ljava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;")
            return parsed
        }
    }

    /**
     * This value, 43,200 seconds, goes to every fetch. Within that window Firebase may answer from
     * its cache instead of the network.
     */
    private val cacheExpiration = CACHE_EXPIRATION_PROD
    /**
     * This is null when the library is disabled. It is read only in init, where it is applied to
     * remoteConfig.
     */
    private val configSettings: FirebaseRemoteConfigSettings?
    private val remoteConfig: FirebaseRemoteConfig?

    init {
        // The order matters because remoteConfig must exist before settings are applied. The
        // nested call runs inside-out: create the builder, set developer mode to false, then
        // build.
        remoteConfig = safedk_FirebaseRemoteConfig_getInstance_9f8a363da5ce26224232e2189e6cd7d7()
        configSettings = `safedk_FirebaseRemoteConfigSettings$Builder_build_f540fe9c8cda4ac89568e85d95267aa9`(
            `safedk_FirebaseRemoteConfigSettings$Builder_setDeveloperModeEnabled_3ecca9929e2ec51c79325ec23caf3ec5`(
                `safedk_FirebaseRemoteConfigSettings$Builder_init_abdfcd6e8597bbe2bb98f33f79abbf9d`(), false))
        safedk_FirebaseRemoteConfig_setConfigSettings_6340bee3cc243b2f1e6b5becce9c0e59(remoteConfig, configSettings)
        // This runs after the settings are applied, so any token logging happens on a configured
        // instance.
        FirebaseLogger.logFirebaseToken()
    }

    /**
     * Deserialize [json] into [jsonObjectClass], or a new instance of it if
     * parsing yields nothing or fails. Return [T]
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> parseJsonParam(json: String?, jsonObjectClass: Class<T>): T {
        // Starts at null so both the try path and the catch path can assign it.
        var deserializedJsonParam: T? = null

        try {
            // A null parse result falls back to jsonObjectClass.newInstance(). That needs an
            // accessible no-argument constructor, and its reflective exceptions are not caught
            // here.
            deserializedJsonParam = safedk_LoganSquare_parse_6913f338c992c4aee54a0719ef39623d(json, jsonObjectClass) as T?
            deserializedJsonParam = deserializedJsonParam ?: jsonObjectClass.newInstance()
        } catch (e: IOException) {
            // An IOException from LoganSquare goes to FabricUtils. If that call returns, a default
            // instance replaces the failed parse.
            FabricUtils.crashInDebugAndLogToFabricInProd(e)
            deserializedJsonParam = jsonObjectClass.newInstance()
        }

        // Every path that reaches this line has assigned either a non-null parse result or a
        // newInstance() result, so the !! does not fail.
        return deserializedJsonParam!!
    }

    /**
     * Fetches remote config and activates the fetched values once the fetch
     * completes.
     *
     * @param onComplete invoked upon completion with boolean representing fetch
     * success
     */
    fun fetch(onComplete: ((Boolean) -> Unit)? = null) {
        // remoteConfig may be null here. The wrapper then returns null without touching it.
        val task = safedk_FirebaseRemoteConfig_fetch_762f46763d834d1438c106c037550008(remoteConfig, cacheExpiration)
        // A null task comes only from the disabled path. The callback then runs synchronously with
        // false and nothing is activated.
        if (task == null) {
            onComplete?.invoke(false)
            return
        }
        // The completion work is handed to task.a as a c_2 object, and its onComplete receives the
        // finished task.
        task
            .a(object : c_2<Void> {
            override fun onComplete(it: g_2<Void>) {
                // Activation runs whatever it.e() returned and before the caller's callback, so
                // getters called inside onComplete see the activated values.
                safedk_FirebaseRemoteConfig_activateFetched_04fb0e3f00cddc8698ccdae3280bd342(remoteConfig)

                // Logging runs after activation, so a failed activation still produces the fetch
                // log line.
                FirebaseLogger.logFetch(it)

                // With the default null callback nothing is invoked. Otherwise the caller receives
                // it.e().
                onComplete?.invoke(it.e())
            }
        })
    }

    /**
     * Get boolean value by key from remote config
     */
    fun getBoolean(key: String): Boolean {
        // No defaults are set in this class, so a key that was never fetched and activated returns
        // Firebase's static default, false.
        return safedk_FirebaseRemoteConfig_getBoolean_7a577e31081afe5913aec720c9183193(remoteConfig, key)
    }

    /**
     * Get byte array value by key from remote config
     */
    fun getByteArray(key: String): ByteArray {
        // For an unset key Firebase returns its static default for byte arrays rather than null.
        return safedk_FirebaseRemoteConfig_getByteArray_f017402006bcd3552c6bc0ba831ebc45(remoteConfig, key)
    }

    /**
     * Get double value by key from remote config
     */
    fun getDouble(key: String): Double {
        // An unset key or a value that is not numeric yields Firebase's static default, 0.0.
        return safedk_FirebaseRemoteConfig_getDouble_b8567962ea1860ed485f46211d32d3a8(remoteConfig, key)
    }

    /**
     * Get long value by key from remote config
     */
    fun getLong(key: String): Long {
        // This follows the same rule as getDouble, with 0L as the static default.
        return safedk_FirebaseRemoteConfig_getLong_ce80ead11a0922c112f17fc6c6fe334d(remoteConfig, key)
    }

    /**
     * Get a json param from Firebase Remote Config and turn it into a Class
     * object using LoganSquare
     *
     * @return |jsonObjectClass|
     */
    fun <T> getParam(key: String, jsonObjectClass: Class<T>): T {
        // The raw string comes through getString, so the disabled fallback applies here too.
        // parseJsonParam then guarantees a non-null T even when parsing yields nothing or throws
        // IOException.
        return parseJsonParam(this.getString(key), jsonObjectClass)
    }

    /**
     * Get string value by key from remote config
     */
    fun getString(key: String): String {
        // The other getters do not use this method; getParam in both overloads does, which makes
        // it the single source of their JSON text.
        return safedk_FirebaseRemoteConfig_getString_71f6074ce457d9ce473052e2a7788106(remoteConfig, key)
    }

    /**
     * Get a JSON param from Firebase Remote Config and turn it into an
     * object using the given [ConfigJsonParser]
     */
    fun <T: Any> getParam(key: String, parser: ConfigJsonParser<T>): T {
        // The parser receives a non-null string even though parse accepts null. Unlike the Class
        // overload, nothing here catches parser exceptions or supplies a default, so handling
        // empty or invalid JSON is up to the parser.
        return parser.parse(this.getString(key))
    }
}
