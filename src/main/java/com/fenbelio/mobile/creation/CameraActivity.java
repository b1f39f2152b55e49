/*
 * Hosts a picture-taking fragment and returns the images it produces to whichever screen started
 * this activity. onCreate shows the layout, adds the fragment on first creation only, and sets the
 * default result to canceled. Back presses go to the fragment first. When images are chosen, their
 * URIs and upload source go into a RESULT_OK intent, and the activity finishes.
 */
package com.fenbelio.mobile.creation;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.Fragment;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.view.OnBackPressedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * An {@link Activity} hosting the picture fragment for taking images with the device camera.
 */
public class CameraActivity extends CreationPermissionsBaseActivity implements ImagesChosenListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        // The fragment manager restores the fragment after a recreation, so adding it only when
        // there is no saved state avoids stacking a second copy in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.app_container, PictureFragment.newInstance(true))
                    .commit();
        }

        // The result defaults to canceled, so leaving through back reports a cancel. Only
        // onImagesChosen replaces it with RESULT_OK.
        setResult(Activity.RESULT_CANCELED);
    }

    @Override
    public void onBackPressed() {
        final Fragment containedFragment = getSupportFragmentManager().findFragmentById(R.id.app_container);
        boolean consumedBackPress = false;
        // The fragment gets the first chance at the back press. If it returns true, the activity
        // stays open.
        if (containedFragment instanceof OnBackPressedListener) {
            OnBackPressedListener backPressedListener = (OnBackPressedListener) containedFragment;
            consumedBackPress = backPressedListener.onBackPressed();
        }

        if (!consumedBackPress) {
            super.onBackPressed();
        }
    }

    @Override
    public void onImagesChosen(List<Uri> imageUriList, ImageUploadSource imageUploadSource) {
        // The list is copied into an ArrayList because putParcelableArrayListExtra only accepts
        // that type, whatever List the fragment passes.
        ArrayList<Uri> safeUriList = new ArrayList<>();
        safeUriList.addAll(imageUriList);

        Intent result = new Intent();
        result.putParcelableArrayListExtra("com.fenbelio.mobile.compose.EXTRA_IMAGE_URI_LIST", safeUriList);
        // The enum travels by its name string, so the receiver has to turn it back with valueOf.
        result.putExtra("com.fenbelio.mobile.compose.EXTRA_IMAGE_UPLOAD_SOURCE", imageUploadSource.name());
        setResult(Activity.RESULT_OK, result);
        finish();
    }
}
