/*
 * Camera capture screen. It shows a live preview on a TextureView, takes a still picture, and lets
 * the user accept or retake it. On accept it writes a cropped, rotated JPEG, mirrored for the
 * front camera, to a folder under the shared pictures directory and passes its Uri to the hosting
 * activity. Every Camera.open call goes through openCamera, which first releases any open camera
 * and then applies rotation, sizes and flash before starting preview. A collapsible options panel
 * sits above the preview and counts as showing when its translationY is 0. The preview's
 * translation and scale, together with mWidth, mHeight and mOptionsHeight, drive the crop applied
 * on save.
 */
package com.fenbelio.mobile.creation;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import androidx.fragment.app.Fragment;
import android.support.v4.content.ContextCompat;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.ResourceConstants;
import com.fenbelio.mobile.util.AnimationUtils;
import com.fenbelio.mobile.util.DisplayUtils;
import com.fenbelio.mobile.util.ExifUtil;
import com.fenbelio.mobile.util.ListUtils;
import com.fenbelio.mobile.common.ui.view.OnBackPressedListener;

import timber.log.Timber;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class PictureFragment extends Fragment implements Camera.PictureCallback, Camera.ShutterCallback,
        TextureView.SurfaceTextureListener, OnBackPressedListener {

    private static final String ARG_FULLSCREEN = "com.fenbelio.mobile.creation.ARG_FULLSCREEN";

    @BindView(R.id.creation_camera_textureview)
    TextureView mCameraTextureView;
    @BindView(R.id.creation_camera_actions)
    ViewGroup mCameraActionsContainer;
    @BindView(R.id.full_screen)
    ImageButton mFullScreen;
    @BindView(R.id.snap_picture_button)
    ImageButton mSnapPicture;
    @BindView(R.id.camera_toggle_button)
    ImageButton mCameraToggle;
    @BindView(R.id.creation_options)
    LinearLayout mCreationOptions;
    @BindView(R.id.flash_imageview)
    ImageView flashIV;
    @BindView(R.id.load_photo_gallery_text)
    TextView mLoadPhotoGalleryText;
    @BindView(R.id.creation_confirmation_actions)
    ViewGroup mConfirmationActionsContainer;
    @BindView(R.id.camera_accept_button)
    View mCameraAcceptButton;
    @BindView(R.id.camera_retake_button)
    View mCameraRetakeButton;
    @BindView(R.id.camera_unavailable_container)
    View mCameraUnavailableView;
    @BindView(R.id.imgur_toolbar)
    Toolbar mToolbar;

    /**
     * Read from dimension resources in onAttach. The options panel is never shorter than
     * optionsMinHeight. swipeMaxOffPath is the largest sideways travel a fling may have and still
     * be handled by the gesture listener.
     */
    int optionsMinHeight;
    int swipeMaxOffPath;

    private Camera mCamera;
    private SurfaceTexture mTextureSurface;
    /**
     * Set from the fragment argument. When true, the options panel is pushed off-screen and its
     * toggle is disabled.
     */
    boolean mAlwaysFullScreen;
    /**
     * Set by OrientationListener when it starts rotating icons, and cleared by
     * mResetOrientationAnimatingFlag.
     */
    boolean mAnimatingOrientation;
    private File mLastWrittenFile;
    /**
     * JPEG bytes of the last capture. While non-null a confirmation is pending, and onResume does
     * not restart the preview.
     */
    private byte[] pictureData;

    private int flashMode = FLASH_AUTO;
    /**
     * Becomes true only once preview has started and false as soon as takePicture is called, so a
     * second tap cannot trigger an overlapping capture.
     */
    private boolean mSafeToTakePicture = false;
    private boolean mOptionsToggleEnabled = true;
    /**
     * The facing constant is passed to Camera.open as a camera index, so the back-facing value 0
     * opens the first camera.
     */
    private int mCameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
    private OrientationEventListener mOrientationEventListener;

    /**
     * Start as the display size in onCreateView and are replaced by the root view size in the
     * first pre-draw pass.
     */
    int mWidth, mHeight;
    /**
     * Equals max(optionsMinHeight, mHeight - mWidth). Example: a 1080x1920 view gives 840 when the
     * minimum is smaller.
     */
    int mOptionsHeight;
    /**
     * Quarter-turn index 0 to 3 written by OrientationListener, where 2 is upside down. It is
     * added to the EXIF orientation in addExifToFile.
     */
    int mSensorOrientation;

    /**
     * Holds the activity's answer to the permission request so that later resumes do not ask again
     * once a request was made.
     */
    private boolean requestedPermission;

    /**
     * Base matrices for getMatrix. They are copied there with new Matrix(src) and never changed
     * after the static block.
     */
    private static final Matrix MATRIX_FLIP_HORIZONTAL = new Matrix();
    private static final Matrix MATRIX_FLIP_VERTICAL = new Matrix();
    private static final Matrix MATRIX_IDENTITY = new Matrix();

    private static final int FLASH_AUTO = 0;
    private static final int FLASH_ON = 1;
    private static final int FLASH_OFF = 2;

    static {
        // A scale of -1 on x mirrors left to right, and -1 on y mirrors top to bottom.
        MATRIX_FLIP_HORIZONTAL.preScale(-1, 1);
        MATRIX_FLIP_VERTICAL.preScale(1, -1);
    }

    /**
     * Runs on the first draw, when the real view size is known, to size the panel and placeholder.
     * It then removes itself.
     */
    private final ViewTreeObserver.OnPreDrawListener mOnPreDrawListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            final View view = getView();
            if (view == null) {
                // Returning false cancels this draw pass. The listener stays registered and tries
                // again on the next pass.
                return false;
            }

            mWidth = view.getWidth();
            mHeight = view.getHeight();

            mOptionsHeight = Math.max(optionsMinHeight, mHeight - mWidth);

            // The placeholder fills the height left below a minimum-height panel; otherwise it is
            // as tall as the view is wide. Example with 1080x1920: if the minimum is 600, the
            // panel is 840 and the filler is 1080; if the minimum is 900, the panel is 900 and the
            // filler is 1020.
            final int mFillerSize = mOptionsHeight == optionsMinHeight ? mHeight - mOptionsHeight : mWidth;

            mCreationOptions.getLayoutParams().height = mOptionsHeight;
            mCreationOptions.setLayoutParams(mCreationOptions.getLayoutParams());

            mCameraUnavailableView.getLayoutParams().height = mFillerSize;
            mCameraUnavailableView.setLayoutParams(mCameraUnavailableView.getLayoutParams());

            if (mAlwaysFullScreen) {
                // In full-screen mode the panel and flash icon sit one panel height above their
                // rest, so isOptionsShowing reads false.
                mCreationOptions.setTranslationY(-mOptionsHeight);
                flashIV.setTranslationY(-mOptionsHeight);
                mCameraTextureView.setTranslationY(0);
                mFullScreen.setVisibility(View.GONE);
                disableOptionsToggle();
            }

            // The preview sits below the panel only when the panel is at rest at 0. In full-screen
            // mode this leaves it at 0.
            mCameraTextureView.setTranslationY(isOptionsShowing() ? mOptionsHeight : 0f);

            // Removing the listener keeps layout from being recomputed on every frame after the
            // first.
            view.getViewTreeObserver().removeOnPreDrawListener(this);

            return true;
        }
    };

    /**
     * Attached by OrientationListener to the retake button's rotation. When that animation ends,
     * new orientation readings are accepted again.
     */
    final AnimatorListenerAdapter mResetOrientationAnimatingFlag = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            mAnimatingOrientation = false;
        }
    };

    public PictureFragment() {
        // Required empty public constructor
    }

    public static PictureFragment newInstance() {
        return new PictureFragment();
    }

    /**
     * Stores the full-screen flag in arguments, where onCreate reads it back.
     */
    public static PictureFragment newInstance(boolean alwaysFullscreen) {
        PictureFragment fragment = new PictureFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_FULLSCREEN, alwaysFullscreen);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle args = getArguments();
        // With no arguments, the no-argument factory's case, the screen is not full-screen.
        mAlwaysFullScreen = args != null && args.getBoolean(ARG_FULLSCREEN, false);
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        Resources res = context.getResources();
        swipeMaxOffPath = res.getDimensionPixelOffset(R.dimen.gesture_max_off_path);
        optionsMinHeight = res.getDimensionPixelSize(R.dimen.option_min_height);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.fragment_picture, container, false);

        ButterKnife.bind(this, v);

        final GestureDetector detector = new GestureDetector(getActivity(), new SimpleGestureListener(this));

        v.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Every touch on the root view is handed to the detector. SimpleGestureListener
                // claims onDown so the detector keeps tracking until a fling.
                return detector.onTouchEvent(event);
            }
        });

        mCameraTextureView.setSurfaceTextureListener(this);
        // These are first estimates from the display size, used until the pre-draw pass measures
        // the real view.
        mWidth = DisplayUtils.getDisplayWidth(getActivity());
        mHeight = DisplayUtils.getDisplayHeight(getActivity());
        mOptionsHeight = Math.max(optionsMinHeight, mHeight - mWidth);

        v.getViewTreeObserver().addOnPreDrawListener(mOnPreDrawListener);

        mToolbar.setBackgroundResource(R.drawable.toolbar_camera_dropshadow);
        mToolbar.setTitle(R.string.media_creation);

        // The host must be an AppCompatActivity for this cast and the toolbar setup to work.
        final AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(mToolbar);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mFullScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event reports whether the panel was showing before the toggle, so true means
                // this tap collapsed it.
                final boolean open = isOptionsShowing();
                toggleOptions();

                generateAnalyticsEventUploadCamOptionsExpand(open);
            }
        });

        // Created here but only listening between onResume, which enables it, and onPause, which
        // disables it.
        mOrientationEventListener = new OrientationListener(PictureFragment.this, getActivity(), SensorManager
                .SENSOR_DELAY_NORMAL);

        mCameraTextureView.setTranslationY(isOptionsShowing() ? mOptionsHeight : 0f);

        mLoadPhotoGalleryText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_gallery, 0, 0);
        setupCameras();

        return v;
    }

    /**
     * Shows or hides the preview, controls and placeholder based on permission and camera count.
     * It may also choose the camera id. It runs from onCreateView and again from every onResume
     * that has permission.
     */
    public void setupCameras() {
        final int count = Camera.getNumberOfCameras();

        if (hasCameraPermission()) {
            mCameraUnavailableView.setVisibility(View.GONE);
            mCameraTextureView.setVisibility(View.VISIBLE);
            mCameraActionsContainer.setVisibility(View.VISIBLE);
            flashIV.setVisibility(View.VISIBLE);

            if (!mAlwaysFullScreen) {
                enableOptionsToggle();
            }
        }

        // With no cameras or no permission, the preview controls are hidden, the placeholder is
        // shown, and the panel toggle is turned off.
        if (count == 0 || !hasCameraPermission()) {
            // No cameras available or no permission granted.
            mCameraUnavailableView.setVisibility(View.VISIBLE);
            if (mAlwaysFullScreen) {
                // In full-screen mode the placeholder is shifted up by half the panel height.
                mCameraUnavailableView.setTranslationY(-mOptionsHeight / 2);
            }

            mCameraTextureView.setVisibility(View.GONE);
            mCameraActionsContainer.setVisibility(View.GONE);
            flashIV.setVisibility(View.GONE);

            disableOptionsToggle();
        } else if (count == 1) {
            // Cannot toggle cameras
            mCameraToggle.setVisibility(View.GONE);

            // With one camera the toggle is hidden. The front id is chosen whenever the device
            // reports a front camera feature.
            if (getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT)) {
                mCameraId = Camera.CameraInfo.CAMERA_FACING_FRONT;
            } else {
                mCameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Some devices cannot report orientation; on those the listener stays disabled and icons
        // never rotate.
        if (mOrientationEventListener.canDetectOrientation()) {
            mOrientationEventListener.enable();
        }

        // A pending capture is dropped and the preview reopened when permission is missing.
        if (pictureData != null && !hasCameraPermission()) {
            pictureData = null;
            hideConfirmationActions();
            if (mCameraTextureView.isAvailable()) {
                openCamera();
            }
        }

        // With permission, views are refreshed, and the preview reopens only if no capture is
        // pending and the texture is ready. Otherwise onSurfaceTextureAvailable opens the camera
        // once the texture appears.
        if (hasCameraPermission()) {
            setupCameras();
            if (pictureData == null && mTextureSurface != null && mCameraTextureView.isAvailable()) {
                openCamera();
            }
        } else if (!requestedPermission) {
            // Asked at most once while requestedPermission stays false. The host must be a
            // CreationPermissionsBaseActivity.
            requestedPermission = ((CreationPermissionsBaseActivity) getActivity()).requestCameraIfNecessary();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The camera is also released here, so the open camera is never held while the fragment is
        // paused.
        mOrientationEventListener.disable();
        // Released on every pause. onResume, onSurfaceTextureAvailable or retake reopens it.
        releaseCamera();
    }

    @Override
    public void onDestroyView() {
        // Views are cleared after this point, so callbacks that may still run, such as
        // isOptionsShowing, applyFlashMode and adjustCameraViewScaleXY, check for null.
        mOrientationEventListener = null;

        mCameraTextureView = null;
        mToolbar = null;
        mCameraActionsContainer = null;
        mFullScreen = null;
        mSnapPicture = null;
        mCameraToggle = null;
        mCreationOptions = null;
        flashIV = null;
        mConfirmationActionsContainer = null;
        mCameraAcceptButton = null;
        mCameraRetakeButton = null;
        mCameraUnavailableView = null;

        super.onDestroyView();
    }

    /**
     * Back first restores a collapsed panel (when the toggle is enabled), otherwise leaves a
     * pending confirmation through retake. Returning false lets the activity handle back itself.
     */
    @Override
    public boolean onBackPressed() {
        // First press slides options back and second press goes back
        if (mOptionsToggleEnabled && !isOptionsShowing()) {
            showOptions();
        } else if (mConfirmationActionsContainer.getVisibility() == View.VISIBLE) {
            retake();
        } else {
            return false;
        }
        return true;
    }

    /**
     * Acts only when the toggle is enabled and the panel is exactly at rest at 0, so calls during
     * an animation are ignored. It slides the panel and flash icon up by the panel height and
     * moves the preview to the top.
     */
    final void hideOptions() {
        if (mOptionsToggleEnabled && mCreationOptions.getTranslationY() == 0f) {
            final int duration = ResourceConstants.getAnimDurationShort();
            mCreationOptions.animate()
                    .setDuration(duration)
                    .setInterpolator(AnimationUtils.getDecelerateInterpolator())
                    .translationY(-mOptionsHeight)
                    .start();
            flashIV.animate()
                    .setDuration(duration)
                    .setInterpolator(AnimationUtils.getDecelerateInterpolator())
                    .translationY(-mOptionsHeight)
                    .start();
            mCameraTextureView.animate()
                    .setDuration(duration)
                    .setInterpolator(AnimationUtils.getDecelerateInterpolator())
                    .translationY(0f)
                    .start();
            pulseFullscreenButtonAndSwapImage(duration, R.drawable.ic_expand_options);
        }
    }

    final void showOptions() {
        // The mirror of hideOptions. It also refuses in full-screen mode and needs the panel
        // exactly at its hidden rest of -mOptionsHeight.
        if (!mAlwaysFullScreen && mOptionsToggleEnabled && mCreationOptions.getTranslationY() == -mOptionsHeight) {
            final int duration = ResourceConstants.getAnimDurationShort();
            mCreationOptions.animate()
                    .setDuration(duration)
                    .setInterpolator(AnimationUtils.getDecelerateInterpolator())
                    .translationY(0f)
                    .start();
            flashIV.animate()
                    .setDuration(duration)
                    .setInterpolator(AnimationUtils.getDecelerateInterpolator())
                    .translationY(0f)
                    .start();
            mCameraTextureView.animate()
                    .setDuration(duration)
                    .setInterpolator(AnimationUtils.getDecelerateInterpolator())
                    .translationY(mOptionsHeight)
                    .start();
            pulseFullscreenButtonAndSwapImage(duration, R.drawable.ic_compact_options);
        }
    }

    /**
     * Shrinks the button to zero over half the duration, swaps its image, then grows it back with
     * overshoot over the other half. The inner setListener(null) stops the swap from firing again
     * on later animations of this button.
     */
    private void pulseFullscreenButtonAndSwapImage(final int duration, final int imageResId) {
        mFullScreen.animate().scaleX(0).scaleY(0).setDuration(duration / 2)
                .setInterpolator(AnimationUtils.getAccelerateInterpolator()).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mFullScreen.setBackgroundResource(imageResId);
                mFullScreen.animate().scaleX(1).scaleY(1).setDuration(duration / 2)
                        .setInterpolator(AnimationUtils.getOvershootInterpolator())
                        .setListener(null);
            }
        });
    }

    /**
     * Each half checks a different exact resting translation, and the panel cannot be at both, so
     * from either rest only one of them acts.
     */
    final void toggleOptions() {
        hideOptions();
        showOptions();
    }

    final boolean isOptionsShowing() {
        // The null check keeps this safe after onDestroyView. Any in-between translation during an
        // animation counts as not showing.
        return mCreationOptions != null && mCreationOptions.getTranslationY() == 0f;
    }

    private void enableOptionsToggle() {
        mOptionsToggleEnabled = true;
        AnimationUtils.fadeIn(mFullScreen);
    }

    /**
     * Also used by the pre-draw pass in full-screen mode, so the panel cannot be brought back by
     * back press, fling or button.
     */
    final void disableOptionsToggle() {
        mOptionsToggleEnabled = false;
        AnimationUtils.fadeOutAndSetGone(mFullScreen);
    }

    @Override
    public void onShutter() {
        final AudioManager audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        // Plays the key click sound as the shutter fires.
        audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK);
    }

    @Override
    public void onPictureTaken(byte[] pictureData, Camera camera) {
        // The camera is stopped and released after capture. Preview only returns through retake,
        // which calls openCamera.
        camera.stopPreview();
        Toast.makeText(getActivity(), R.string.taking_picture, Toast.LENGTH_SHORT).show();
        this.pictureData = pictureData;
        showConfirmationActions();
        releaseCamera();
    }

    private void capture() {
        // Needs a started preview and an open camera. The flag is cleared right away and set again
        // only by the next successful previewCamera.
        if (mSafeToTakePicture && mCamera != null) {
            // Passes this as the shutter callback and as the JPEG callback. The raw callback is
            // null.
            mCamera.takePicture(this, null, this);
            mSafeToTakePicture = false;
            generateAnalyticsEventUploadCamShoot();
        }
    }

    /**
     * Computes the display orientation for the selected camera from its mounting angle and the
     * screen rotation. Example: a back camera at 90 with the screen at rotation 0 gives (90 - 0 +
     * 360) % 360 = 90. A front camera at 270 with the screen at 90 gives (270 + 90) % 360 = 0,
     * then (360 - 0) % 360 = 0.
     */
    private int getCameraRotation() {
        final Camera.CameraInfo info = new Camera.CameraInfo();
        try {
            Camera.getCameraInfo(mCameraId, info);
        } catch (RuntimeException e) {
            // The selected camera's info can't be read, so use camera 0
            Camera.getCameraInfo(0, info);
        }

        // Screen rotations other than the four listed leave degrees at 0.
        final int rotation = getActivity().getWindowManager().getDefaultDisplay().getRotation();
        int degrees = 0;
        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }

        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            int result = (info.orientation + degrees) % 360;
            result = (360 - result) % 360; // compensate the mirror
            return result;
        } else { // back-facing
            // Adding 360 keeps the result non-negative. Example: mounting 0 with degrees 270 gives
            // 90 instead of -270.
            return (info.orientation - degrees + 360) % 360;
        }
    }

    /**
     * True only while the selected id is the front-facing constant, which decides mirroring, crop
     * offset and hiding the flash.
     */
    private boolean isSelfie() {
        return mCameraId == Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    public void openCamera() {
        // Releasing first means repeated calls (from toggle, retake, orientation or resume) never
        // hold two opens of the camera.
        releaseCamera();

        // If for some reason the camera isn't detected properly, default to back camera
        try {
            mCamera = Camera.open(mCameraId);
        } catch (RuntimeException e) {
            // If this fallback also throws, the exception leaves openCamera. toggleCamera catches
            // it, and the other callers do not.
            mCamera = Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK);
        }

        // Rotation is computed once and used both for the on-screen orientation and for the
        // picture rotation set in adjustCameraParameters.
        final int rotation = getCameraRotation();
        mCamera.setDisplayOrientation(rotation);
        mCamera.setParameters(adjustCameraParameters(mCamera.getParameters(), rotation));

        // Applies the current flash mode without advancing it.
        applyFlashMode();

        // Preview starts last, after all parameters are set.
        previewCamera();
    }

    /**
     * Adjusts camera parameters such as orientation, focus mode, resolution, and preview frame rate
     *
     * @param params   the parameters object for camera setup
     * @param rotation the camera rotation
     * @return the resulting Camera parameters
     */
    private Camera.Parameters adjustCameraParameters(Camera.Parameters params, int rotation) {
        // Continuous-picture focus is used only when the camera lists it. Otherwise the camera's
        // default focus stays.
        final List<String> supportedFocusModes = params.getSupportedFocusModes();
        if (supportedFocusModes != null && supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }

        final List<int[]> previewFpsRanges = params.getSupportedPreviewFpsRange();
        if (previewFpsRanges != null && !previewFpsRanges.isEmpty()) {
            // Set the highest framerate.
            final int[] range = previewFpsRanges.get(previewFpsRanges.size() - 1);
            // The range chosen is the last entry in the list the camera returns.
            params.setPreviewFpsRange(range[0], range[1]);
        }

        // Sets the rotation the camera applies to captured JPEGs.
        params.setRotation(rotation);

        // Sort preview sizes by ascending area and picture sizes by descending area
        List<Camera.Size> sortedPreviewSizes = params.getSupportedPreviewSizes();
        List<Camera.Size> sortedPictureSizes = params.getSupportedPictureSizes();
        Collections.sort(sortedPreviewSizes, new CameraSizeComparator(PictureFragment.this, 1));
        Collections.sort(sortedPictureSizes, new CameraSizeComparator(PictureFragment.this, -1));

        // Do best match algorithm for picture/preview sizes.
        // Need to match aspect ratios so the image isn't stretched
        // Starts with highest picture size and grabs the smallest supported preview size with
        // near same aspect ratio that exceeds the view in width or height.
        Camera.Size bestPreview = null;
        Camera.Size bestPicture = null;
        matchloop:
        for (Camera.Size sizePicture : sortedPictureSizes) {
            final float ratioPicture = (float) sizePicture.height / (float) sizePicture.width;
            for (Camera.Size sizePreview : sortedPreviewSizes) {
                final float ratioPreview = (float) sizePreview.height / (float) sizePreview.width;
                final float ratioDiff = Math.abs(ratioPicture - ratioPreview);
                if (ratioDiff < .0001f && (sizePreview.width > mWidth || sizePreview.height > mHeight)) {
                    bestPicture = sizePicture;
                    bestPreview = sizePreview;
                    break matchloop;
                }
            }
        }
        // If no pair matches, the camera keeps its default sizes and the view scale is left
        // unchanged.
        if (bestPreview != null) {
            params.setPreviewSize(bestPreview.width, bestPreview.height);
            params.setPictureSize(bestPicture.width, bestPicture.height);

            // View needs to scale up properly if it's smaller than the actual preview size.
            adjustCameraViewScaleXY(bestPreview, rotation);
        }
        return params;
    }

    /**
     * Stretches the preview view along one axis so the preview fills it without distortion. The
     * ratio compares the preview's on-screen shape with the view's. Example: rotation 90 with
     * preview 1920x1080 and view 1080x1920 gives 1.778 / 1.778 = 1, so no stretch. Preview
     * 1440x1080 gives 1.333 / 1.778 = 0.75, so scaleX becomes 1.333.
     */
    private void adjustCameraViewScaleXY(Camera.Size previewSize, int rotation) {
        if (mCameraTextureView != null) {
            // Pivot point needs to be at top left
            mCameraTextureView.setPivotX(0);
            mCameraTextureView.setPivotY(0);

            final float xScaleAspectRatio;
            if (rotation == 90 || rotation == 270) {
                xScaleAspectRatio = ((float) previewSize.width / previewSize.height) /
                        ((float) mHeight / mWidth);
            } else {
                xScaleAspectRatio = ((float) previewSize.height / previewSize.width) /
                        ((float) mHeight / mWidth);
            }

            // The ratio is at least 1 when the preview is relatively taller, so height is
            // stretched; otherwise width is stretched by its inverse. The chosen scales are later
            // divided out in createCroppedAndMirroredBitmap.
            if (xScaleAspectRatio >= 1.0f) {
                mCameraTextureView.setScaleY(xScaleAspectRatio);
                mCameraTextureView.setScaleX(1.0f);
            } else {
                mCameraTextureView.setScaleY(1.0f);
                mCameraTextureView.setScaleX(1.0f / xScaleAspectRatio);
            }
        }
    }

    /**
     * Decodes the captured JPEG, crops and orients it, writes it out, then tags EXIF orientation
     * and asks the media scanner to index it. It does nothing when there is no pending capture,
     * and leaves mLastWrittenFile unchanged when no output file can be made.
     */
    private void saveImageToFile() {
        if (pictureData != null) {
            final BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inTempStorage = new byte[16 * 1024];
            opts.inSampleSize = 1;
            opts.inPurgeable = true;

            final Bitmap bitmap = BitmapFactory.decodeByteArray(pictureData, 0, pictureData.length, opts);
            final File photoFile = getOutputMediaFile();
            if (photoFile != null) {
                final int cameraRotation = getCameraRotation();
                // The orientation read from the JPEG bytes decides which crop axes are used below.
                final int orientation = ExifUtil.getOrientation(pictureData);

                final Bitmap resultBitmap = createCroppedAndMirroredBitmap(bitmap, cameraRotation, orientation);
                try {
                    writeBitmapToFile(resultBitmap, photoFile);
                    // The file is recorded before EXIF tagging, so a failure while adding EXIF
                    // still leaves it as the accepted result.
                    mLastWrittenFile = photoFile;
                    // Orientation is added after writing because Bitmap.compress produces a JPEG
                    // without the original EXIF data.
                    addExifToFile(photoFile, cameraRotation);
                } catch (IOException e) {
                    Timber.e("Couldn't save cropped image because there was an error accessing file: " + e.getMessage());
                } catch (Exception e) {
                    Timber.e("Couldn't save cropped image: " + e.getMessage());
                } finally {
                    // Recycled in finally so the cropped bitmap is freed whether or not the write
                    // succeeded.
                    resultBitmap.recycle();
                }

                // add to media gallery so that it shows up in media scans
                final Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(photoFile));
                getActivity().sendBroadcast(mediaScanIntent);
            }
            bitmap.recycle();
        }
    }

    public void accept() {
        saveImageToFile();

        if (mLastWrittenFile != null) {
            // The host activity must implement ImagesChosenListener. It receives a one-item list
            // with the saved file.
            final List<Uri> image = Collections.singletonList(Uri.fromFile(mLastWrittenFile));
            ((ImagesChosenListener) getActivity()).onImagesChosen(image, ImageUploadSource.CAMERA);
        } else {
            // When nothing could be saved, the user is returned to the live preview instead.
            retake();
        }
        generateAnalyticsEventUploadCamCon();
    }

    /**
     * Deletes the last saved file, restores the capture controls and reopens the camera. The
     * full-screen setting decides whether the panel toggle comes back.
     */
    private void retake() {
        if (mLastWrittenFile != null) {
            mLastWrittenFile.delete();
        }
        hideConfirmationActions();
        if (!mAlwaysFullScreen) {
            enableOptionsToggle();
        }
        openCamera();
        generateAnalyticsEventUploadCamRej();
    }

    private void previewCamera() {
        // The flag is set only after startPreview succeeds, so a failed preview leaves capture
        // blocked.
        try {
            mCamera.setPreviewTexture(mTextureSurface);
            mCamera.startPreview();
            mSafeToTakePicture = true;
        } catch (Exception e) {
            Timber.e(e, "Cannot start camera preview");
        }
    }

    private void releaseCamera() {
        // Stops preview before release and clears the reference. After that, reopenCameraIfOpen
        // and capture treat the camera as closed.
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    /**
     * Maps the current flash mode to its icon, with auto as the fallback for any other value.
     */
    private int getFlashIcon() {
        switch (flashMode) {
            case FLASH_AUTO:
                return R.drawable.ic_flash_auto;
            case FLASH_ON:
                return R.drawable.ic_flash_on;
            case FLASH_OFF:
                return R.drawable.ic_flash_off;
            default:
                return R.drawable.ic_flash_auto;
        }
    }

    /**
     * mCamera is null while paused and while a capture awaits confirmation, because onPictureTaken
     * releases it. Orientation changes at those times reopen nothing.
     */
    final void reopenCameraIfOpen() {
        if (mCamera != null) {
            openCamera();
        }
    }

    /**
     * Flips the requested id and reopens. If the front camera cannot be opened, openCamera falls
     * back to the back camera, but mCameraId and the reported facing still say front.
     */
    private void toggleCamera() {
        try {
            if (mCameraId == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                mCameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
            } else {
                mCameraId = Camera.CameraInfo.CAMERA_FACING_FRONT;
            }
            openCamera();
        } catch (Exception e) {
            Timber.w(e, "Error toggling camera");
        }
        generateAnalyticsEventUploadCamOptionsFacing(mCameraId == Camera.CameraInfo.CAMERA_FACING_FRONT ? "front" : "back");
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // The same surface reported again is ignored. A new surface releases the old texture and
        // camera before openCamera binds to it.
        if (mTextureSurface != surface) {
            if (mTextureSurface != null) {
                mTextureSurface.release();
            }

            if (mCamera != null) {
                mCamera.stopPreview();
                mCamera.release();
                mCamera = null;
            }

            mTextureSurface = surface;
            openCamera();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning true lets the TextureView release the surface itself once the camera has let
        // go of it.
        releaseCamera();
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    @SuppressWarnings("SuspiciousNameCombination")
    private static Matrix getMatrix(int rotation, int orientation, boolean mirror) {
        Matrix matrix;
        int degrees;
        switch (rotation) {
            case 90:
            case 270:
                matrix = new Matrix(mirror ? MATRIX_FLIP_VERTICAL : MATRIX_IDENTITY);
                degrees = mirror ? 90 - orientation : orientation - 90;
                break;
            case 0:
            case 180:
            default:
                matrix = new Matrix(mirror ? MATRIX_FLIP_HORIZONTAL : MATRIX_IDENTITY);
                degrees = mirror ? 180 - orientation : orientation - 180;
                break;
        }

        matrix.postRotate(degrees);
        return matrix;
    }

    private void writeBitmapToFile(Bitmap bitmap, File file) throws IOException {
        // Writes at JPEG quality 100. The stream is closed in finally even if compress or flush
        // throws, and the IOException is passed to the caller.
        final FileOutputStream fileOutputStream = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
        } finally {
            fileOutputStream.close();
        }
    }

    private void addExifToFile(File file, int cameraRotation) throws IOException {
        final ExifInterface exifInterface = new ExifInterface(file.getAbsolutePath());
        // Sums the device quarter-turns, the camera rotation and a further 180 for the front
        // camera, then maps the total modulo 360 to an EXIF tag. Example: mSensorOrientation 1
        // with rotation 90 on the back camera gives 180, which is ROTATE_180. On the front camera
        // it gives 360, which is NORMAL.
        int orientation = (90 * mSensorOrientation) + cameraRotation +
                (mCameraId == Camera.CameraInfo.CAMERA_FACING_FRONT ? 180 : 0);
        switch (orientation % 360) {
            case 90:
                exifInterface.setAttribute(ExifInterface.TAG_ORIENTATION, Integer.toString(ExifInterface.ORIENTATION_ROTATE_90));
                break;
            case 180:
                exifInterface.setAttribute(ExifInterface.TAG_ORIENTATION, Integer.toString(ExifInterface.ORIENTATION_ROTATE_180));
                break;
            case 270:
                exifInterface.setAttribute(ExifInterface.TAG_ORIENTATION, Integer.toString(ExifInterface.ORIENTATION_ROTATE_270));
                break;
            default:
                exifInterface.setAttribute(ExifInterface.TAG_ORIENTATION, Integer.toString(ExifInterface.ORIENTATION_NORMAL));
                break;
        }
        exifInterface.saveAttributes();
    }

    private Bitmap createCroppedAndMirroredBitmap(Bitmap pictureBitmap, int cameraRotation, int orientation) {
        // Crop the picture down to the part that is visible in the preview.
        final float previewHeight = isOptionsShowing() ? mHeight - mOptionsHeight : mHeight;
        final float previewAspectRatio = previewHeight / mHeight;

        // If using the front camera, the crop rotation is offset by 180 degrees
        final boolean isSelfie = isSelfie();
        // This adjusted rotation only chooses the crop corner below. getMatrix still receives the
        // unadjusted cameraRotation.
        final int rotation = isSelfie ? (cameraRotation + 180) % 360 : cameraRotation;

        // Crop to correct aspect ratio
        final int x;
        final int y;
        final int w;
        final int h;
        // Dividing by the view scales undoes the stretch from adjustCameraViewScaleXY. Example: a
        // 1920x1080 picture with orientation 90, both scales 1 and ratio 0.5625 gives y = 0, w =
        // 1080 and h = 1080.
        if (orientation == 0 || orientation == 180) {
            x = 0;
            y = 0;
            w = (int) ((float) pictureBitmap.getWidth() / mCameraTextureView.getScaleX());
            h = (int) ((pictureBitmap.getHeight() * previewAspectRatio) / mCameraTextureView.getScaleY());
        } else {
            x = 0;
            y = pictureBitmap.getHeight() - (int) ((float) pictureBitmap.getHeight() / mCameraTextureView.getScaleX());
            w = (int) ((pictureBitmap.getWidth() * previewAspectRatio) / mCameraTextureView.getScaleY());
            h = (int) ((float) pictureBitmap.getHeight() / mCameraTextureView.getScaleX());
        }

        // For rotations of 180 and 270 the crop is taken from the opposite corner of the picture.
        final int rotatedX = rotation == 180 || rotation == 270 ? pictureBitmap.getWidth() - w : x;
        final int rotatedY = rotation == 180 || rotation == 270 ? pictureBitmap.getHeight() - h : y;
        return Bitmap.createBitmap(pictureBitmap, rotatedX, rotatedY, w, h,
                getMatrix(cameraRotation, orientation, isSelfie), false);
    }

    /**
     * Returns null when external storage is not mounted, the folder cannot be created, or it is
     * not writable. Names have one-second resolution, so two saves in the same second get the same
     * name.
     */
    private static File getOutputMediaFile() {
        // To be safe, you should check that the SDCard is mounted
        // using Environment.getExternalStorageState() before doing this.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            final File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES), "Imgur");
            // Create the storage directory if it does not exist
            if (!mediaStorageDir.exists()) {
                if (!mediaStorageDir.mkdirs()) {
                    Timber.w("Unable to create storage directory");
                    return null;
                }
            }

            if (!mediaStorageDir.canWrite()) {
                Timber.w("Unable to write to media directory");
                return null;
            }

            // Create a media file name
            final String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
            return new File(mediaStorageDir, "IMG_" + timeStamp + ".jpg");
        }

        Timber.w("SD card not mounted");
        return null;
    }

    /**
     * Cycles the flash mode auto, on, off and back to auto, then applies it to the open camera.
     */
    private void setupFlash() {
        if (flashMode == FLASH_AUTO) {
            flashMode = FLASH_ON;
        } else if (flashMode == FLASH_ON) {
            flashMode = FLASH_OFF;
        } else if (flashMode == FLASH_OFF) {
            flashMode = FLASH_AUTO;
        }

        applyFlashMode();
    }

    private void applyFlashMode() {
        // Skipped when the camera is closed or views are gone. openCamera applies the stored mode
        // again on the next open.
        if (mCamera != null && flashIV != null) {
            final Camera.Parameters params = mCamera.getParameters();
            final List<String> supportedFlashModes = params.getSupportedFlashModes();

            if (isSelfie() || ListUtils.isEmpty(supportedFlashModes)) {
                // Flash is hidden for the selfie camera or when no flash modes are supported
                flashIV.setVisibility(View.GONE);
            } else {
                updateFlashParams(supportedFlashModes, params);
                flashIV.setVisibility(View.VISIBLE);
                flashIV.setImageResource(getFlashIcon());
            }
            // Parameters are written back even when the flash is hidden.
            mCamera.setParameters(params);
        }
    }

    /**
     * A mode the camera does not list leaves the camera's flash setting as it was, while the icon
     * still shows the chosen mode.
     */
    private void updateFlashParams(List<String> supportedFlashModes, Camera.Parameters params) {
        if (flashMode == FLASH_AUTO && supportedFlashModes.contains(Camera.Parameters.FLASH_MODE_AUTO)) {
            params.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
        } else if (flashMode == FLASH_ON && supportedFlashModes.contains(Camera.Parameters.FLASH_MODE_ON)) {
            params.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
        } else if (flashMode == FLASH_OFF && supportedFlashModes.contains(Camera.Parameters.FLASH_MODE_OFF)) {
            params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
        }
    }

    private boolean hasCameraPermission() {
        // Checked against the host activity, so it needs the fragment to be attached.
        return ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    @OnClick({R.id.snap_picture_button, R.id.camera_toggle_button, R.id.camera_accept_button, R.id.camera_retake_button, R.id.flash_imageview})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.flash_imageview:
                setupFlash();
                break;
            case R.id.snap_picture_button:
                capture();
                break;
            case R.id.camera_toggle_button:
                toggleCamera();
                break;
            case R.id.camera_accept_button:
                // Accept goes through the activity's permission dispatcher rather than calling
                // accept directly.
                CreationPermissionsBaseActivityPermissionsDispatcher.acceptAndSaveImageFromCameraWithCheck(
                        (CreationPermissionsBaseActivity) getActivity());
                break;
            case R.id.camera_retake_button:
                retake();
                break;
        }
    }

    private void showConfirmationActions() {
        // Swaps the capture controls and flash icon for the accept and retake buttons.
        // hideConfirmationActions below reverses this.
        AnimationUtils.fadeIn(mConfirmationActionsContainer);
        AnimationUtils.fadeOutAndSetGone(mCameraActionsContainer);
        AnimationUtils.fadeOutAndSetGone(flashIV);
    }

    private void hideConfirmationActions() {
        AnimationUtils.fadeOutAndSetGone(mConfirmationActionsContainer);
        AnimationUtils.fadeIn(mCameraActionsContainer);
        AnimationUtils.fadeIn(flashIV);
    }

    /**
     * Analytics
     */
    private void generateAnalyticsEventUploadCamShoot() {
        final Map<String, Object> props = new HashMap<>();
        // Reports the selected facing and whether the panel was collapsed at the moment of
        // capture.
        props.put("facing", mCameraId == Camera.CameraInfo.CAMERA_FACING_FRONT ? "front" : "back");
        props.put("expand", !isOptionsShowing());
        ImgurApplication.getInstance().getAnalytics().generateEvent("uploadCamShoot", props);
    }

    final void generateAnalyticsEventUploadCamOptionsExpand(boolean expanded) {
        final Map<String, Object> props = new HashMap<>();
        // expanded comes from the click handler and is true when the panel was showing just before
        // the toggle.
        props.put("expand", expanded);
        ImgurApplication.getInstance().getAnalytics().generateEvent("uploadCamOptions", props);
    }

    private void generateAnalyticsEventUploadCamOptionsFacing(String cameraFacing) {
        final Map<String, Object> props = new HashMap<>();
        props.put("facing", cameraFacing);
        ImgurApplication.getInstance().getAnalytics().generateEvent("uploadCamOptions", props);
    }

    private void generateAnalyticsEventUploadCamCon() {
        // Fired on every accept tap, including the case that falls back to retake.
        ImgurApplication.getInstance().getAnalytics().generateEvent("uploadCamCon");
    }

    private void generateAnalyticsEventUploadCamRej() {
        // Fired by every retake, including back presses and failed accepts.
        ImgurApplication.getInstance().getAnalytics().generateEvent("uploadCamRej");
    }
}
