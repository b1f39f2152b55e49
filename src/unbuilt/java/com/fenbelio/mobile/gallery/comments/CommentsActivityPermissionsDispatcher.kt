/*
 * Extension functions on CommentsActivity that put downloadItem behind the WRITE_EXTERNAL_STORAGE
 * permission. downloadItemWithPermissionCheck either calls downloadItem directly or passes the
 * permission array with request code 1 to a request call. onRequestPermissionsResult maps the
 * grant results for that code to downloadItem or to onDeniedWriteStoragePermission.
 */
@file:JvmName("CommentsActivityPermissionsDispatcher")

package com.fenbelio.mobile.gallery.comments

import o.a.a

private val PERMISSION_DOWNLOADITEM = arrayOf("android.permission.WRITE_EXTERNAL_STORAGE")

private const val REQUEST_DOWNLOADITEM = 1

fun CommentsActivity.downloadItemWithPermissionCheck() {
    if (a.b(this, *PERMISSION_DOWNLOADITEM)) {
        downloadItem()
    } else {
        androidx.core.app.a.s(
            this, PERMISSION_DOWNLOADITEM,
            REQUEST_DOWNLOADITEM
        )
    }
}

fun CommentsActivity.onRequestPermissionsResult(
    requestCode: Int,
    grantResults: IntArray
) {
    // Results carrying any other request code fall through untouched.
    when (requestCode) {
        REQUEST_DOWNLOADITEM -> {
            if (a.d(*grantResults)) {
                downloadItem()
            } else {
                onDeniedWriteStoragePermission()
            }
        }
    }
}
