/*
 * Runs the activity's downloadItem only when the write external storage permission is held. If the
 * permission is missing, it is requested instead, and onRequestPermissionsResult later sends the
 * answer to downloadItem or to onDeniedWriteStoragePermission. The activity must forward its
 * permission results here for that second step to run.
 */
package com.fenbelio.mobile.gallery.feed.feeddetail;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class FeedDetailActivityPermissionsDispatcher {
    private static final String[] PERMISSION_DOWNLOADITEM = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * Pairs the request sent in downloadItemWithPermissionCheck with its result; any other request
     * code falls through and is ignored.
     */
    private static final int REQUEST_DOWNLOADITEM = 2;

    private FeedDetailActivityPermissionsDispatcher() {
    }

    static void downloadItemWithPermissionCheck(FeedDetailActivity feedDetailActivity) {
        if (PermissionUtils.hasSelfPermissions(feedDetailActivity, PERMISSION_DOWNLOADITEM)) {
            feedDetailActivity.downloadItem();
        } else {
            ActivityCompat.requestPermissions(feedDetailActivity, PERMISSION_DOWNLOADITEM, REQUEST_DOWNLOADITEM);
        }
    }

    static void onRequestPermissionsResult(FeedDetailActivity feedDetailActivity, int requestCode,
            int[] grantResults) {
        switch (requestCode) {
            case REQUEST_DOWNLOADITEM:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    // permission has been granted, continue as usual
                    feedDetailActivity.downloadItem();
                } else {
                    // permission was not granted
                    feedDetailActivity.onDeniedWriteStoragePermission();
                }
                return;
            default:
                break;
        }
    }
}
