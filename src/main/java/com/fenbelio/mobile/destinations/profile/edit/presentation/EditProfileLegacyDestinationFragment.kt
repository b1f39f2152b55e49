/*
 * Shows the signed-in user's profile for editing and saves it through a presenter obtained from
 * the application component. In onViewCreated it registers itself as the presenter's listener and
 * then starts the load, so the fetch callbacks reach it. The profile image picker returns its
 * results through a fragment result: image names go to the presenter for saving, and URLs are kept
 * here for display. Presenter callbacks read the nullable backing binding and return early, so a
 * reply that arrives after the view is gone does nothing.
 */
package com.fenbelio.mobile.destinations.profile.edit.presentation

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.navigation.NavDestination
import com.fenbelio.mobile.common.navigation.NavSystem
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BaseNavDestinationFragment
import com.fenbelio.mobile.common.web.EndpointConfig
import com.fenbelio.mobile.databinding.EditProfileActivityBinding
import com.fenbelio.mobile.engine.analytics.OnboardingAnalytics
import com.fenbelio.mobile.profile.EditProfileImagePresenter
import com.fenbelio.mobile.profile.ProfileInfoPresenter
import com.fenbelio.mobile.util.AccountUtils
import com.fenbelio.mobile.util.AvatarUtils
import com.fenbelio.mobile.util.InputMethodUtils
import com.fenbelio.mobile.util.SnackbarUtils
import com.google.android.material.snackbar.Snackbar

/**
 * Delay in milliseconds added to uptime when scheduling a check. A keystroke at 1000 ms schedules
 * the check for 1500 ms unless another keystroke replaces it.
 */
private const val DEBOUNCE_DELAY = 500L

/**
 * The edit-profile destination: the signed-in user's username, e-mail and bio, and the avatar and
 * cover picked in the profile image picker, saved through [ProfileInfoPresenter]. Username and
 * e-mail are checked once typing pauses for [DEBOUNCE_DELAY].
 */
class EditProfileLegacyDestinationFragment : BaseNavDestinationFragment(), ProfileInfoPresenter.ProfileInfoListener {

    override val locationName: String = "Edit profile"

    private var _binding: EditProfileActivityBinding? = null
    /**
     * Throws once onDestroyView has cleared _binding, which is why the asynchronous callbacks read
     * _binding instead.
     */
    private val binding get() = _binding!!

    /**
     * Taken once when the fragment is constructed and kept across view recreations, so the
     * listener is registered again in each onViewCreated.
     */
    private val presenter: ProfileInfoPresenter = ImgurApplication.component().profileInfoPresenter()
    /**
     * Posts to the main looper so checks run on the UI thread; each EditText serves as its own
     * token, so one field's pending check can be cancelled without touching the other's.
     */
    private val debounceHandler = Handler(Looper.getMainLooper())

    /** The picked images' URLs, shown instead of the server's until saved. */
    private var avatarUrl: String? = null
    private var coverUrl: String? = null

    override fun getDestinationView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = EditProfileActivityBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.title = getString(R.string.edit_profile)
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp)
        binding.toolbar.setNavigationOnClickListener { findNavController().popBackStack() }
        // Stays disabled until onProfileInfoFetched enables it, so a save can't be sent before the
        // fields hold the loaded values.
        binding.saveChangesTv.isEnabled = false
        binding.saveChangesTv.setOnClickListener { saveProfile() }
        binding.avatarContainer.setOnClickListener { openImagePicker(EditProfileImagePresenter.ImageType.AVATAR) }
        binding.editCover.setOnClickListener { openImagePicker(EditProfileImagePresenter.ImageType.COVER) }

        // Each key is applied only if present, so a result that carries only the avatar leaves the
        // cover name and URL as they were.
        setFragmentResultListener("com.fenbelio.mobile.EDIT_PROFILE_IMAGE") { _, result ->
            result.getString("string_avatar_name")?.let { presenter.setAvatar(it) }
            result.getString("string_cover_name")?.let { presenter.setCover(it) }
            avatarUrl = result.getString("string_avatar_url") ?: avatarUrl
            coverUrl = result.getString("string_cover_url") ?: coverUrl
        }

        // Must come before loadProfileInfo, or the start, success and failure callbacks of this
        // load would miss this fragment.
        presenter.setListener(this, null)
        presenter.loadProfileInfo(ImgurApplication.component().imgurAuth().username, false)
    }

    override fun onDestroyView() {
        // A null token removes every pending check, so none runs against views that are about to
        // be released.
        debounceHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()
        _binding = null
    }

    private fun openImagePicker(type: EditProfileImagePresenter.ImageType) {
        // Does nothing until the profile has loaded, because the picker needs the username as an
        // argument.
        val username = presenter.profileInfo?.username ?: return
        getKoin().get<NavSystem>().navigateTo(NavDestination.PROFILE_IMAGE_PICKER)
            .withArguments(ProfileImagePickerDestinationFragmentArgs.Builder(username, type).build().toBundle())
            .executeNavRequest()
    }

    private fun saveProfile() {
        // Moves focus off the text fields before the keyboard is hidden.
        binding.root.requestFocus()
        InputMethodUtils.hideSoftInput(binding.root)
        // Username and e-mail are trimmed; the bio is sent exactly as typed.
        presenter.saveProfile(
            binding.usernameEd.text.toString().trim(),
            binding.emailEd.text.toString().trim(),
            binding.publicBioEd.text.toString(),
        )
    }

    /**
     * Each change cancels only this field's pending check and schedules a new one with the current
     * text. Typing "ab" at 0 ms and "abc" at 300 ms runs a single validate("abc") at about 800 ms.
     */
    private fun validateWhenTypingPauses(editText: EditText, validate: (String) -> Unit) {
        editText.doAfterTextChanged { text ->
            debounceHandler.removeCallbacksAndMessages(editText)
            debounceHandler.postAtTime({ validate(text.toString()) }, editText, android.os.SystemClock.uptimeMillis() + DEBOUNCE_DELAY)
        }
    }

    override fun onProfileInfoFetched() {
        val binding = _binding ?: return
        val viewModel = presenter.profileInfo
        binding.progress.visibility = View.GONE
        binding.saveChangesTv.isEnabled = true
        // A URL picked in the image picker takes priority over the server URL built from the
        // username.
        AvatarUtils.loadAvatar(binding.avatarIv, avatarUrl ?: EndpointConfig.getAvatarUrl(viewModel.username), viewModel.avatarName)
        AvatarUtils.loadCover(binding.coverIv, coverUrl ?: EndpointConfig.getCoverUrl(viewModel.username), viewModel.coverName)
        binding.usernameEd.setText(viewModel.username)
        binding.emailEd.setText(viewModel.email)
        binding.publicBioEd.setText(viewModel.bio)
        // The watchers are added after setText, so filling in the loaded values does not itself
        // start a check.
        validateWhenTypingPauses(binding.usernameEd) { presenter.checkUsernameValidity(it) }
        validateWhenTypingPauses(binding.emailEd) { presenter.checkEmailValidity(it) }
    }

    override fun onProfileInfoFetchStarted() {
        _binding?.progress?.visibility = View.VISIBLE
    }

    override fun onProfileInfoFetchFailed() {
        val binding = _binding ?: return
        binding.progress.visibility = View.GONE
        // The indefinite snackbar's retry repeats the same load for the current username.
        SnackbarUtils.showRetrySnackbar(binding.root, R.string.profile_edit_error, Snackbar.LENGTH_INDEFINITE) {
            presenter.loadProfileInfo(ImgurApplication.component().imgurAuth().username, false)
        }
    }

    override fun onUsernameValidated(isUsernameValidated: Boolean, message: Int) {
        _binding?.let { showValidation(it.usernamePromptTv, isUsernameValidated, message) }
    }

    override fun onEmailValidated(isEmailValidated: Boolean, message: Int) {
        _binding?.let { showValidation(it.emailPromptTv, isEmailValidated, message) }
    }

    private fun showValidation(promptView: TextView, isValid: Boolean, message: Int) {
        // A message of zero or less changes only the prompt's visibility and keeps whatever text
        // it showed before.
        if (message > 0) {
            promptView.setText(message)
        }
        promptView.visibility = if (isValid) View.GONE else View.VISIBLE
        // Save is enabled only when both prompts are hidden. For example, a valid username while
        // the e-mail prompt is still visible keeps Save disabled.
        binding.saveChangesTv.isEnabled = binding.usernamePromptTv.visibility == View.GONE &&
            binding.emailPromptTv.visibility == View.GONE
    }

    override fun onNoProfileChanges() {
        _binding?.let { SnackbarUtils.showDefaultSnackbar(it.root, R.string.edit_profile_no_changes_text, Snackbar.LENGTH_LONG) }
    }

    override fun onSaveProfileSuccess() {
        _binding?.let { SnackbarUtils.showDefaultSnackbar(it.root, R.string.edit_profile_success_text, Snackbar.LENGTH_SHORT) }
    }

    override fun onSaveProfileFailure() {
        // Retrying calls saveProfile again, which reads the fields as they are when the button is
        // tapped.
        _binding?.let { SnackbarUtils.showRetrySnackbar(it.root, R.string.profile_edit_error, Snackbar.LENGTH_INDEFINITE) { saveProfile() } }
    }

    override fun clearMetadata() = Unit

    /**
     * Delegates the account chooser to AccountUtils with this fragment's context, which must be
     * attached at that moment.
     */
    override fun openSignInScreen(listener: AccountUtils.Listener, requestCode: Int, source: OnboardingAnalytics.Source) {
        AccountUtils.chooseAccount(requireContext(), listener, requestCode, source)
    }
}
