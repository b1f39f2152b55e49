/*
 * Entry screen for starting a post. If a post is still open, it starts ComposeActivity and closes;
 * otherwise it shows PictureFragment. Once images are chosen, it passes them and their source to
 * the preview screen or to ComposeActivity, depending on a feature flag, then finishes. Back
 * presses go to the current fragment first, then to the back stack, and only when both are
 * exhausted does it log a cancel event and leave.
 */
package com.fenbelio.mobile.creation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.Fragment;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.engine.analytics.DataAnalyticsTracker;
import com.fenbelio.mobile.util.FeatureUtils;
import com.fenbelio.mobile.util.UploadUtils;
import com.fenbelio.mobile.common.ui.view.OnBackPressedListener;
import com.fenbelio.mobile.creation.preview.PreviewPostActivity;

import org.koin.java.KoinJavaComponent;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user choose images to upload and hands them on to the compose or preview screen.
 */
public class CreationActivity extends CreationPermissionsBaseActivity implements ImagesChosenListener {

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_creation);

        if (savedInstanceState == null) {
            // Decided only on a fresh launch; after recreation the fragment manager restores the
            // fragment.
            if (!UploadUtils.isCurrentPostCommittedOrCancelled()) {
                startActivity(new Intent(this, ComposeActivity.class));
                finish();
            } else {
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.app_container, PictureFragment.newInstance())
                        .commit();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The fragment can consume the press, for example to close its own state, before any
        // popping happens.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.app_container);

        if (fragment instanceof OnBackPressedListener) {
            OnBackPressedListener listener = (OnBackPressedListener) fragment;
            if (listener.onBackPressed()) {
                return;
            }
        }

        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            // Logged only when leaving the screen entirely.
            generateAnalyticsEventCreationCancel();
            super.onBackPressed();
        }
    }

    @Override
    public void onImagesChosen(List<Uri> imgUriList, ImageUploadSource source) {
        // Copied into an ArrayList because putParcelableArrayListExtra needs that type.
        ArrayList<Uri> imgUris = new ArrayList<>();
        imgUris.addAll(imgUriList);
        if (FeatureUtils.useNewCreationFlow()) {
            // Sends source.name(), so source must not be null here.
            PreviewPostActivity.start(this, imgUris, source.name(), -1, null);
        } else {
            Intent intent = new Intent(this, ComposeActivity.class);
            intent.putParcelableArrayListExtra(ComposeActivity.EXTRA_IMAGE_URI_LIST, imgUris);
            // The name lets ComposeActivity turn it back into the constant with valueOf.
            intent.putExtra(ComposeActivity.EXTRA_IMAGE_UPLOAD_SOURCE, source.name());
            startActivity(intent);
        }
        // Finishing in both branches keeps this screen off the task, so going back from the next
        // screen doesn't return here.
        finish();
    }

    private void generateAnalyticsEventCreationCancel() {
        ((DataAnalyticsTracker) KoinJavaComponent.get(DataAnalyticsTracker.class)).logEvent("uploadCancel", null, null);
    }
}
