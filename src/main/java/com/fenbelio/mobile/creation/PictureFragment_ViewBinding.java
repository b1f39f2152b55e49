/*
 * Finds each required view of a PictureFragment by id, stores it in the fragment's fields, and
 * sends clicks on five of them to the fragment's one onClick method. Those five views are also
 * kept here so unbind can take their listeners off later. unbind clears every field the
 * constructor set, and a second call throws because the target is nulled at the end of the first.
 */
package com.fenbelio.mobile.creation;

import androidx.appcompat.widget.Toolbar;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbelio.mobile.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class PictureFragment_ViewBinding<T extends PictureFragment> implements Unbinder {
    /**
     * Non-null while bound; unbind's cleared-state check relies on it.
     */
    protected T target;

    /**
     * Views holding a listener, kept only so unbind can remove it.
     */
    private View snapPictureView;
    private View cameraToggleView;
    private View cameraAcceptButtonView;
    private View cameraRetakeButtonView;
    private View flashIvView;

    public PictureFragment_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        // Each required lookup throws if the id is missing or the view has another type; the
        // quoted field name is only used in that error message.
        target.mCameraTextureView = finder.findRequiredViewAsType(source, R.id.creation_camera_textureview, "field 'mCameraTextureView'", TextureView.class);
        target.mToolbar = finder.findRequiredViewAsType(source, R.id.imgur_toolbar, "field 'mToolbar'", Toolbar.class);
        target.mLoadPhotoGalleryText = finder.findRequiredViewAsType(source, R.id.load_photo_gallery_text, "field 'mLoadPhotoGalleryText'", TextView.class);
        target.mCreationOptions = finder.findRequiredViewAsType(source, R.id.creation_options, "field 'mCreationOptions'", LinearLayout.class);
        target.mCameraActionsContainer = finder.findRequiredViewAsType(source, R.id.creation_camera_actions, "field 'mCameraActionsContainer'", ViewGroup.class);
        target.mFullScreen = finder.findRequiredViewAsType(source, R.id.full_screen, "field 'mFullScreen'", ImageButton.class);

        // Looked up as a plain View first because the same view gets both the cast field and the
        // listener.
        View viewSnapPicture = finder.findRequiredView(source, R.id.snap_picture_button, "field 'mSnapPicture' and method 'onClick'");
        target.mSnapPicture = finder.castView(viewSnapPicture, R.id.snap_picture_button, "field 'mSnapPicture'", ImageButton.class);
        snapPictureView = viewSnapPicture;
        // Each debouncing listener passes the clicked view to the one onClick shared by all five
        // buttons, so repeated taps in quick succession are filtered first.
        viewSnapPicture.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        View viewCameraToggle = finder.findRequiredView(source, R.id.camera_toggle_button, "field 'mCameraToggle' and method 'onClick'");
        target.mCameraToggle = finder.castView(viewCameraToggle, R.id.camera_toggle_button, "field 'mCameraToggle'", ImageButton.class);
        cameraToggleView = viewCameraToggle;
        viewCameraToggle.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.mConfirmationActionsContainer = finder.findRequiredViewAsType(source, R.id.creation_confirmation_actions, "field 'mConfirmationActionsContainer'", ViewGroup.class);

        View viewCameraAcceptButton = finder.findRequiredView(source, R.id.camera_accept_button, "field 'mCameraAcceptButton' and method 'onClick'");
        // Kept as a plain View in the fragment, so no cast is done.
        target.mCameraAcceptButton = viewCameraAcceptButton;
        cameraAcceptButtonView = viewCameraAcceptButton;
        viewCameraAcceptButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        View viewCameraRetakeButton = finder.findRequiredView(source, R.id.camera_retake_button, "field 'mCameraRetakeButton' and method 'onClick'");
        target.mCameraRetakeButton = viewCameraRetakeButton;
        cameraRetakeButtonView = viewCameraRetakeButton;
        viewCameraRetakeButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Bound only to a field; it gets no click handler.
        target.mCameraUnavailableView = finder.findRequiredView(source, R.id.camera_unavailable_container, "field 'mCameraUnavailableView'");

        View viewFlash = finder.findRequiredView(source, R.id.flash_imageview, "field 'flashIV' and method 'onClick'");
        target.flashIV = finder.castView(viewFlash, R.id.flash_imageview, "field 'flashIV'", ImageView.class);
        flashIvView = viewFlash;
        viewFlash.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // The target is nulled at the end of unbind, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mCameraTextureView = null;
        target.mToolbar = null;
        target.mLoadPhotoGalleryText = null;
        target.mCreationOptions = null;
        target.mCameraActionsContainer = null;
        target.mFullScreen = null;
        target.mSnapPicture = null;
        target.mCameraToggle = null;
        target.mConfirmationActionsContainer = null;
        target.mCameraAcceptButton = null;
        target.mCameraRetakeButton = null;
        target.mCameraUnavailableView = null;
        target.flashIV = null;

        // The anonymous listeners hold the fragment; removing them stops the views from keeping it
        // alive after unbind.
        snapPictureView.setOnClickListener(null);
        snapPictureView = null;
        cameraToggleView.setOnClickListener(null);
        cameraToggleView = null;
        cameraAcceptButtonView.setOnClickListener(null);
        cameraAcceptButtonView = null;
        cameraRetakeButtonView.setOnClickListener(null);
        cameraRetakeButtonView = null;
        flashIvView.setOnClickListener(null);
        flashIvView = null;

        // Marks the binding as cleared for the check at the top.
        this.target = null;
    }
}
