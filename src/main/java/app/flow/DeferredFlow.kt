package app.flow

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.stateIn

/**
 * A [StateFlow] whose current value is computed on demand and whose updates come from [flow].
 */
class DeferredFlow(private val getValue: () -> Any?, private val flow: Flow<Any?>) : StateFlow<Any?> {
    /**
     * Recomputed on every read and never cached.
     */
    override val value: Any? get() = getValue()

    override val replayCache: List<Any?> get() = listOf(value)

    override suspend fun collect(collector: FlowCollector<Any?>): Nothing {
        // Turns the source into a state flow bound to the collector's scope.
        coroutineScope {
            // stateIn suspends until the source first emits, and distinctUntilChanged drops
            // repeated equal values, as StateFlow does.
            flow.distinctUntilChanged().stateIn(this).collect(collector)
        }
    }
}
