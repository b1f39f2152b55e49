/*
 * Shares one deferred call per identifier among callers whose scope context holds a
 * CallCacheElement; other scopes get origin back unchanged.
 */
package app.call

import kotlinx.coroutines.CoroutineScope

fun withCallCache(origin: Call, originIdentifier: () -> Int, scope: CoroutineScope): Call {
    val cacheElement = scope.coroutineContext[CallCacheElement.Key] ?: return origin
    val identifier = originIdentifier()
    val cachedCall = cacheElement.findCall(identifier)
    if (cachedCall != null) return cachedCall
    // The removal lambda evicts this identifier's entry.
    val deferredCall = DeferredCall(scope, { origin }, { cacheElement.removeCall(identifier) })
    cacheElement.putCall(identifier, deferredCall)
    return deferredCall
}
