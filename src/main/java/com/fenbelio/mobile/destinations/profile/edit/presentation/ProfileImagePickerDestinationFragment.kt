/*
 * Shows a grid from which the user picks an avatar or a cover image for a profile, choosing the
 * adapter, column count and title from the imageType navigation argument. An
 * EditProfileImagePresenter is built once the grid exists and reports back through the View
 * callbacks: avatar lists go to avatarPickerAdapter, cover lists go to the cover adapter, and
 * failures get a retry snackbar. Tapping Done posts the chosen image's name and URL under the
 * edit-profile-image result key and then pops this destination off the back stack.
 */
package com.fenbelio.mobile.destinations.profile.edit.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.clearFragmentResult
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.android.material.snackbar.Snackbar
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.ImgurBaseActivity
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.kotlin.exhaustive
import com.fenbelio.mobile.common.kotlin.getSafely
import com.fenbelio.mobile.model.NameLocation
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BackStackScopeViewModel
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BaseNavDestinationFragment
import com.fenbelio.mobile.databinding.FragmentProfileAvatarPickerBinding
import com.fenbelio.mobile.engine.analytics.SettingsAnalytics
import com.fenbelio.mobile.profile.EditProfileCoverAdapter
import com.fenbelio.mobile.profile.EditProfileImageAdapterInterface
import com.fenbelio.mobile.profile.EditProfileImagePresenter
import com.fenbelio.mobile.profile.ProfileImagesViewModel
import com.fenbelio.mobile.profile.avatar.presentation.content.AvatarContent
import com.fenbelio.mobile.profile.avatar.presentation.content.ProfileAvatarPickerContent
import com.fenbelio.mobile.profile.avatar.presentation.view.ProfileAvatarPickerAdapter
import com.fenbelio.mobile.profile.avatar.presentation.view.util.ProfileAvatarPickerSelectionManager
import com.fenbelio.mobile.profile.avatar.presentation.view.viewmodel.ProfileAvatarPickerViewModel
import com.fenbelio.mobile.util.SnackbarUtils
import timber.log.Timber

class ProfileImagePickerDestinationFragment : BaseNavDestinationFragment(), EditProfileImagePresenter.View {

    private val args: ProfileImagePickerDestinationFragmentArgs by navArgs()
    private var _binding: FragmentProfileAvatarPickerBinding? = null
    /**
     * Throws if read before getDestinationView has run or after onDestroyView has cleared the
     * backing field.
     */
    private val binding get() = _binding!!

    /**
     * Its selectedItemIndex is what Done reads for avatars, and -1 means nothing is selected.
     */
    private val avatarPickerViewModel: ProfileAvatarPickerViewModel by BackStackScopeViewModel(ProfileAvatarPickerViewModel::class)
    /**
     * Created once per fragment instance rather than per view, so its itemList is kept when the
     * view is destroyed and rebuilt.
     */
    private val avatarPickerAdapter = ProfileAvatarPickerAdapter()
    /**
     * Set only for the avatar grid, so it stays null in cover mode.
     */
    private var avatarSelectionManager: ProfileAvatarPickerSelectionManager? = null

    /**
     * Set only in cover mode, so the cover list callback and the Done branch for covers do nothing
     * for avatars.
     */
    private var editProfileImageAdapterInterface: EditProfileImageAdapterInterface? = null
    /**
     * Null until the end of onViewCreated, so a retry or purchase result arriving earlier is
     * ignored.
     */
    private var presenter: EditProfileImagePresenter? = null

    override val locationName: String = "Profile image picker"

    override fun getDestinationView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = FragmentProfileAvatarPickerBinding.inflate(inflater).run {
        // Stored before returning the root so that onViewCreated and the callbacks can reach the
        // views through binding.
        _binding = this

        root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Drops the view references once the view is gone, and any binding access after this point
        // throws.
        _binding = null
    }

    override fun onFetchAvatarsSuccess(avatarContent: MutableList<ProfileAvatarPickerContent>) {
        // Replaces the whole list in place instead of diffing, which is why a full
        // notifyDataSetChanged follows.
        avatarPickerAdapter.itemList.apply {
            clear()
            addAll(avatarContent)
        }

        avatarPickerAdapter.notifyDataSetChanged()
    }

    override fun onItemsFetchedError(error: Throwable?) {
        Timber.e(error, "Error fetching profile images")
        // The snackbar stays until dismissed, and its action repeats the fetch with the same
        // username and imageType.
        SnackbarUtils.showRetrySnackbar(
            binding.profileImagesGrid,
            R.string.error_loading_profile_images,
            Snackbar.LENGTH_INDEFINITE,
        ) {
            presenter?.fetchProfileImages(args.username, args.imageType)
        }
    }

    override fun onItemsFetchedSuccess(items: MutableList<NameLocation>?) {
        // Cover results only, and a null list is passed straight to the adapter.
        editProfileImageAdapterInterface?.setImageList(items)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()

        // Only a true purchase flag clears the result and refetches the images, while a false or
        // absent flag leaves the grid unchanged.
        setFragmentResultListener("com.fenbelio.mobile.EMERALD_REQUEST_KEY") { _, bundle ->
            val didPurchaseEmerald = bundle.getBoolean("com.fenbelio.mobile.EMERALD_PURCHASED_RESULT_KEY", false)
            if (didPurchaseEmerald) {
                clearFragmentResult("com.fenbelio.mobile.EMERALD_REQUEST_KEY")
                presenter?.fetchProfileImages(args.username, args.imageType)
            }
        }

        binding.doneButton.setOnClickListener {
            if (args.imageType == EditProfileImagePresenter.ImageType.AVATAR) {
                val selectedAvatarIndex = avatarPickerViewModel.selectedItemIndex
                // -1 is the no-selection value, so the user is told to pick something and no
                // result is sent.
                if (selectedAvatarIndex == -1) {
                    showNoImageSelectedError()
                    return@setOnClickListener
                }

                // The selected index should point at an AvatarContent; if it does not, nothing
                // counts as picked. Only its first component, the avatar, is used here.
                val (avatar) = avatarPickerAdapter.itemList.getSafely(selectedAvatarIndex) as? AvatarContent ?: run {
                    showNoImageSelectedError()
                    return@setOnClickListener
                }
                val name = avatar.name
                val url = avatar.url

                SettingsAnalytics.trackAvatarChanged(name)

                // Avatars and covers share one request key but use different bundle keys, so the
                // receiver has to tell them apart by key name.
                setFragmentResult(
                    "com.fenbelio.mobile.EDIT_PROFILE_IMAGE",
                    bundleOf(
                        "string_avatar_name" to name,
                        "string_avatar_url" to url,
                    ),
                )

                // The result is set before popping, so the previous destination can receive it
                // once it is back on screen.
                onBackPressed()
            } else if (args.imageType == EditProfileImagePresenter.ImageType.COVER) {
                // For covers the selection lives in the adapter, not in a view model, and a null
                // value means nothing was tapped.
                val selectedImage = editProfileImageAdapterInterface?.selectedImage
                if (selectedImage != null) {
                    val result = bundleOf(
                        "string_cover_name" to selectedImage.name,
                        "string_cover_url" to selectedImage.location,
                    )

                    SettingsAnalytics.trackCoverPhotoChanged(selectedImage.name)

                    setFragmentResult("com.fenbelio.mobile.EDIT_PROFILE_IMAGE", result)

                    onBackPressed()
                } else {
                    showNoImageSelectedError()
                }
            }
        }

        initImageGrid()
        // The view model is obtained against the host activity rather than this fragment.
        val viewModel = ImgurApplication.component()
            .viewModelProvider()
            .getViewModelFor(
                requireActivity() as ImgurBaseActivity,
                ProfileImagesViewModel::class.java,
            )
        // Built after initImageGrid so that any callback it makes already finds the adapters in
        // place.
        presenter = EditProfileImagePresenter(this, viewModel, args.username, args.imageType)
    }

    private fun setupToolbar() {
        binding.toolbar.run {
            title = getString(R.string.edit_profile)
            setNavigationIcon(R.drawable.ic_arrow_back_white_24dp)
            setNavigationOnClickListener { onBackPressed() }
            setTitleTextColor(ContextCompat.getColor(requireContext(), R.color.c0_neutral0))
            // Applying exhaustive to the when makes it fail to compile if a new ImageType has no
            // title.
            when (args.imageType) {
                EditProfileImagePresenter.ImageType.AVATAR -> {
                    setTitle(R.string.edit_profile_avatar)
                }

                EditProfileImagePresenter.ImageType.COVER -> {
                    setTitle(R.string.edit_profile_cover_photo)
                }
            }.exhaustive
        }
    }

    private fun initImageGrid() {
        val recyclerView = binding.profileImagesGrid ?: return
        val columns = when (args.imageType) {
            EditProfileImagePresenter.ImageType.AVATAR -> {
                resources.getInteger(R.integer.columns_avatar_picker)
            }

            EditProfileImagePresenter.ImageType.COVER -> {
                resources.getInteger(R.integer.columns_cover_image_picker)
            }
        }.exhaustive
        // The span count comes from an integer resource for each mode, so the column count can
        // differ by image type.
        val layoutManager =
            GridLayoutManager(requireContext(), columns)
        recyclerView.layoutManager = layoutManager
        if (args.imageType == EditProfileImagePresenter.ImageType.AVATAR) {
            avatarSelectionManager = ProfileAvatarPickerSelectionManager(
                recyclerView,
                avatarPickerAdapter,
            )
            recyclerView.adapter = avatarPickerAdapter

            // Turn off change animations for the avatar grid
            (recyclerView.itemAnimator as SimpleItemAnimator?)!!.run {
                // Without this, any change to an avatar item would be shown as a cross-fade
                // between its old and new views.
                supportsChangeAnimations = false
            }
        } else if (args.imageType == EditProfileImagePresenter.ImageType.COVER) {
            EditProfileCoverAdapter().run {
                recyclerView.adapter = this
                editProfileImageAdapterInterface = this
            }
        }

        // Cover cells always take one span. An avatar cell takes one span, and any other content
        // spans the full row, so with 4 columns such an item fills all 4 spans and the next avatar
        // starts a new row.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                if (args.imageType == EditProfileImagePresenter.ImageType.COVER) {
                    return 1
                }

                // Indexes avatarPickerAdapter directly, which matches the grid only because the
                // avatar grid uses that adapter.
                return when (avatarPickerAdapter.itemList[position]) {
                    is AvatarContent -> 1
                    else -> columns
                }
            }
        }
    }

    private fun showNoImageSelectedError() {
        // A short snackbar recoloured through SnackbarUtils, shown by both Done branches when
        // there is no usable selection.
        Snackbar.make(binding.profileImagesGrid, R.string.selection_needed, Snackbar.LENGTH_SHORT)
            .let {
                SnackbarUtils.setSnackbarColors(
                    it,
                    R.color.c1_purple50,
                    R.color.c0_neutral0,
                    null,
                )
            }.show()
    }

    private fun onBackPressed() {
        // Used both by the toolbar's back icon and after a result is posted.
        findNavController().popBackStack()
    }
}
