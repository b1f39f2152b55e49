/*
 * Shows a full-screen translucent dialog with a title, a subtitle and a floating button styled
 * from a ProfileCustomization. A touch anywhere on the dialog dismisses it. Releasing a touch on
 * the button dismisses the dialog and then fires the button's click listener.
 */
package com.fenbelio.mobile.profile

import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import com.fenbelio.mobile.common.kotlin.bottomMargin
import com.fenbelio.mobile.common.ui.view.FullScreenDialog
import com.fenbelio.mobile.databinding.DialogProfileEventTooltipBinding
import com.fenbelio.mobile.engine.configuration.remoteconfig.model.ProfileCustomization

class ProfileTooltipDialog(context: Context) :
    FullScreenDialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen) {

    /**
     * Inflated when the dialog is constructed, so every setter below can be called right away.
     */
    val bindings = DialogProfileEventTooltipBinding.inflate(LayoutInflater.from(context))

    init {
        setContentView(bindings.root)
    }

    fun configureFloatingButton(profileCustomization: ProfileCustomization) {
        bindings.floatingButton.customize(profileCustomization) {
            bindings.floatingButton.show()
        }

        // Returning true consumes every event, so the button's own click handling never runs. On
        // ACTION_UP the dialog is dismissed first, and then callOnClick invokes the registered
        // listener.
        bindings.floatingButton.setOnTouchListener { view, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                dismiss()
                view.callOnClick()
            }
            return@setOnTouchListener true
        }
    }

    /**
     * Touches that reach the dialog outside the button close it.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        dismiss()
        return true
    }

    fun setExtraBottomMargin(extraBottomMargin: Int) {
        // The margin adds to the current value, so calls accumulate: 16 plus 24 gives 40, and
        // another plus 24 gives 64.
        bindings.floatingButton.bottomMargin = bindings.floatingButton.bottomMargin + extraBottomMargin
    }

    fun setSubTitle(subTitle: String) {
        bindings.tvSubtitle.text = subTitle
    }

    fun setTitle(title: String) {
        bindings.tvTitle.text = title
    }
}
