/*
 * Holds typed references to the views of a promoted video item: a sound icon, a video player view
 * and two progress bars. Both inflate overloads inflate the layout resource and route the root
 * through bind. bind looks up the four children in a fixed order and builds the binding only when
 * all are present; otherwise it throws NullPointerException naming the missing id. getRoot exposes
 * the root itself as a ConstraintLayout.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.androidshared.ui.videoplayer.view.VideoplayerView;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.gallery.inside.SoundIconView;

public final class ItemPostContentPromotedVideoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final SoundIconView soundIconView;

    @NonNull
    public final VideoplayerView videoContainer;

    @NonNull
    public final ProgressBar videoLoadingView;

    @NonNull
    public final ProgressBar videoProgressView;

    @NonNull
    public static ItemPostContentPromotedVideoBinding inflate(@NonNull final LayoutInflater inflater) {
        // Shorthand for inflating without a parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPostContentPromotedVideoBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // The parent only supplies layout params during inflation. Attachment happens by hand just
        // after, so attachToParent true with a null parent throws at addView.
        final View root = inflater.inflate(R.layout.item_post_content_promoted_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    private ItemPostContentPromotedVideoBinding(@NonNull final ConstraintLayout rootView,
            @NonNull final SoundIconView soundIconView, @NonNull final VideoplayerView videoContainer,
            @NonNull final ProgressBar videoLoadingView, @NonNull final ProgressBar videoProgressView) {
        this.rootView = rootView;
        this.soundIconView = soundIconView;
        this.videoContainer = videoContainer;
        this.videoLoadingView = videoLoadingView;
        this.videoProgressView = videoProgressView;
    }

    @NonNull
    public static ItemPostContentPromotedVideoBinding bind(@NonNull final View rootView) {
        // Looks up each child in turn; the first missing one is reported by its resource name.
        int id;
        missingId: {
            // The field is soundIconView but the resource id is sound_icon_view, so an error
            // message for this child shows the underscored name.
            id = R.id.sound_icon_view;
            final SoundIconView soundIconView = ViewBindings.findChildViewById(rootView, id);
            if (soundIconView == null) {
                break missingId;
            }
            id = R.id.videoContainer;
            final VideoplayerView videoContainer = ViewBindings.findChildViewById(rootView, id);
            if (videoContainer == null) {
                break missingId;
            }
            id = R.id.videoLoadingView;
            final ProgressBar videoLoadingView = ViewBindings.findChildViewById(rootView, id);
            if (videoLoadingView == null) {
                break missingId;
            }
            id = R.id.videoProgressView;
            final ProgressBar videoProgressView = ViewBindings.findChildViewById(rootView, id);
            if (videoProgressView == null) {
                break missingId;
            }
            // Reached only after all four lookups succeed. The cast throws ClassCastException if
            // the root is not a ConstraintLayout.
            return new ItemPostContentPromotedVideoBinding((ConstraintLayout) rootView, soundIconView, videoContainer, videoLoadingView, videoProgressView);
        }
        // id holds the id of the child whose lookup returned null.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
