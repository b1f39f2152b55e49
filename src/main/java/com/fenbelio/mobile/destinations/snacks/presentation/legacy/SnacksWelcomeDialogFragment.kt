package com.fenbelio.mobile.destinations.snacks.presentation.legacy

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.fenbelio.mobile.R
import com.fenbelio.mobile.databinding.DialogSnacksWelcomeBinding

/**
 * The welcome shown before the first snack plays. Closing it tells the [Listener] whether it was
 * confirmed with its button (true) or cancelled by back or a touch outside (false).
 */
class SnacksWelcomeDialogFragment : DialogFragment() {

    interface Listener {
        fun onWelcomeDialogClosed(isConfirmed: Boolean)
    }

    private var listener: Listener? = null
    private var isCancelled = false

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply {
            window?.setBackgroundDrawable(
                ContextCompat.getDrawable(requireContext(), R.drawable.shape_corners_gradient_black_purple)
            )
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val bindings = DialogSnacksWelcomeBinding.inflate(inflater, container, false)
        bindings.confirmButton.setOnClickListener { dismiss() }
        return bindings.root
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        isCancelled = true
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onWelcomeDialogClosed(!isCancelled)
    }

    override fun onDetach() {
        // A dismiss after detach does not call back into the old host.
        listener = null
        super.onDetach()
    }
}
