package com.fenbelio.mobile.engine.configuration.remoteconfig

/**
 * Simple interface for creating parsers for FirebaseConfig
 */
interface ConfigJsonParser<T> {
    fun parse(jsonString: String): T
}
