/*
 * Wraps the teaser dialog layout so callers get its root LinearLayout and five child views as
 * typed fields. Both inflate overloads inflate the layout resource and hand the new view to bind.
 * bind looks up each required child by id and builds the instance through the private constructor.
 * The one-argument overload just passes no parent and no attaching. A binding exists only if all
 * five children were found, so the public fields are never null once construction succeeds.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.mobile.R;

public final class TeaserDialogLayoutBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView teaserButton;

    @NonNull
    public final TextView teaserDescription;

    @NonNull
    public final ImageView teaserImage;

    @NonNull
    public final TextView teaserSubtitle;

    @NonNull
    public final TextView teaserTitle;

    @NonNull
    public static TeaserDialogLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static TeaserDialogLayoutBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root.
        // Attaching is left false here and done by addView below, so a true attachToParent needs a
        // non-null viewGroup or the addView call throws.
        View view = layoutInflater.inflate(R.layout.teaser_dialog_layout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private TeaserDialogLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull TextView teaserButton,
            @NonNull TextView teaserDescription, @NonNull ImageView teaserImage, @NonNull TextView teaserSubtitle,
            @NonNull TextView teaserTitle) {
        this.rootView = rootView;
        this.teaserButton = teaserButton;
        this.teaserDescription = teaserDescription;
        this.teaserImage = teaserImage;
        this.teaserSubtitle = teaserSubtitle;
        this.teaserTitle = teaserTitle;
    }

    @NonNull
    public static TeaserDialogLayoutBinding bind(@NonNull View view) {
        // i always holds the id of the child being looked up, so when a lookup comes back null the
        // exception below names that id. For example, if teaser_button and teaser_description
        // exist but teaser_image does not, i is R.id.teaser_image when control falls through.
        int i = R.id.teaser_button;
        TextView teaserButton = ViewBindings.findChildViewById(view, R.id.teaser_button);
        if (teaserButton != null) {
            i = R.id.teaser_description;
            TextView teaserDescription = ViewBindings.findChildViewById(view, R.id.teaser_description);
            if (teaserDescription != null) {
                i = R.id.teaser_image;
                ImageView teaserImage = ViewBindings.findChildViewById(view, R.id.teaser_image);
                if (teaserImage != null) {
                    i = R.id.teaser_subtitle;
                    TextView teaserSubtitle = ViewBindings.findChildViewById(view, R.id.teaser_subtitle);
                    if (teaserSubtitle != null) {
                        i = R.id.teaser_title;
                        TextView teaserTitle = ViewBindings.findChildViewById(view, R.id.teaser_title);
                        if (teaserTitle != null) {
                            // The root is cast to LinearLayout, so binding a view whose root is of
                            // another type throws ClassCastException rather than the missing-view
                            // exception.
                            return new TeaserDialogLayoutBinding((LinearLayout) view, teaserButton,
                                    teaserDescription, teaserImage, teaserSubtitle, teaserTitle);
                        }
                    }
                }
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
