/*
 * Binds the native fullscreen ad layout, whose root is a ThirdPartyAdContainer, to thirteen typed
 * child views: the ad's layout container, text views for advertiser, body, title and the promoted
 * label, call-to-action and skip buttons, an icon, FrameLayouts for media, options and star
 * rating, a progress bar and an up button. inflate builds the tree and bind fetches each child by
 * ID once, so a returned binding holds every view, and a layout lacking any of them makes bind
 * throw instead.
 */
package com.fenbelio.mobile.databinding;

import ai.brireno.medialabads2.maliciousadblockers.ThirdPartyAdContainer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.view.ImgurLoadingProgressBar;

public final class NativeFullscreenAdBinding implements ViewBinding {
    /**
     * Held privately and exposed only through getRoot, typed as the container class so callers
     * reach it without casting.
     */
    @NonNull
    private final ThirdPartyAdContainer rootView;

    /**
     * Each field's declared type must match the view class the layout uses under that ID; the
     * generic lookup in bind casts on assignment, so a mismatch throws ClassCastException there
     * rather than the missing-view error.
     */
    @NonNull
    public final ConstraintLayout adLayout;

    @NonNull
    public final TextView advertiserTextView;

    @NonNull
    public final TextView bodyTextView;

    @NonNull
    public final Button ctaButton;

    @NonNull
    public final ImageView iconImageView;

    @NonNull
    public final FrameLayout mediaViewContainer;

    @NonNull
    public final FrameLayout optionsView;

    @NonNull
    public final ImgurLoadingProgressBar progressBar;

    @NonNull
    public final TextView promoted;

    @NonNull
    public final Button skipButton;

    @NonNull
    public final FrameLayout starRatingView;

    @NonNull
    public final TextView titleTextView;

    @NonNull
    public final AppCompatImageView upButton;

    private NativeFullscreenAdBinding(@NonNull ThirdPartyAdContainer rootView,
            @NonNull ConstraintLayout adLayout, @NonNull TextView advertiserTextView,
            @NonNull TextView bodyTextView, @NonNull Button ctaButton,
            @NonNull ImageView iconImageView, @NonNull FrameLayout mediaViewContainer,
            @NonNull FrameLayout optionsView, @NonNull ImgurLoadingProgressBar progressBar,
            @NonNull TextView promoted, @NonNull Button skipButton,
            @NonNull FrameLayout starRatingView, @NonNull TextView titleTextView,
            @NonNull AppCompatImageView upButton) {
        this.rootView = rootView;
        this.adLayout = adLayout;
        this.advertiserTextView = advertiserTextView;
        this.bodyTextView = bodyTextView;
        this.ctaButton = ctaButton;
        this.iconImageView = iconImageView;
        this.mediaViewContainer = mediaViewContainer;
        this.optionsView = optionsView;
        this.progressBar = progressBar;
        this.promoted = promoted;
        this.skipButton = skipButton;
        this.starRatingView = starRatingView;
        this.titleTextView = titleTextView;
        this.upButton = upButton;
    }

    @Override
    @NonNull
    public ThirdPartyAdContainer getRoot() {
        return rootView;
    }

    @NonNull
    public static NativeFullscreenAdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NativeFullscreenAdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is only used for layout params here; attaching happens below and needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.native_fullscreen_ad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NativeFullscreenAdBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so that a missing view can be reported by name.
        int id;
        // The thirteen lookups run in declaration order, and the first null one breaks out with id
        // still holding its ID; if both cta_button and skip_button were missing, only cta_button
        // would be named.
        missingId: {
            id = R.id.ad_layout;
            ConstraintLayout adLayout = ViewBindings.findChildViewById(rootView, id);
            if (adLayout == null) {
                break missingId;
            }

            id = R.id.advertiser_text_view;
            TextView advertiserTextView = ViewBindings.findChildViewById(rootView, id);
            if (advertiserTextView == null) {
                break missingId;
            }

            id = R.id.body_text_view;
            TextView bodyTextView = ViewBindings.findChildViewById(rootView, id);
            if (bodyTextView == null) {
                break missingId;
            }

            id = R.id.cta_button;
            Button ctaButton = ViewBindings.findChildViewById(rootView, id);
            if (ctaButton == null) {
                break missingId;
            }

            id = R.id.icon_image_view;
            ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
            if (iconImageView == null) {
                break missingId;
            }

            id = R.id.media_view_container;
            FrameLayout mediaViewContainer = ViewBindings.findChildViewById(rootView, id);
            if (mediaViewContainer == null) {
                break missingId;
            }

            id = R.id.options_view;
            FrameLayout optionsView = ViewBindings.findChildViewById(rootView, id);
            if (optionsView == null) {
                break missingId;
            }

            // This ID is camel case unlike its neighbours, so an error for it shows the entry name
            // progressBar.
            id = R.id.progressBar;
            ImgurLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.promoted;
            TextView promoted = ViewBindings.findChildViewById(rootView, id);
            if (promoted == null) {
                break missingId;
            }

            id = R.id.skip_button;
            Button skipButton = ViewBindings.findChildViewById(rootView, id);
            if (skipButton == null) {
                break missingId;
            }

            id = R.id.star_rating_view;
            FrameLayout starRatingView = ViewBindings.findChildViewById(rootView, id);
            if (starRatingView == null) {
                break missingId;
            }

            id = R.id.title_text_view;
            TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            id = R.id.up_button;
            AppCompatImageView upButton = ViewBindings.findChildViewById(rootView, id);
            if (upButton == null) {
                break missingId;
            }

            // The root is cast only after every lookup succeeds, so a root of another type throws
            // ClassCastException once all children are found.
            return new NativeFullscreenAdBinding((ThirdPartyAdContainer) rootView, adLayout,
                    advertiserTextView, bodyTextView, ctaButton, iconImageView, mediaViewContainer, optionsView,
                    progressBar, promoted, skipButton, starRatingView, titleTextView, upButton);
        }
        // getResourceName maps the failing numeric ID back to its package:type/entry name, which
        // is appended to the fixed message prefix.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
