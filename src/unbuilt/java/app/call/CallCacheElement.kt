/*
 * Stores calls by integer identifier inside a coroutine context, located through its Key
 * companion, for withCallCache to find, add and evict.
 */
package app.call

import atomic.AtomicRef
import atomic.AtomicRefs
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.CoroutineContext

class CallCacheElement : CoroutineContext.Element {
    override val key: CoroutineContext.Key<*> = Key

    /**
     * ConcurrentHashMap lets coroutines on different threads read and write entries concurrently.
     */
    private val cache: AtomicRef<MutableMap<Int, Call>> =
        AtomicRefs.create(ConcurrentHashMap())

    fun findCall(originIdentifier: Int): Call? =
        cache.get()[originIdentifier]

    fun putCall(originIdentifier: Int, value: Call) {
        // Overwrites any existing entry.
        cache.get()[originIdentifier] = value
    }

    fun removeCall(originIdentifier: Int) {
        cache.get().remove(originIdentifier)
    }

    companion object Key : CoroutineContext.Key<CallCacheElement>
}
