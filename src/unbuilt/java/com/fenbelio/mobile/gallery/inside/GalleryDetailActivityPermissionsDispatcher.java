package com.fenbelio.mobile.gallery.inside;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

public final class GalleryDetailActivityPermissionsDispatcher {
  private static final int REQUEST_DOWNLOADITEM = 0;

  private static final String[] PERMISSION_DOWNLOADITEM = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  private GalleryDetailActivityPermissionsDispatcher() {
  }

  /**
   * Calls downloadItem at once when PermissionUtils.a returns true. Otherwise it asks for write
   * storage access, and the answer comes back through onRequestPermissionsResult with request code
   * 0.
   */
  public static void downloadItemWithCheck(GalleryDetailActivity target) {
    if (PermissionUtils.a(target, PERMISSION_DOWNLOADITEM)) {
      target.downloadItem();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_DOWNLOADITEM, REQUEST_DOWNLOADITEM);
    }
  }

  /**
   * Handles the grant results in for fixed permission requests.
   * Should be called from {@link android.app.Activity#onRequestPermissionsResult(int, String[], int[])}.
   *
   * @param requestCode The request code passed in
   *     {@link ActivityCompat#requestPermissions(android.app.Activity, String[], int)}
   * @param grantResults The grant results for the permission, which can be either
   *     {@link android.content.pm.PackageManager#PERMISSION_GRANTED} or
   *     {@link android.content.pm.PackageManager#PERMISSION_DENIED}.
   */
  public static void onRequestPermissionsResult(GalleryDetailActivity target, int requestCode,
      int[] grantResults) {
    // Only request code 0 is handled and other codes are ignored, so other permission requests
    // from the activity must use a different code.
    switch (requestCode) {
      case REQUEST_DOWNLOADITEM:
        // A true result from PermissionUtils.a starts the download; false calls the denial
        // callback instead.
        if (PermissionUtils.a(grantResults)) {
          target.downloadItem();
        } else {
          target.onDeniedWriteStoragePermission();
        }
        break;
      default:
        break;
    }
  }
}
