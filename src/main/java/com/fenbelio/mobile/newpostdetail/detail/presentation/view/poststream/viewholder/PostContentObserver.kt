/*
 * Forwards updated post content from LiveData to the holder. The holder rebinds its content list
 * only when the update's post id matches its bound post.
 */
package com.fenbelio.mobile.newpostdetail.detail.presentation.view.poststream.viewholder

import androidx.lifecycle.Observer
import com.fenbelio.mobile.common.ui.base.ConsumableData
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.poststream.content.PostStreamPostContent

class PostContentObserver(
    private val holder: PostViewHolder,
) : Observer<ConsumableData<PostStreamPostContent>> {
    override fun onChanged(value: ConsumableData<PostStreamPostContent>) =
        holder.onPostContentUpdated(value)
}
