/*
 * Turns activity-result and permission callbacks into LiveData values for observers.
 */
package com.fenbelio.mobile.creation.picker.presentation.models

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fenbelio.mobile.common.ui.base.ConsumableData

class AssetPickerActivityViewModel : ViewModel() {

    /**
     * The two permission flags are separate and only ever set to true, so after mixed callbacks
     * both can read true.
     */
    private val _permissionsGranted = MutableLiveData<Boolean>()
    private val _permissionsDenied = MutableLiveData<Boolean>()
    private val _onActivityResult = MutableLiveData<ConsumableData<ActivityResultModel>>()

    // Latest activity result, wrapped so it can be consumed once
    val onActivityResult: LiveData<ConsumableData<ActivityResultModel>>
        get() = _onActivityResult
    val permissionsDenied: LiveData<Boolean>
        get() = _permissionsDenied
    val permissionsGranted: LiveData<Boolean>
        get() = _permissionsGranted


    /**
     * Uses setValue, so it must be called on the main thread; each call replaces any earlier
     * unconsumed result.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        _onActivityResult.value = ConsumableData(
            ActivityResultModel(requestCode, resultCode, data)
        )
    }

    /**
     * Setting true again still notifies active observers, since LiveData dispatches every setValue
     * even when the value is unchanged.
     */
    fun onPermissionDenied() {
        _permissionsDenied.value = true
    }

    fun onPermissionGranted() {
        _permissionsGranted.value = true
    }

}
