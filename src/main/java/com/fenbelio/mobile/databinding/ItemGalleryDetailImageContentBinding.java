/*
 * Binds the item_gallery_detail_image_content layout: a LinearLayout root holding a link-aware
 * description text view, a title, a text frame and two ViewStubs for dynamic and static images.
 * inflate builds the layout and hands the root to bind, which looks up five children in a fixed
 * order and fails on the first one absent. The ViewStub fields reference the stubs themselves, so
 * a caller must inflate a stub before using its content; once inflated, a stub leaves the
 * hierarchy and the field points at a detached stub.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.mobile.R;
import com.klinker.android.link_builder.LinkConsumableTextView;

public final class ItemGalleryDetailImageContentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinkConsumableTextView description;

    /**
     * Same object as rootView, taken by casting the root rather than by a child search.
     */
    @NonNull
    public final LinearLayout galleryDetailPost;

    @NonNull
    public final ViewStub stubDynamicimage;

    @NonNull
    public final ViewStub stubStaticimage;

    @NonNull
    public final LinearLayout textFrame;

    @NonNull
    public final TextView title;

    private ItemGalleryDetailImageContentBinding(@NonNull LinearLayout rootView,
                                                 @NonNull LinkConsumableTextView description, @NonNull LinearLayout galleryDetailPost, @NonNull ViewStub stubDynamicimage,
                                                 @NonNull ViewStub stubStaticimage, @NonNull LinearLayout textFrame, @NonNull TextView title) {
        this.rootView = rootView;
        this.description = description;
        this.galleryDetailPost = galleryDetailPost;
        this.stubDynamicimage = stubDynamicimage;
        this.stubStaticimage = stubStaticimage;
        this.textFrame = textFrame;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGalleryDetailImageContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGalleryDetailImageContentBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false to inflate so attachment happens only through addView below; attachToParent
        // true with a null parent throws a NullPointerException there.
        View root = inflater.inflate(R.layout.item_gallery_detail_image_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static ItemGalleryDetailImageContentBinding bind(@NonNull View view) {
        int id;
        // Each id is stored before its lookup, so a break leaves the missing one in id; if
        // description, both stubs and text_frame are found but title is not, the message names
        // title's resource.
        missingId:
        {
            id = R.id.description;
            LinkConsumableTextView description = ViewBindings.findChildViewById(view, id);
            if (description == null) {
                break missingId;
            }

            // Casting the root throws ClassCastException if the layout root is not a LinearLayout;
            // it is the same object passed as rootView below.
            LinearLayout galleryDetailPost = (LinearLayout) view;

            id = R.id.stub_dynamicimage;
            ViewStub stubDynamicimage = ViewBindings.findChildViewById(view, id);
            if (stubDynamicimage == null) {
                break missingId;
            }

            id = R.id.stub_staticimage;
            ViewStub stubStaticimage = ViewBindings.findChildViewById(view, id);
            if (stubStaticimage == null) {
                break missingId;
            }

            id = R.id.text_frame;
            LinearLayout textFrame = ViewBindings.findChildViewById(view, id);
            if (textFrame == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(view, id);
            if (title == null) {
                break missingId;
            }

            return new ItemGalleryDetailImageContentBinding((LinearLayout) view, description,
                    galleryDetailPost, stubDynamicimage, stubStaticimage, textFrame, title);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
