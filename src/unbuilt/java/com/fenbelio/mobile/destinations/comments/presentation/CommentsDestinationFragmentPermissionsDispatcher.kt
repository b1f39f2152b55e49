/*
 * Gates downloadItem behind the write-storage permission. If the check passes, it runs at once.
 * Otherwise the fragment asks with code 1, and the result handler runs downloadItem on success or
 * onDeniedWriteStoragePermission otherwise.
 */
@file:JvmName("CommentsDestinationFragmentPermissionsDispatcher")

package com.fenbelio.mobile.destinations.comments.presentation

import su.PermissionUtils

private const val REQUEST_DOWNLOADITEM = 1

private val PERMISSION_DOWNLOADITEM = arrayOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)

fun CommentsDestinationFragment.downloadItemWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(requireActivity(), *PERMISSION_DOWNLOADITEM)) {
        downloadItem()
    } else {
        requestPermissions(PERMISSION_DOWNLOADITEM, REQUEST_DOWNLOADITEM)
    }
}

/**
 * Results for any other request code are left alone.
 */
fun CommentsDestinationFragment.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_DOWNLOADITEM -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                downloadItem()
            } else {
                onDeniedWriteStoragePermission()
            }
        }
    }
}
