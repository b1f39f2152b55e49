/*
 * Deletes every stored promoted-post impression on a new IO-dispatcher coroutine, so invoke
 * returns at once and neither waits for nor reports the result.
 */
package com.fenbelio.mobile.ads.direct.promotedpost.domain

import com.fenbelio.mobile.ads.direct.promotedpost.data.repository.PromotedPostRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ClearPromotedPostImpressionsUseCase(
    private val repository: PromotedPostRepository
) {
    fun invoke() {
        CoroutineScope(Dispatchers.IO).launch {
            repository.clearAllPromotedPostImpressions()
        }
    }
}
