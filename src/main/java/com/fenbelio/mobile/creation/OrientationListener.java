/*
 * Turns device orientation readings into quarter-turn states stored on the picture fragment, and
 * rotates that fragment's on-screen buttons to match. Each reading is offset by the display
 * rotation and bucketed into a value from 0 to 3, which is written to the fragment's
 * mSensorOrientation; the fragment later uses it when tagging saved photos. While a rotation
 * animation runs, the fragment's mAnimatingOrientation flag makes this listener ignore readings,
 * and the fragment's animator listener clears the flag. Moving into or out of the upside-down
 * state reopens an open camera.
 */
package com.fenbelio.mobile.creation;

import android.app.Activity;
import android.content.Context;
import android.view.OrientationEventListener;

import com.fenbelio.mobile.ResourceConstants;

/**
 * Sensor orientation event listener that is used to animate icons upon screen rotation.
 */
class OrientationListener extends OrientationEventListener {

    final PictureFragment fragment;

    public OrientationListener(PictureFragment fragment, Context context, int rate) {
        super(context, rate);
        this.fragment = fragment;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        // Readings that arrive mid-animation are dropped until the retake button's animation ends
        // and clears the flag.
        if (fragment.mAnimatingOrientation) return;
        final Activity activity = fragment.getActivity();
        if (activity != null) {
            final int duration = ResourceConstants.getAnimDurationShort();
            // The display rotation constant (0 to 3) times 90 is added to the sensor angle, modulo
            // 360. Example: sensor 30 with display rotation 1 gives 120, which is the first
            // bucket. An unknown reading of -1 with rotation 0 stays -1 and falls to portrait.
            final int rotatedDegrees = (orientation + 90 * activity
                    .getWindowManager().getDefaultDisplay().getRotation()) % 360;
            final int oldSensorOrientation = fragment.mSensorOrientation;
            // The buckets are 45 to 135, 136 to 215 and 216 to 315. Anything else, including 316
            // to 359 and 0 to 44, counts as portrait.
            if (rotatedDegrees >= 45 && rotatedDegrees <= 135) {
                setRotationAnim(-90, duration, 1);  // Landscape
            } else if (rotatedDegrees > 135 && rotatedDegrees <= 215) {
                setRotationAnim(-180, duration, 2); // Upside down
            } else if (rotatedDegrees > 215 && rotatedDegrees <= 315) {
                setRotationAnim(90, duration, 3);   // Landscape
            } else {
                setRotationAnim(0, duration, 0);    // Portrait
            }

            // Reopen camera if sensor lands on or off upside down orientation for proper preview/capture.
            if (fragment.mSensorOrientation != oldSensorOrientation
                    && (fragment.mSensorOrientation == 2 || oldSensorOrientation == 2)) {
                // openCamera releases the camera and reapplies display orientation and parameters
                // for the new state.
                fragment.reopenCameraIfOpen();
            }
        }
    }

    /**
     * Acts only when the bucket changes, so repeated readings in the same bucket start no
     * animation. Rotation values are absolute targets. The flag-reset listener is attached only to
     * the retake button's animator, and all six animations share its duration.
     */
    private void setRotationAnim(int rotation, int duration, int sensor_orientation) {
        if (fragment.mSensorOrientation != sensor_orientation) {
            fragment.mSensorOrientation = sensor_orientation;
            fragment.mAnimatingOrientation = true;
            fragment.flashIV.animate().rotation(rotation).setDuration(duration).start();
            fragment.mFullScreen.animate().rotation(rotation).setDuration(duration).start();
            fragment.mSnapPicture.animate().rotation(rotation).setDuration(duration).start();
            fragment.mCameraToggle.animate().rotation(rotation).setDuration(duration).start();
            fragment.mCameraAcceptButton.animate().rotation(rotation).setDuration(duration).start();
            fragment.mCameraRetakeButton.animate().rotation(rotation).setDuration(duration)
                    .setListener(fragment.mResetOrientationAnimatingFlag).start();
        }
    }
}
