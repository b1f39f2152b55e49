/*
 * Gates downloadCommentItem behind the write-storage permission. The check-and-call extension
 * either runs it at once or asks the system. The activity must pass the result to the handler
 * here, which runs it when the permission is granted or calls onDeniedWriteStoragePermission when
 * it is refused.
 */
@file:JvmName("GridAndFeedNavActivityPermissionsDispatcher")

package com.fenbelio.mobile.newpostdetail

import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

private const val REQUEST_DOWNLOADCOMMENTITEM = 2

private val PERMISSION_DOWNLOADCOMMENTITEM = arrayOf("android.permission.WRITE_EXTERNAL_STORAGE")

fun GridAndFeedNavActivity.downloadCommentItemWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_DOWNLOADCOMMENTITEM)) {
        downloadCommentItem()
    } else {
        ActivityCompat.requestPermissions(this, PERMISSION_DOWNLOADCOMMENTITEM, REQUEST_DOWNLOADCOMMENTITEM)
    }
}

/**
 * Request codes other than 2 are ignored.
 */
fun GridAndFeedNavActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_DOWNLOADCOMMENTITEM -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                downloadCommentItem()
            } else {
                onDeniedWriteStoragePermission()
            }
        }
    }
}
