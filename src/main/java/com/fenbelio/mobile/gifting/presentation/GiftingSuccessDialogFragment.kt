/*
 * Dialog shown after a gift purchase. Its subtitle names the recipient as a tappable "@username"
 * link that opens that user's profile and closes the dialog. Arguments are supplied through
 * newInstance. The view binding is held only between onCreateView and onDestroyView.
 */
package com.fenbelio.mobile.gifting.presentation

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.kotlin.setClickableUrl
import com.fenbelio.mobile.databinding.DialogGiftingSuccessBinding
import com.fenbelio.mobile.profile.ProfileActivity

class GiftingSuccessDialogFragment : DialogFragment() {

    /**
     * Falls back to an empty string when the argument is absent, but requireArguments throws if
     * the fragment has no arguments bundle at all.
     */
    private val recipientUsername by lazy {
        requireArguments().getString(ARGS_RECIPIENT_USERNAME, "")
    }
    private val months by lazy {
        requireArguments().getInt(ARGS_MONTHS)
    }

    /**
     * The backing field is non-null only while the view exists; the binding getter throws outside
     * that window, so it must not be touched after onDestroyView.
     */
    private var _binding: DialogGiftingSuccessBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = DialogGiftingSuccessBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not keep the destroyed view hierarchy alive while the
        // fragment instance itself survives.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.closeBt.setOnClickListener {
            dismiss() // dismiss on the click event
        }

        val color = ContextCompat.getColor(requireContext(), R.color.green_imgur)
        // The same "@username" text is both inserted into the formatted string and passed as the
        // text to make clickable, so the two must stay identical for the span to line up.
        val boldUsername = "@$recipientUsername"
        val string = getString(R.string.gifting_success_subtitle, "@$recipientUsername")
        val spannable = SpannableStringBuilder(string)
        spannable.setClickableUrl(
            fullText = string,
            textToClick = boldUsername,
            url = "",
            onLinkClicked = { _, _ ->
                ProfileActivity.startProfile(requireContext(), recipientUsername)
                dismiss()
            },
            color = color
        )
        binding.subtitle.apply {
            text = spannable
            isClickable = true
            // LinkMovementMethod is what routes taps on the span to its click handler; without it
            // the styled text would render but not respond.
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    companion object {

        const val TAG = "GiftingSuccessDialogFragment"
        private const val ARGS_RECIPIENT_USERNAME = "arg_recipient_username"
        private const val ARGS_MONTHS = "arg_months"

        @JvmStatic
        fun newInstance(username: String, months: Int) =
            GiftingSuccessDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(ARGS_RECIPIENT_USERNAME, username)
                    putInt(ARGS_MONTHS, months)
                }
            }
    }
}
