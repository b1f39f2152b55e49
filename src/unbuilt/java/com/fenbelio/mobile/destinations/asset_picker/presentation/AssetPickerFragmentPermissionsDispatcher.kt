/*
 * Gates requestReadPermission behind the read and write external-storage permissions. If the check
 * passes, it runs at once. Otherwise the fragment asks for them with code 0, and the result
 * handler reruns it when verification passes or calls onReadPermissionDenied.
 */
@file:JvmName("AssetPickerFragmentPermissionsDispatcher")

package com.fenbelio.mobile.destinations.asset_picker.presentation

import su.PermissionUtils

private const val REQUEST_REQUESTREADPERMISSION = 0

private val PERMISSION_REQUESTREADPERMISSION = arrayOf(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)

fun AssetPickerFragment.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_REQUESTREADPERMISSION -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                requestReadPermission()
            } else {
                onReadPermissionDenied()
            }
        }
    }
}

fun AssetPickerFragment.requestReadPermissionWithPermissionCheck() {
    // The check takes the host activity as its context, so requireActivity throws if the fragment
    // is not attached.
    if (PermissionUtils.hasSelfPermissions(requireActivity(), *PERMISSION_REQUESTREADPERMISSION)) {
        requestReadPermission()
    } else {
        requestPermissions(PERMISSION_REQUESTREADPERMISSION, REQUEST_REQUESTREADPERMISSION)
    }
}
