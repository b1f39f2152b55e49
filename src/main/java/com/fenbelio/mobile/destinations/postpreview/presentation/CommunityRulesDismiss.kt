/*
 * Stateless Function1 singleton that closes whatever alert dialog it is given and does nothing
 * else.
 */
package com.fenbelio.mobile.destinations.postpreview.presentation

import com.fenbelio.mobile.common.ui.view.alertdialog.ImgurAlertDialogFragment

internal object CommunityRulesDismiss : Function1<ImgurAlertDialogFragment, Unit> {
    override fun invoke(dialog: ImgurAlertDialogFragment) {
        dialog.dismiss()
    }
}
