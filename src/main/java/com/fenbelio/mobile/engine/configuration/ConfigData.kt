package com.fenbelio.mobile.engine.configuration

/**
 * One configuration value. [value] is the latest one; observers hear of each later change (after
 * a remote configuration fetch), not of the value they find.
 */
class ConfigData<T>(value: T) {

    @Volatile
    var value: T = value
        private set

    private val observers = mutableListOf<(T) -> Unit>()

    fun observe(observer: (T) -> Unit) {
        synchronized(observers) { observers += observer }
    }

    internal fun update(newValue: T) {
        value = newValue
        val current = synchronized(observers) { observers.toList() }
        current.forEach { it(newValue) }
    }
}
