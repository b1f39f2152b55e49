package com.fenbelio.mobile.common.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.ui.state.NetworkToggleState

/**
 * The follow button of a tag: "Follow" while not followed, "Following" while followed, and
 * disabled while the change waits for the server.
 */
class FollowToggleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    fun bind(state: NetworkToggleState) {
        isEnabled = state != NetworkToggleState.WAITING_FOR_NETWORK
        isSelected = state == NetworkToggleState.ON
        setText(if (state == NetworkToggleState.ON) R.string.follow_toggle_following else R.string.follow_toggle_follow)
    }
}
