/*
 * Gates the lightbox download behind the external-storage write permission. downloadItemWithCheck
 * starts the download at once when the permission is held, and otherwise asks the system for it.
 * The activity must forward its permission result to onRequestPermissionsResult, which then calls
 * either downloadItem or the denial callback.
 */
package com.fenbelio.mobile.lightbox;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class LightboxActivityPermissionsDispatcher {
	private static final int REQUEST_DOWNLOADITEM = 1;

  private static final String[] PERMISSION_DOWNLOADITEM = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  private LightboxActivityPermissionsDispatcher() {
  }

  static void downloadItemWithCheck(LightboxActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_DOWNLOADITEM)) {
      target.downloadItem();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_DOWNLOADITEM, REQUEST_DOWNLOADITEM);
    }
  }

  static void onRequestPermissionsResult(LightboxActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_DOWNLOADITEM:
        // Apps targeting API 23 or later go by the grant results; older targets proceed only if
        // the permission is actually held now.
        if (target.getApplicationInfo().targetSdkVersion >= 23 || PermissionUtils.hasSelfPermissions(target, PERMISSION_DOWNLOADITEM)) {
          if (PermissionUtils.verifyPermissions(grantResults)) {
            target.downloadItem();
          } else {
            target.onDeniedWriteStoragePermission();
          }
        } else {
          target.onDeniedWriteStoragePermission();
        }
        break;
      default:
        break;
    }
  }
}
