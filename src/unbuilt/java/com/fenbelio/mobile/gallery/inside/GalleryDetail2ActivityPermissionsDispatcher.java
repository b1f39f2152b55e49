/*
 * Routes a download request to downloadItem. If a.b returns true for the target and the permission
 * list, downloadItem runs at once. Otherwise a request is made with code 3, and the matching
 * result calls downloadItem or onDeniedWriteStoragePermission, depending on a.d.
 */
package com.fenbelio.mobile.gallery.inside;

import o.a.a;

final class GalleryDetail2ActivityPermissionsDispatcher {
  /**
   * Ties the request to its result; results with any other code are ignored.
   */
  private static final int REQUEST_DOWNLOADITEM = 3;

  private static final String[] PERMISSION_DOWNLOADITEM = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  private GalleryDetail2ActivityPermissionsDispatcher() {
  }

  static void downloadItemWithPermissionCheck(GalleryDetail2Activity target) {
    if (a.b(target, PERMISSION_DOWNLOADITEM)) {
      target.downloadItem();
    } else {
      androidx.core.app.a.s(target, PERMISSION_DOWNLOADITEM, REQUEST_DOWNLOADITEM);
    }
  }

  static void onRequestPermissionsResult(GalleryDetail2Activity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_DOWNLOADITEM:
      if (a.d(grantResults)) {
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
