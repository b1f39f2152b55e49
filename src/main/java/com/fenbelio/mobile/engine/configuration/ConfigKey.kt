package com.fenbelio.mobile.engine.configuration

/**
 * Names one configuration value of type [T]; Config's constants are the keys.
 */
class ConfigKey<T>(val name: String) {
    override fun toString(): String = name
}
