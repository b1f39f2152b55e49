package com.fenbelio.mobile.web;

import androidx.core.app.b_2;

import l.a.a_2;

/**
 * Static-only helper. The request code sent with the permission request is the one
 * onRequestPermissionsResult matches below.
 */
final class LightboxActivityPermissionsDispatcher {
	private static final int REQUEST_DOWNLOADITEM = 1;

  private static final String[] PERMISSION_DOWNLOADITEM = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  private LightboxActivityPermissionsDispatcher() {
  }

  static void downloadItemWithCheck(LightboxActivity target) {
    if (a_2.a(target, PERMISSION_DOWNLOADITEM)) {
      target.downloadItem();
    } else {
      b_2.a(target, PERMISSION_DOWNLOADITEM, REQUEST_DOWNLOADITEM);
    }
  }

  static void onRequestPermissionsResult(LightboxActivity target, int requestCode, int[] grantResults) {
    // Results for any other request code are ignored; every handled result ends in downloadItem or
    // onDeniedWriteStoragePermission.
    switch (requestCode) {
      case REQUEST_DOWNLOADITEM:
        if (a_2.a(target) >= 23 || a_2.a(target, PERMISSION_DOWNLOADITEM)) {
          if (a_2.a(grantResults)) {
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
