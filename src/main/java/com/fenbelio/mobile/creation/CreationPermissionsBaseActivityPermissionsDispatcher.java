/*
 * Checks one runtime permission before each of three activity actions and routes the system's
 * answer back. Each WithCheck method runs its action at once when the permission is held, or
 * otherwise asks the system with its own request code. onRequestPermissionsResult maps that code
 * back to the same action on success or to its denial handler. Codes 0, 1 and 2 pair with the read
 * storage, camera and write storage arrays.
 */
package com.fenbelio.mobile.creation;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class CreationPermissionsBaseActivityPermissionsDispatcher {
    /**
     * The codes must stay distinct, because the switch below is the only link between a system
     * answer and the action that asked for it.
     */
    private static final int REQUEST_LOADPHOTOGALLERYFRAGMENT = 0;
    private static final int REQUEST_REQUESTCAMERA = 1;
    private static final int REQUEST_ACCEPTANDSAVEIMAGEFROMCAMERA = 2;

    private static final String[] PERMISSION_LOADPHOTOGALLERYFRAGMENT = new String[]{"android.permission.READ_EXTERNAL_STORAGE"};
    private static final String[] PERMISSION_REQUESTCAMERA = new String[]{"android.permission.CAMERA"};
    private static final String[] PERMISSION_ACCEPTANDSAVEIMAGEFROMCAMERA = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};

    private CreationPermissionsBaseActivityPermissionsDispatcher() {}

    static void loadPhotoGalleryFragmentWithCheck(CreationPermissionsBaseActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_LOADPHOTOGALLERYFRAGMENT)) {
            target.loadPhotoGalleryFragment();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_LOADPHOTOGALLERYFRAGMENT, REQUEST_LOADPHOTOGALLERYFRAGMENT);
        }
    }

    static void requestCameraWithCheck(CreationPermissionsBaseActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_REQUESTCAMERA)) {
            target.requestCamera();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_REQUESTCAMERA, REQUEST_REQUESTCAMERA);
        }
    }

    static void acceptAndSaveImageFromCameraWithCheck(CreationPermissionsBaseActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_ACCEPTANDSAVEIMAGEFROMCAMERA)) {
            target.acceptAndSaveImageFromCamera();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_ACCEPTANDSAVEIMAGEFROMCAMERA, REQUEST_ACCEPTANDSAVEIMAGEFROMCAMERA);
        }
    }

    static void onRequestPermissionsResult(CreationPermissionsBaseActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_LOADPHOTOGALLERYFRAGMENT:
                // When the app targets an API level below 23, a permission not currently held
                // counts as denied whatever grantResults says, and otherwise grantResults decides.
                if (target.getApplicationInfo().targetSdkVersion < 23
                        && !PermissionUtils.hasSelfPermissions(target, PERMISSION_LOADPHOTOGALLERYFRAGMENT)) {
                    target.onDeniedReadStoragePermission();
                    break;
                }

                // Every entry in grantResults must be granted for the action to run.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.loadPhotoGalleryFragment();
                } else {
                    target.onDeniedReadStoragePermission();
                }
                break;
            case REQUEST_REQUESTCAMERA:
                if (target.getApplicationInfo().targetSdkVersion < 23
                        && !PermissionUtils.hasSelfPermissions(target, PERMISSION_REQUESTCAMERA)) {
                    target.onCameraPermissionDenied();
                    break;
                }

                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.requestCamera();
                } else {
                    target.onCameraPermissionDenied();
                }
                break;
            case REQUEST_ACCEPTANDSAVEIMAGEFROMCAMERA:
                if (target.getApplicationInfo().targetSdkVersion < 23
                        && !PermissionUtils.hasSelfPermissions(target, PERMISSION_ACCEPTANDSAVEIMAGEFROMCAMERA)) {
                    target.onDeniedWriteStoragePermission();
                    break;
                }

                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.acceptAndSaveImageFromCamera();
                } else {
                    target.onDeniedWriteStoragePermission();
                }
                break;
            // Codes this class never issued are ignored.
            default:
                break;
        }
    }
}
