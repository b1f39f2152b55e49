/*
 * Base for bottom card dialogs: it applies the bottom-dialog theme and window animation on
 * creation, and turns the card into a flat panel with the non-draggable background.
 */
package com.fenbelio.mobile.common.ui.view.bottomdialog

import android.content.Context
import androidx.cardview.widget.CardView
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.ui.view.bottomcard.BottomCardDialog

abstract class AnimatedBottomDialog(context: Context) :
    BottomCardDialog(context, R.style.Theme_Emerald_BottomDialog) {
    init {
        window?.setWindowAnimations(R.style.Theme_Emerald_BottomDialogAnimation)
    }

    override fun setupContentView(contentView: CardView) {
        contentView.cardElevation = 0f
        contentView.setBackgroundResource(R.drawable.xml_nondraggable_dialog)
    }
}
