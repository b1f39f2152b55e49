/*
 * Binds the fragment_lightbox_exoplayer layout, a FrameLayout holding a TextureView for video, an
 * image view, a media controller, a progress bar, a sound icon and two view stubs. inflate creates
 * the tree, and bind finds the seven children by ID in field order before constructing the
 * binding. The root is cast to FrameLayout and also stored as the root field, so getRoot and root
 * return the same object. The first missing child ends binding with a NullPointerException naming
 * its ID.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.view.FitWidthImageView;
import com.fenbelio.mobile.common.ui.view.media.ImgurMediaController;
import com.fenbelio.mobile.gallery.inside.SoundIconView;

public final class FragmentLightboxExoplayerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final SoundIconView audioTag;

    @NonNull
    public final FitWidthImageView image;

    @NonNull
    public final ImgurMediaController mediaController;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Same FrameLayout as rootView, exposed as a public field alongside getRoot.
     */
    @NonNull
    public final FrameLayout root;

    /**
     * bind must run before either stub is inflated, because an inflated ViewStub is removed from
     * the tree and its lookup would then fail.
     */
    @NonNull
    public final ViewStub stubErrorMessage;

    @NonNull
    public final ViewStub stubPending;

    @NonNull
    public final TextureView video;

    private FragmentLightboxExoplayerBinding(@NonNull FrameLayout rootView,
            @NonNull SoundIconView audioTag, @NonNull FitWidthImageView image,
            @NonNull ImgurMediaController mediaController, @NonNull ProgressBar progressBar,
            @NonNull FrameLayout root, @NonNull ViewStub stubErrorMessage,
            @NonNull ViewStub stubPending, @NonNull TextureView video) {
        this.rootView = rootView;
        this.audioTag = audioTag;
        this.image = image;
        this.mediaController = mediaController;
        this.progressBar = progressBar;
        this.root = root;
        this.stubErrorMessage = stubErrorMessage;
        this.stubPending = stubPending;
        this.video = video;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLightboxExoplayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLightboxExoplayerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the layout root is returned; when attachToParent is true,
        // parent must be non-null for the addView call below.
        View root = inflater.inflate(R.layout.fragment_lightbox_exoplayer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLightboxExoplayerBinding bind(@NonNull View rootView) {
        int id;
        // If stub_pending is missing, the first five lookups succeed (the root cast between them
        // does no lookup), id holds R.id.stub_pending, and video is never looked up.
        missingId: {
            id = R.id.audio_tag;
            SoundIconView audioTag = ViewBindings.findChildViewById(rootView, id);
            if (audioTag == null) {
                break missingId;
            }

            id = R.id.image;
            FitWidthImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.media_controller;
            ImgurMediaController mediaController = ViewBindings.findChildViewById(rootView, id);
            if (mediaController == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // Taken from the root rather than looked up, because findChildViewById searches only
            // below the root; the cast throws ClassCastException if the root is not a FrameLayout.
            FrameLayout root = (FrameLayout) rootView;

            id = R.id.stub_error_message;
            ViewStub stubErrorMessage = ViewBindings.findChildViewById(rootView, id);
            if (stubErrorMessage == null) {
                break missingId;
            }

            id = R.id.stub_pending;
            ViewStub stubPending = ViewBindings.findChildViewById(rootView, id);
            if (stubPending == null) {
                break missingId;
            }

            id = R.id.video;
            TextureView video = ViewBindings.findChildViewById(rootView, id);
            if (video == null) {
                break missingId;
            }

            return new FragmentLightboxExoplayerBinding((FrameLayout) rootView, audioTag, image,
                    mediaController, progressBar, root, stubErrorMessage, stubPending, video);
        }
        // Reached only by a break; the resource name of the failed ID becomes part of the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
