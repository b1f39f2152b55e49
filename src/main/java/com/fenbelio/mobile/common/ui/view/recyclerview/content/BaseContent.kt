/*
 * Queues payloads for a content item, each wrapped in ConsumableData, and hands them all back at
 * once while emptying the queue.
 */
package com.fenbelio.mobile.common.ui.view.recyclerview.content

import com.fenbelio.mobile.common.ui.base.ConsumableData

abstract class BaseContent<T> {
    private val payloads: ArrayList<ConsumableData<T>> by lazy { ArrayList() }

    fun attachPayload(payload: T): Boolean {
        return payloads.add(ConsumableData(payload))
    }

    fun detachAndGetPayloads(): List<ConsumableData<T>> {
        // The copy is taken before clearing, so the returned list keeps the payloads.
        val payloadsCopy = payloads.toList()
        payloads.clear()
        return payloadsCopy
    }

    val numPayloads: Int
        get() = payloads.size
}
