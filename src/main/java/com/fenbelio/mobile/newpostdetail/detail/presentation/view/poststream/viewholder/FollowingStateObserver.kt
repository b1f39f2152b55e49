/*
 * Forwards each following-state change from LiveData to the holder, which applies it only when the
 * user id matches its own post author.
 */
package com.fenbelio.mobile.newpostdetail.detail.presentation.view.poststream.viewholder

import androidx.lifecycle.Observer
import com.fenbelio.mobile.common.ui.base.ConsumableData

class FollowingStateObserver(
    private val holder: PostViewHolder,
) : Observer<ConsumableData<Triple<String, Boolean, Int>>> {
    override fun onChanged(value: ConsumableData<Triple<String, Boolean, Int>>) = holder.onFollowingUserStateChanged(value)
}
