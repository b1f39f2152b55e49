/*
 * Login callback for the block-user menu action. After a successful login it shows the mute-user
 * confirmation, and on confirm it blocks the author of the holder's current post. A failed login
 * does nothing.
 */
package com.fenbelio.mobile.newpostdetail.detail.presentation.view.poststream.viewholder

import android.content.Context
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.poststream.kotlin.getUserId
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.poststream.kotlin.getUsername
import com.fenbelio.mobile.util.AccountUtils
import com.fenbelio.mobile.util.DialogUtils

class BlockUserListener(
    private val context: Context,
    private val holder: PostViewHolder,
): AccountUtils.Listener {
    override fun onLoginCompleted(isLoggedIn: Boolean) {
        if (!isLoggedIn) return

        // The block request reads holder.boundItem when the user confirms, not when the dialog
        // opens, and it is skipped if no post is bound by then.
        DialogUtils.showDialogueMuteUser(context) {
            holder.boundItem?.also {
                holder.accountViewModel.blockUser(
                    it.getUsername(),
                    it.getUserId()
                )
            }
        }
    }
}
