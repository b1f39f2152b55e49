/*
 * Forwards each emitted value to the wrapped collector after applying transform, suspending while
 * it emits.
 */
package app.flow

import kotlinx.coroutines.flow.FlowCollector

class MappingCollector(private val collector: FlowCollector<Any?>, private val transform: (Any?) -> Any?) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        collector.emit(transform(value))
    }
}
