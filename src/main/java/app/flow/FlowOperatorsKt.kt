/*
 * Builds derived StateFlows: each result is a DeferredFlow whose value reruns the transform on the
 * sources' current values at every read, while collecting streams transformed source updates.
 */
package app.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

fun combine(flow: StateFlow<Any?>, other: StateFlow<Any?>, transform: (Any?, Any?) -> Any?): StateFlow<Any?> {
    // Nothing is cached, so transform runs on every read of value as well as on each combined
    // emission.
    return DeferredFlow({ applyCombine(transform, flow, other) }, kotlinx.coroutines.flow.combine(flow, other) { a, b -> transform(a, b) })
}
private fun applyCombine(transform: (Any?, Any?) -> Any?, flow: StateFlow<Any?>, other: StateFlow<Any?>) = transform(flow.value, other.value)

fun StateFlow<Any?>.map(transform: (Any?) -> Any?): StateFlow<Any?> {
    return DeferredFlow(
        getValue = { applyMap(transform, this) },
        flow = object : Flow<Any?> {
            override suspend fun collect(collector: FlowCollector<Any?>) {
                this@map.collect(MappingCollector(collector, transform))
            }
        }
    )
}
private fun applyMap(transform: (Any?) -> Any?, flow: StateFlow<Any?>) = transform(flow.value)
