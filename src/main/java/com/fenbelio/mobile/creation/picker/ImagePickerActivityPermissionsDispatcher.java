/*
 * Handles the picker's storage permission request for ImagePickerActivity.
 * requestReadPermissionWithCheck calls straight through to the activity when both read and write
 * storage permissions are held; otherwise it asks the system using request code 0.
 * onRequestPermissionsResult later sends the result for that code back to the activity as either a
 * grant or a denial.
 */
package com.fenbelio.mobile.creation.picker;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class ImagePickerActivityPermissionsDispatcher {
  private static final int REQUEST_REQUESTREADPERMISSION = 0;

  private static final String[] PERMISSION_REQUESTREADPERMISSION = new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private ImagePickerActivityPermissionsDispatcher() {
  }

  static void requestReadPermissionWithCheck(ImagePickerActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_REQUESTREADPERMISSION)) {
      target.requestReadPermission();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_REQUESTREADPERMISSION, REQUEST_REQUESTREADPERMISSION);
    }
  }

  static void onRequestPermissionsResult(ImagePickerActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_REQUESTREADPERMISSION:
        // For apps targeting an SDK below 23, grantResults is not used; the outcome is judged by
        // checking again whether both permissions are held.
        if ((target.getApplicationInfo().targetSdkVersion < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_REQUESTREADPERMISSION))) {
          target.onReadPermissionDenied();
        } else if (PermissionUtils.verifyPermissions(grantResults)) {
          target.requestReadPermission();
        } else {
          target.onReadPermissionDenied();
        }
        break;
      // Results for any other request code are ignored.
      default:
        break;
    }
  }
}
