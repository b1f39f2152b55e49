/*
 * Binds fragment_lightbox_webview, a FrameLayout root containing a placeholder image, a progress
 * bar and a WebView. bind finds the three children by ID in that order, reuses the root as the
 * root field, and throws a NullPointerException naming the first ID it cannot find.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.view.FitWidthImageView;

public final class FragmentLightboxWebviewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FitWidthImageView placeholderImage;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * The same object as rootView, so getRoot and root are interchangeable.
     */
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final WebView webview;

    private FragmentLightboxWebviewBinding(@NonNull FrameLayout rootView,
            @NonNull FitWidthImageView placeholderImage, @NonNull ProgressBar progressBar,
            @NonNull FrameLayout root, @NonNull WebView webview) {
        this.rootView = rootView;
        this.placeholderImage = placeholderImage;
        this.progressBar = progressBar;
        this.root = root;
        this.webview = webview;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLightboxWebviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLightboxWebviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters here; when attachToParent is true it must be
        // non-null, since addView is called on it.
        View root = inflater.inflate(R.layout.fragment_lightbox_webview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLightboxWebviewBinding bind(@NonNull View rootView) {
        int id;
        // With a missing webview, the placeholder and the progress bar are found, id is
        // R.id.webview, and control leaves the block for the throw.
        missingId: {
            id = R.id.placeholder_image;
            FitWidthImageView placeholderImage = ViewBindings.findChildViewById(rootView, id);
            if (placeholderImage == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // Cast from the root instead of looked up, since findChildViewById never matches the
            // root itself; a root of another type throws ClassCastException.
            FrameLayout root = (FrameLayout) rootView;

            id = R.id.webview;
            WebView webview = ViewBindings.findChildViewById(rootView, id);
            if (webview == null) {
                break missingId;
            }

            return new FragmentLightboxWebviewBinding((FrameLayout) rootView, placeholderImage,
                    progressBar, root, webview);
        }
        // getResourceName expands the failed ID into its package:id/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
