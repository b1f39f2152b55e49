/*
 * Provides extension functions that check and request storage permissions for AssetPickerActivity
 * under request code 0, then send the outcome back to requestReadPermission or
 * onReadPermissionDenied.
 */
@file:JvmName("AssetPickerActivityPermissionsDispatcher")

package com.fenbelio.mobile.creation.picker.presentation

import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

private const val REQUEST_REQUESTREADPERMISSION = 0

/**
 * Both read and write must be held before requestReadPermission is called directly.
 */
private val PERMISSION_REQUESTREADPERMISSION = arrayOf("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")

fun AssetPickerActivity.requestReadPermissionWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_REQUESTREADPERMISSION)) {
        requestReadPermission()
    } else {
        ActivityCompat.requestPermissions(this, PERMISSION_REQUESTREADPERMISSION, REQUEST_REQUESTREADPERMISSION)
    }
}

fun AssetPickerActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_REQUESTREADPERMISSION -> {
            // Succeeds only when every entry in grantResults is granted.
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                requestReadPermission()
            } else {
                onReadPermissionDenied()
            }
        }
    }
}
