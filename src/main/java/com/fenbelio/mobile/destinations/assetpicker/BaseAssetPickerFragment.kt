package com.fenbelio.mobile.destinations.assetpicker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.navigation.fragment.findNavController
import com.fenbelio.mobile.R
import com.fenbelio.mobile.ResourceConstants
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BackStackScopeViewModel
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BaseNavDestinationFragment
import com.fenbelio.mobile.creation.picker.data.models.MediaFolderModel
import com.fenbelio.mobile.databinding.FragmentAssetPickerBinding
import com.fenbelio.mobile.destinations.assetpicker.presentation.AssetPickerViewModel
import com.fenbelio.mobile.destinations.assetpicker.presentation.view.FolderAdapter

private const val ASSET_PICKER_LOCATION = "Asset Picker"

open class BaseAssetPickerFragment : BaseNavDestinationFragment() {

    private var _binding: FragmentAssetPickerBinding? = null

    val viewModel by BackStackScopeViewModel(AssetPickerViewModel::class)
    val binding get() = _binding!!

    override val locationName: String
        get() = ASSET_PICKER_LOCATION

    override fun getDestinationView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAssetPickerBinding.inflate(layoutInflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        // A missing arguments bundle or key reads as false here and as 0 for the threshold, so the
        // default picker shows no videos or memes and allows single selection only.
        val shouldDisplayVideos = arguments?.getBoolean("imgur.SHOULD_SHOW_VIDEOS_KEY") == true
        val shouldDisplayMemes = arguments?.getBoolean("imgur.SHOULD_SHOW_MEMES_KEY") == true
        val allowMultiSelect = arguments?.getBoolean("imgur.ALLOW_MULTI_SELECT_KEY") == true
        val collageImageCountThreshold = arguments?.getInt("imgur.IMAGES_THRESHOLD", 0) ?: 0

        viewModel.onAssetPickerInit(shouldDisplayVideos, allowMultiSelect, shouldDisplayMemes, collageImageCountThreshold)

        // Observing with viewLifecycleOwner removes these observers when the view is destroyed, so
        // the callbacks never touch the binding after it is nulled.
        viewModel.folderList.observe(viewLifecycleOwner, ::onFolderListLoaded)
        viewModel.showNextButtonData.observe(viewLifecycleOwner, ::onNewShowNextButtonData)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Updates the toolbar to display a back button and handle user interactions with it.
     */
    private fun setupToolbar() {
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24px)
        binding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }
    }

    private fun onNewShowNextButtonData(shouldShowNextButton: Boolean) {
        // The ripple starts or ends at the container's centre, e.g. a 200x80 container gives (100,
        // 40).
        val nextButtonWidth = binding.nextButtonContainer.width
        val nextButtonHeight = binding.nextButtonContainer.height
        if (shouldShowNextButton) {
            binding.nextButtonContainer.visibility = View.VISIBLE
            binding.nextButtonContainer.isEnabled = true
            binding.nextButtonContainer.startRippleState(nextButtonWidth / 2, nextButtonHeight / 2)
            binding.nextButtonTextView.animate()
                .alpha(1f)
                .setDuration(ResourceConstants.getAnimDurationShort().toLong())
        } else {
            binding.nextButtonContainer.endRippleState(nextButtonWidth / 2, nextButtonHeight / 2)
            // Hiding and disabling wait for the short animation duration so the ripple and fade
            // can finish while the container is still visible.
            binding.nextButtonContainer.postDelayed({
                    binding.nextButtonContainer.visibility = View.INVISIBLE
                    binding.nextButtonContainer.isEnabled = false
                },
                ResourceConstants.getAnimDurationShort().toLong()
            )

            binding.nextButtonTextView.animate()
                .alpha(0f)
                .setDuration(ResourceConstants.getAnimDurationShort().toLong())
        }
    }

    private fun onFolderListLoaded(folderList: List<MediaFolderModel>) {
        setupFolders(folderList)
    }

    private fun setupFolders(folderList: List<MediaFolderModel>) {
        binding.assetPickerCurrentFolderSpinner.adapter = FolderAdapter(requireContext(), folderList)
        binding.assetPickerCurrentFolderSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {
                // Do nothing.
            }

            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                // Positions index folderList, the same list handed to the adapter above, so each
                // position maps to its folder.
                val folder = folderList[position]
                viewModel.onFolderChanged(folder.name)
            }
        }
    }
}
