/*
 * Minimal base fragment that inflates the image picker layout, gives subclasses its binding while
 * the view exists, and clears the binding when the view is destroyed. The companion holds a camera
 * request code and two intent extra keys.
 */
package com.fenbelio.mobile.destinations.asset_picker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BaseNavDestinationFragment
import com.fenbelio.mobile.databinding.FragmentImagePickerBinding

private const val ASSET_PICKER_LOCATION = "Asset Picker"

open class BaseAssetPickerFragment : BaseNavDestinationFragment() {

    companion object {
        const val REQUEST_CODE_CAMERA: Int = 27

        const val EXTRA_NUM_PRESELECTED_ITEMS = "com.fenbelio.mobile.EXTRA_NUM_PRESELECTED_ITEMS"
        const val EXTRA_SELECTED_TAG_ITEM = "com.fenbelio.mobile.EXTRA_SELECTED_TAG_ITEM"
    }

    private var _binding: FragmentImagePickerBinding? = null

    /**
     * Protected so that only subclasses reach the views. Reading it outside the view's lifetime
     * throws.
     */
    protected val binding get() = _binding!!

    override val locationName: String
        get() = ASSET_PICKER_LOCATION

    override fun getDestinationView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentImagePickerBinding.inflate(layoutInflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
