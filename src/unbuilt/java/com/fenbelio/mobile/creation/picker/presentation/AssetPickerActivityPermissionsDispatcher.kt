@file:JvmName("AssetPickerActivityPermissionsDispatcher")

package com.fenbelio.mobile.creation.picker.presentation

import o.a.a

private const val REQUEST_REQUESTREADPERMISSION = 0

/**
 * Read and write are requested together under request code 0.
 */
private val PERMISSION_REQUESTREADPERMISSION = arrayOf("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")

fun AssetPickerActivity.requestReadPermissionWithPermissionCheck() {
    if (a.b(this, *PERMISSION_REQUESTREADPERMISSION)) {
        requestReadPermission()
    } else {
        androidx.core.app.a.s(this, PERMISSION_REQUESTREADPERMISSION, REQUEST_REQUESTREADPERMISSION)
    }
}

/**
 * Results for any other request code are ignored here.
 */
fun AssetPickerActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_REQUESTREADPERMISSION -> {
            if (a.d(*grantResults)) {
                requestReadPermission()
            } else {
                onReadPermissionDenied()
            }
        }
    }
}
