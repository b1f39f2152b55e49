/*
 * Stateless Function1 singleton that closes the alert dialog it is given, with no other effect.
 */
package com.fenbelio.mobile.destinations.postpreview.presentation

import com.fenbelio.mobile.common.ui.view.alertdialog.ImgurAlertDialogFragment

internal object ShowDeleteDismiss : Function1<ImgurAlertDialogFragment, Unit> {
    override fun invoke(it: ImgurAlertDialogFragment) {
        it.dismiss()
    }
}
