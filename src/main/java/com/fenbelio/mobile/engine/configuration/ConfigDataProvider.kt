package com.fenbelio.mobile.engine.configuration

/**
 * Holds the ConfigData of each key. Putting a value under a key that has one updates that
 * ConfigData, so what callers got from get() sees the new value.
 */
class ConfigDataProvider {

    private val data = HashMap<ConfigKey<*>, ConfigData<*>>()

    @Synchronized
    fun <T> putValue(key: ConfigKey<T>, value: T) {
        @Suppress("UNCHECKED_CAST")
        val existing = data[key] as ConfigData<T>?
        if (existing == null) {
            data[key] = ConfigData(value)
        } else {
            existing.update(value)
        }
    }

    @Synchronized
    fun <T> getConfigData(key: ConfigKey<T>): ConfigData<T>? {
        @Suppress("UNCHECKED_CAST")
        return data[key] as ConfigData<T>?
    }
}
