/*
 * Holds typed references to the views of a post video item. These are a description, an error
 * image and message, a tag icon, a media controller, a sound icon, a spacer, a thumbnail, a player
 * view, a progress bar, a pending animation with its text, and three layout helpers (a barrier and
 * two groups). The inflate overloads inflate the layout and pass its root to bind, which resolves
 * all fifteen children in a fixed order. The private constructor only stores them, so an instance
 * exists only when every child was found, and getRoot returns the root as a ConstraintLayout.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.androidshared.ui.videoplayer.view.VideoplayerView;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.view.FitWidthImageView;
import com.fenbelio.mobile.common.ui.view.PendingVideoView;
import com.fenbelio.mobile.common.ui.view.media.ImgurMediaController;
import com.fenbelio.mobile.gallery.inside.SoundIconView;

public final class ItemPostContentVideoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView descriptionTextView;

    @NonNull
    public final ImageView errorImageView;

    @NonNull
    public final TextView errorMessageTextView;

    @NonNull
    public final AppCompatImageView gifTagView;

    @NonNull
    public final ImgurMediaController mediaController;

    @NonNull
    public final SoundIconView soundIconView;

    @NonNull
    public final Space spacer;

    @NonNull
    public final FitWidthImageView thumbnailView;

    @NonNull
    public final Barrier videoBarrier;

    @NonNull
    public final VideoplayerView videoContainer;

    @NonNull
    public final Group videoErrorGroup;

    @NonNull
    public final ProgressBar videoLoadingView;

    @NonNull
    public final PendingVideoView videoPendingAnimView;

    @NonNull
    public final Group videoPendingGroup;

    @NonNull
    public final TextView videoPendingTextView;

    @NonNull
    public static ItemPostContentVideoBinding inflate(@NonNull final LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false): the root is created without layout params
        // from a parent and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPostContentVideoBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Passing the parent with attachToRoot false lets the inflater derive layout params from
        // it while leaving attachment to the next step. Calling with attachToParent true and a
        // null parent throws at addView.
        final View root = inflater.inflate(R.layout.item_post_content_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the view passed to bind, typed as ConstraintLayout so callers need no cast.
        return rootView;
    }

    private ItemPostContentVideoBinding(@NonNull final ConstraintLayout rootView,
            @NonNull final AppCompatTextView descriptionTextView, @NonNull final ImageView errorImageView,
            @NonNull final TextView errorMessageTextView, @NonNull final AppCompatImageView gifTagView,
            @NonNull final ImgurMediaController mediaController,
            @NonNull final SoundIconView soundIconView, @NonNull final Space spacer,
            @NonNull final FitWidthImageView thumbnailView, @NonNull final Barrier videoBarrier,
            @NonNull final VideoplayerView videoContainer, @NonNull final Group videoErrorGroup,
            @NonNull final ProgressBar videoLoadingView,
            @NonNull final PendingVideoView videoPendingAnimView, @NonNull final Group videoPendingGroup,
            @NonNull final TextView videoPendingTextView) {
        // Stores references only, without reading or changing any view state. Callers must go
        // through bind, since the constructor is private and does no checking of its own.
        this.rootView = rootView;
        this.descriptionTextView = descriptionTextView;
        this.errorImageView = errorImageView;
        this.errorMessageTextView = errorMessageTextView;
        this.gifTagView = gifTagView;
        this.mediaController = mediaController;
        this.soundIconView = soundIconView;
        this.spacer = spacer;
        this.thumbnailView = thumbnailView;
        this.videoBarrier = videoBarrier;
        this.videoContainer = videoContainer;
        this.videoErrorGroup = videoErrorGroup;
        this.videoLoadingView = videoLoadingView;
        this.videoPendingAnimView = videoPendingAnimView;
        this.videoPendingGroup = videoPendingGroup;
        this.videoPendingTextView = videoPendingTextView;
    }

    @NonNull
    public static ItemPostContentVideoBinding bind(@NonNull final View rootView) {
        // Looks up each child in turn; the first missing one is reported by its resource name.
        int id;
        missingId: {
            // Lookups run in the listed order and stop at the first null, so only one missing
            // child is reported even if several are absent. For example, with thumbnailView and
            // videoPendingTextView both missing, the break after thumbnailView's lookup skips the
            // remaining seven, and the message names thumbnailView.
            id = R.id.descriptionTextView;
            final AppCompatTextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
            if (descriptionTextView == null) {
                break missingId;
            }
            id = R.id.errorImageView;
            final ImageView errorImageView = ViewBindings.findChildViewById(rootView, id);
            if (errorImageView == null) {
                break missingId;
            }
            id = R.id.errorMessageTextView;
            final TextView errorMessageTextView = ViewBindings.findChildViewById(rootView, id);
            if (errorMessageTextView == null) {
                break missingId;
            }
            id = R.id.gifTagView;
            final AppCompatImageView gifTagView = ViewBindings.findChildViewById(rootView, id);
            if (gifTagView == null) {
                break missingId;
            }
            // The resource id media_controller differs from the field name mediaController, so a
            // failure here is reported under the underscored name. The same holds for
            // sound_icon_view just below.
            id = R.id.media_controller;
            final ImgurMediaController mediaController = ViewBindings.findChildViewById(rootView, id);
            if (mediaController == null) {
                break missingId;
            }
            id = R.id.sound_icon_view;
            final SoundIconView soundIconView = ViewBindings.findChildViewById(rootView, id);
            if (soundIconView == null) {
                break missingId;
            }
            id = R.id.spacer;
            final Space spacer = ViewBindings.findChildViewById(rootView, id);
            if (spacer == null) {
                break missingId;
            }
            id = R.id.thumbnailView;
            final FitWidthImageView thumbnailView = ViewBindings.findChildViewById(rootView, id);
            if (thumbnailView == null) {
                break missingId;
            }
            // Barrier and Group are ConstraintLayout helper classes that are themselves views
            // carrying ids, so the same id lookup finds them as it does ordinary children.
            id = R.id.videoBarrier;
            final Barrier videoBarrier = ViewBindings.findChildViewById(rootView, id);
            if (videoBarrier == null) {
                break missingId;
            }
            id = R.id.videoContainer;
            final VideoplayerView videoContainer = ViewBindings.findChildViewById(rootView, id);
            if (videoContainer == null) {
                break missingId;
            }
            id = R.id.videoErrorGroup;
            final Group videoErrorGroup = ViewBindings.findChildViewById(rootView, id);
            if (videoErrorGroup == null) {
                break missingId;
            }
            id = R.id.videoLoadingView;
            final ProgressBar videoLoadingView = ViewBindings.findChildViewById(rootView, id);
            if (videoLoadingView == null) {
                break missingId;
            }
            id = R.id.videoPendingAnimView;
            final PendingVideoView videoPendingAnimView = ViewBindings.findChildViewById(rootView, id);
            if (videoPendingAnimView == null) {
                break missingId;
            }
            id = R.id.videoPendingGroup;
            final Group videoPendingGroup = ViewBindings.findChildViewById(rootView, id);
            if (videoPendingGroup == null) {
                break missingId;
            }
            id = R.id.videoPendingTextView;
            final TextView videoPendingTextView = ViewBindings.findChildViewById(rootView, id);
            if (videoPendingTextView == null) {
                break missingId;
            }
            // Reached only after all fifteen lookups succeed. The cast of the root throws
            // ClassCastException if the layout's root is not a ConstraintLayout.
            return new ItemPostContentVideoBinding((ConstraintLayout) rootView, descriptionTextView, errorImageView, errorMessageTextView, gifTagView, mediaController, soundIconView, spacer, thumbnailView, videoBarrier, videoContainer, videoErrorGroup, videoLoadingView, videoPendingAnimView, videoPendingGroup, videoPendingTextView);
        }
        // id keeps the value set just before the failing lookup, and getResourceName turns it into
        // the name used in the NullPointerException message.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
