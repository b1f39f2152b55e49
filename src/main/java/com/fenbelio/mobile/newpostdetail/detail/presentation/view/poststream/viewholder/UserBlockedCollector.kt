/*
 * Flow collector that passes each user-block request state to the holder's onUserBlocked, which
 * handles only states for its own author.
 */
package com.fenbelio.mobile.newpostdetail.detail.presentation.view.poststream.viewholder

import com.fenbelio.mobile.common.ui.base.ConsumableData
import com.fenbelio.mobile.common.ui.base.RequestState
import kotlinx.coroutines.flow.FlowCollector

class UserBlockedCollector(
    private val holder: PostViewHolder
): FlowCollector<RequestState<ConsumableData<String>, String?>> {
    override suspend fun emit(value: RequestState<ConsumableData<String>, String?>) = holder.onUserBlocked(value)
}
