package com.fenbelio.mobile.common.rma

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.RatingBar
import androidx.fragment.app.DialogFragment
import com.fenbelio.mobile.R
import com.fenbelio.mobile.databinding.RmaDialogBinding
import com.fenbelio.mobile.engine.analytics.RmaAnalytics
import com.fenbelio.mobile.engine.analytics.RmaAnalytics.DestinationType
import com.fenbelio.mobile.engine.analytics.RmaAnalytics.EligibilityType
import com.fenbelio.mobile.engine.analytics.RmaAnalytics.LocationType
import com.fenbelio.mobile.util.AppUtils
import kotlin.math.roundToInt

/**
 * Our style of "Rate My App" (RMA) modal that performs some extra analytics tracking.
 */
class RmaDialog : DialogFragment(), View.OnClickListener, RatingBar.OnRatingBarChangeListener {

    /**
     * Simple enum for representing different forms of states of this modal.
     *
     * QUESTION = Display the star rating bar and the question whether the user enjoys the app
     * RATE_US = Display a question asking if then user would like to proceed to app store to rate the app
     * EMAIL_US = Display a question asking if then user would like to email us their feedback (1-3 star ratings).
     * NOT_NOW = Display a message acknowledging that the user declined for now.
     */
    enum class RmaState {
        QUESTION,
        RATE_US,
        EMAIL_US,
        NOT_NOW
    }

    /**
     * The state, eligibility and location are read lazily from arguments that only newInstance
     * sets. A missing key or an unknown enum name throws on first access.
     */
    private val rmaState: RmaState by lazy { RmaState.valueOf(requireArguments().getString(ARGS_RMA_STATE)!!) }
    private val eligibility: EligibilityType by lazy { EligibilityType.valueOf(requireArguments().getString(ARGS_RMA_ELIGIBILITY)!!) }
    private val location: LocationType by lazy { LocationType.valueOf(requireArguments().getString(ARGS_RMA_LOCATION)!!) }
    /**
     * Falls back to -1 when no rating was passed to newInstance, as for QUESTION, so analytics can
     * receive -1.
     */
    private val rating: Int by lazy { requireArguments().getInt(ARGS_RATING, -1) }
    private val analytics: RmaAnalytics by lazy { RmaAnalytics() }

    //region Event Handlers
    override fun onClick(view: View) {
        // This dialog is dismissed before any branch runs, so every button closes it; the branches
        // below may then show a follow-up dialog in its place.
        dismiss()
        val viewId = view.id

        // Dismiss button click
        if (viewId == R.id.dismiss_button) {
            handleDialogDismissedEvent()
            return
        }

        // We either clicked the positive or negative button for the state we're in.
        val clickedPositiveButton = viewId == R.id.positive_resp_tv
        // QUESTION and NOT_NOW hide both response buttons, so only the dismiss button can reach
        // this point in those states.
        when (rmaState) {
            RmaState.RATE_US -> {
                if (clickedPositiveButton) { // Rate Us in AppStore
                    analytics.trackRmaCompleted(rating, DestinationType.PROCEED_APP_STORE_RATING)
                    AppUtils.launchGooglePlayStore(requireActivity())
                } else { // 4-5 star rating - Not Now
                    analytics.trackRmaCompleted(rating, DestinationType.DECLINED_APP_STORE_RATING)
                    presentNotNowDialog()
                }
            }
            RmaState.EMAIL_US -> {
                if (clickedPositiveButton) { // give feedback
                    val intent = Intent(Intent.ACTION_SEND)
                    intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("feedback@mail.example"))
                    intent.type = "text/plain"
                    analytics.trackRmaCompleted(rating, DestinationType.GAVE_FEEDBACK)
                    requireActivity().startActivity(intent)
                } else { // 1-3 star rating - Not Now
                    analytics.trackRmaCompleted(rating, DestinationType.DECLINED_FEEDBACK)
                    presentNotNowDialog()
                }
            }
            else -> {
                // Nothing
            }
        }
    }

    override fun onRatingChanged(
        ratingBar: RatingBar,
        rating: Float,
        fromUser: Boolean
    ) { // Handle user picking rating from rating bar
        val ratingBarValue = rating.roundToInt()
        // Ratings are rounded before splitting, so 3.5 becomes 4 and goes to RATE_US, while 3.4
        // becomes 3 and goes to EMAIL_US.
        val promptType = if (ratingBarValue >= 4) {
            RmaState.RATE_US
        } else {
            RmaState.EMAIL_US
        }

        analytics.trackRmaInteracted(ratingBarValue)
        // The listener is cleared after the first pick, so later rating changes cannot queue a
        // second follow-up dialog or track a second interaction.
        ratingBar.onRatingBarChangeListener = null

        // If the view is already gone, nothing is posted and no follow-up appears. Otherwise the
        // picked stars stay visible for DIALOG_DISMISS_DELAY ms, and the activity is checked again
        // because the fragment may have detached during that wait.
        view?.postDelayed({
            if (activity != null) {
                val dialog = newInstance(
                    promptType,
                    eligibility,
                    location,
                    ratingBarValue
                )
                parentFragmentManager.beginTransaction().add(dialog, promptType.name).commitAllowingStateLoss()
                dismissAllowingStateLoss()
            }
        }, DIALOG_DISMISS_DELAY)
    }

    /**
     * Handles a RmaDialog being cancelled/dismissed by the user
     */
    private fun handleDialogDismissedEvent() {
        // Closing the initial QUESTION dialog is not recorded as completed; only the follow-up
        // states report CLOSED.
        when (rmaState) {
            RmaState.RATE_US,
            RmaState.EMAIL_US,
            RmaState.NOT_NOW -> analytics.trackRmaCompleted(rating, DestinationType.CLOSED)
            else -> {
                // Nothing
            }
        }
    }

    /**
     * Presents the rma dialog in not now form.
     */
    private fun presentNotNowDialog() {
        // If there is no activity, nothing is shown and this dialog stays as it is, apart from the
        // dismiss() already done in onClick.
        if (activity != null) {
            val dialog = newInstance(
                RmaState.NOT_NOW,
                eligibility,
                location,
                rating
            )
            dialog.show(parentFragmentManager, "NOT_NOW")
            dismiss()
        }
    }

    /**
     * Back press or an outside touch is tracked the same way as the dismiss button.
     */
    override fun onCancel(dialog: DialogInterface) {
        handleDialogDismissedEvent()
        super.onCancel(dialog)
    }
    //endregion

    //region Fragment Lifecycle Methods
    /**
     * Creates a plain dialog without a title bar.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    /**
     * Tracks the display of the initial rating question.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Only the initial QUESTION state tracks a display, so the follow-up dialogs built from
        // newInstance are not counted again.
        if (rmaState == RmaState.QUESTION) {
            analytics.trackRmaDisplayed(eligibility, location)
        }
    }

    /**
     * Binds LayoutInflater -> View of binding we want to represent as defined in rma_dialog.xml
     *
     * We set different view state values based on what option the user selects after being presented
     * with the initial modal with the 5-star rating option.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = RmaDialogBinding.inflate(inflater)
        binding.dismissButton.setOnClickListener(this)
        binding.negativeRespTv.setOnClickListener(this)
        binding.positiveRespTv.setOnClickListener(this)

        when (rmaState) {
            // In QUESTION only the rating bar can move the flow forward; the response buttons stay
            // hidden until a rating is picked.
            RmaState.QUESTION -> {
                binding.rmaDescriptionTv.setText(R.string.rma_subheading)
                binding.rmaHeadingTv.visibility = View.GONE
                binding.positiveRespTv.visibility = View.GONE
                binding.negativeRespTv.visibility = View.GONE
                binding.ratingBar.onRatingBarChangeListener = this
            }
            RmaState.EMAIL_US -> {
                binding.rmaHeadingTv.setText(R.string.rma_negative_feedback_title)
                binding.rmaHeadingTv.setTypeface(binding.rmaHeadingTv.typeface, Typeface.BOLD)
                binding.rmaDescriptionTv.setText(R.string.rma_negative_feedback_description)
                binding.ratingBar.visibility = View.GONE
                binding.ratingFooter.visibility = View.GONE
            }
            RmaState.RATE_US -> {
                binding.rmaHeadingTv.setText(R.string.rma_positive_feedback_title)
                binding.rmaHeadingTv.setTypeface(binding.rmaHeadingTv.typeface, Typeface.BOLD)
                binding.rmaDescriptionTv.setText(R.string.rma_positive_feedback_description)
                binding.ratingBar.visibility = View.GONE
                binding.ratingFooter.visibility = View.GONE
            }
            RmaState.NOT_NOW -> {
                binding.rmaHeadingTv.setText(R.string.rma_not_now_title)
                binding.rmaHeadingTv.setTypeface(binding.rmaHeadingTv.typeface, Typeface.BOLD)
                binding.rmaDescriptionTv.setText(R.string.rma_not_now_description)

                // Hide all controls but dismiss button
                binding.ratingBar.visibility = View.GONE
                binding.ratingFooter.visibility = View.GONE
                binding.negativeRespTv.visibility = View.GONE
                binding.positiveRespTv.visibility = View.GONE

                // Automatically dismiss the dialog after [DIALOG_NOT_NOW_DISMISS_DELAY] ms.
                binding.root.postDelayed({
                    if (activity != null) {
                        dismissAllowingStateLoss()
                    }
                }, DIALOG_NOT_NOW_DISMISS_DELAY)
            }
        }
        return binding.root
    }
    //endregion

    companion object {

        const val TAG = "RmaDialog"
        private const val ARGS_RMA_STATE = "args_rma_state"
        private const val ARGS_RMA_ELIGIBILITY = "args_rma_eligibility"
        private const val ARGS_RATING = "args_rma_rating"
        private const val ARGS_RMA_LOCATION = "args_rma_location"
        private const val DIALOG_DISMISS_DELAY = 300L
        private const val DIALOG_NOT_NOW_DISMISS_DELAY = 1500L

        /**
         * Factory method to create a new instance of [RmaDialog].
         */
        fun newInstance(
            rmaState: RmaState,
            eligibilityType: EligibilityType,
            location: LocationType,
            rating: Int? = null
        ): RmaDialog {
            val dialog = RmaDialog()
            val args = Bundle().apply {
                putString(ARGS_RMA_STATE, rmaState.name)
                putString(ARGS_RMA_ELIGIBILITY, eligibilityType.name)
                putString(ARGS_RMA_LOCATION, location.name)
                // The rating is left out entirely when null, so the reader falls back to -1 rather
                // than 0.
                rating?.run {
                    putInt(ARGS_RATING, this)
                }
            }
            dialog.arguments = args
            return dialog
        }
    }

}
