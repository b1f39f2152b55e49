/*
 * Gates the gallery and camera actions of the upload screens behind runtime permissions. Button
 * clicks and requestCameraIfNecessary go through the dispatcher's WithCheck methods, which either
 * run the plain method at once or ask the system. The system's answer comes back through
 * onRequestPermissionsResult to the dispatcher, which then calls the action or one of the denial
 * handlers here. isPaused and shouldLoadGallery are saved across recreation and let a gallery load
 * that arrives while paused be replayed in onResume. Each denial handler shows a Snackbar, and the
 * read and camera ones offer a retry first and the OS settings after that.
 */
package com.fenbelio.mobile.creation;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import androidx.fragment.app.Fragment;
import android.view.View;

import com.fenbelio.mobile.ImgurBaseActivity;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.util.AppUtils;

import icepick.State;

/**
 * This base activity handles permission based actions when it comes to uploading.
 */
public abstract class CreationPermissionsBaseActivity extends ImgurBaseActivity {
    @State
    boolean shouldLoadGallery;
    @State
    boolean isPaused;

    private Snackbar readSnackbar;
    private Snackbar cameraSnackbar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Starts as paused, so a gallery load requested before the first onResume is only recorded
        // in shouldLoadGallery.
        isPaused = true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only requestCode and grantResults are forwarded, and the dispatcher picks the action or
        // denial handler by request code.
        CreationPermissionsBaseActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();

        isPaused = false;

        if (shouldLoadGallery) {
            // Cleared before the call: with isPaused now false, loadPhotoGalleryFragment commits
            // instead of setting the flag again, and a denial routes to the snackbar.
            shouldLoadGallery = false;
            CreationPermissionsBaseActivityPermissionsDispatcher.loadPhotoGalleryFragmentWithCheck(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        isPaused = true;
    }

    public void onPhotoGalleryButtonClicked(View view) {
        CreationPermissionsBaseActivityPermissionsDispatcher.loadPhotoGalleryFragmentWithCheck(this);
    }

    public void loadPhotoGalleryFragment() {
        // While paused, the request is only remembered, and onResume replays it through the
        // permission check.
        if (!isPaused) {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.app_container);
            // Skipped when the gallery already fills app_container, so repeated taps don't stack
            // copies of it on the back stack.
            if (!(fragment instanceof PhotoGalleryFragment)) {
                getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.push_up_in, R.anim.push_down_out, R.anim.pop_up_in, R.anim.pop_down_out)
                        .add(R.id.app_container, PhotoGalleryFragment.newInstance())
                        .addToBackStack(null)
                        .commit();

                CreationAnalytics.generateAnalyticsEventUploadTapGallRoll();
            }
        } else {
            shouldLoadGallery = true;
        }
    }

    public void onDeniedReadStoragePermission() {
        // On the first denial the action retries through the dispatcher. Every later denial in
        // this activity instance builds one that opens the OS app settings, and a still visible
        // snackbar is dismissed first so two don't overlap.
        if (readSnackbar == null) {
            readSnackbar = Snackbar.make(findViewById(android.R.id.content), R.string.permission_needed_read, Snackbar.LENGTH_LONG)
                    .setAction(R.string.allow, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CreationPermissionsBaseActivityPermissionsDispatcher.loadPhotoGalleryFragmentWithCheck(CreationPermissionsBaseActivity.this);
                        }
                    });
        } else {
            if (readSnackbar.isShown()) {
                readSnackbar.dismiss();
            }

            readSnackbar = Snackbar.make(findViewById(android.R.id.content), R.string.permission_needed_read, Snackbar.LENGTH_LONG)
                    .setAction(R.string.settings, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppUtils.launchOSAppSettingsScreen();
                        }
                    });
        }

        readSnackbar.show();
    }


    /**
     * Returns true whenever a PictureFragment is showing and a camera check was started, even if
     * permission was already held and setupCameras ran at once.
     */
    public boolean requestCameraIfNecessary() {
        boolean askingForPermission = false;
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.app_container);
        if (fragment instanceof PictureFragment) {
            CreationPermissionsBaseActivityPermissionsDispatcher.requestCameraWithCheck(this);
            askingForPermission = true;
        }

        return askingForPermission;
    }

    /**
     * Reached through the dispatcher once CAMERA is held, and does nothing if the picture screen
     * is no longer in app_container.
     */
    public void requestCamera() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.app_container);
        if (fragment instanceof PictureFragment) {
            ((PictureFragment) fragment).setupCameras();
        }
    }

    /**
     * Follows the same two-stage pattern as the read-storage snackbar, with a retry first and the
     * settings screen afterwards.
     */
    public void onCameraPermissionDenied() {
        if (cameraSnackbar == null) {
            cameraSnackbar = Snackbar.make(findViewById(android.R.id.content), R.string.permission_needed_camera, Snackbar.LENGTH_LONG)
                    .setAction(R.string.allow, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CreationPermissionsBaseActivityPermissionsDispatcher.requestCameraWithCheck(CreationPermissionsBaseActivity.this);
                        }
                    });
        } else {
            if (cameraSnackbar.isShown()) {
                cameraSnackbar.dismiss();
            }

            cameraSnackbar = Snackbar.make(findViewById(android.R.id.content), R.string.permission_needed_camera, Snackbar.LENGTH_LONG)
                    .setAction(R.string.settings, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppUtils.launchOSAppSettingsScreen();
                        }
                    });
        }

        cameraSnackbar.show();
    }


    /**
     * Runs only when a PictureFragment is in the container, otherwise the call has no effect.
     */
    public void acceptAndSaveImageFromCamera() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.app_container);
        if (fragment instanceof PictureFragment) {
            ((PictureFragment) fragment).accept();
        }
    }

    public void onDeniedWriteStoragePermission() {
        // Unlike the read and camera cases, this snackbar only informs and offers no action.
        Snackbar.make(findViewById(android.R.id.content), R.string.permission_needed_write, Snackbar.LENGTH_LONG).show();
    }
}
