package com.fenbelio.mobile.common.ui.view

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.MotionEvent
import android.view.Window
import android.view.WindowManager

/**
 * Dialog laid out to fill the whole screen; any touch dismisses it.
 * @param context The context for dialog
 * @param themeResId Theme id, if 0, system default is used.
 */
open class FullScreenDialog @JvmOverloads constructor(
        context: Context, themeResId: Int = 0
) : Dialog(context, themeResId) {

    init {
        // A window feature must be requested before content is set. Doing it in init keeps it
        // ahead of any setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.run {
                attributes = attributes?.apply {
                gravity = Gravity.CENTER
            }
        }

        window?.run {
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Any touch that reaches the dialog closes it and is reported as handled.
        dismiss()
        return true
    }
}
