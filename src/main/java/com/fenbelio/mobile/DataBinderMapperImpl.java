/*
 * Maps layout ids to binding classes and root tags back to layout ids. getDataBinder first matches
 * the layout id, then requires the first view's tag to be that layout's root tag, and throws when
 * it is not. An unknown id, or no views at all, yields null. getLayoutId is the reverse lookup and
 * returns 0 for an unknown tag. The single-view overload wraps its view in a one-element array and
 * takes the array path, so both overloads behave the same.
 */
package com.fenbelio.mobile;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbelio.mobile.databinding.ActivityImagePicker2BindingImpl;
import com.fenbelio.mobile.databinding.CreationPickerPermissionDialogBinding;
import com.fenbelio.mobile.databinding.FragmentPreviewPostBindingImpl;
import com.fenbelio.mobile.databinding.PreviewPostActivityBindingImpl;
import com.fenbelio.mobile.databinding.ViewCreateReorderBindingImpl;
import com.fenbelio.mobile.databinding.ViewGalleryDetail2BindingImpl;
import com.fenbelio.mobile.databinding.ViewImagePickerBindingImpl;

/**
 * The app module's layout-to-binding mapper, which the data-binding build generates: it gives the
 * binding of each data-binding layout that is inflated through DataBindingUtil (a binding's own
 * inflate, with ViewDataBinding.inflateInternal), checked against the layout's root tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        return getDataBinder(component, new View[] {view}, layoutId);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before views[0] is read, which would otherwise throw.
        if (views == null || views.length == 0) {
            return null;
        }
        // Only the first view's tag is checked, even when several root views are passed.
        Object tag = views[0].getTag();
        if (layoutId == R.layout.view_create_reorder) {
            if ("layout/view_create_reorder_0".equals(tag)) {
                // This binding and the view_image_picker one receive the whole view array; the
                // other layouts receive only views[0].
                return new ViewCreateReorderBindingImpl(component, views);
            }
            // A known layout id with a wrong or missing tag throws, unlike an unknown layout id,
            // which falls through to null at the end.
            throw new IllegalArgumentException("The tag for view_create_reorder is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.fragment_preview_post) {
            if ("layout/fragment_preview_post_0".equals(tag)) {
                return new FragmentPreviewPostBindingImpl(component, views[0]);
            }
            throw new IllegalArgumentException("The tag for fragment_preview_post is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.preview_post_activity) {
            if ("layout/preview_post_activity_0".equals(tag)) {
                return new PreviewPostActivityBindingImpl(component, views[0]);
            }
            throw new IllegalArgumentException("The tag for preview_post_activity is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.activity_image_picker2) {
            if ("layout/activity_image_picker2_0".equals(tag)) {
                return new ActivityImagePicker2BindingImpl(component, views[0]);
            }
            throw new IllegalArgumentException("The tag for activity_image_picker2 is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.view_image_picker) {
            if ("layout/view_image_picker_0".equals(tag)) {
                return new ViewImagePickerBindingImpl(component, views);
            }
            throw new IllegalArgumentException("The tag for view_image_picker is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.creation_picker_permission_dialog) {
            if ("layout/creation_picker_permission_dialog_0".equals(tag)) {
                return new CreationPickerPermissionDialogBinding(component, views[0]);
            }
            throw new IllegalArgumentException("The tag for creation_picker_permission_dialog is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.view_gallery_detail2) {
            if ("layout/view_gallery_detail2_0".equals(tag)) {
                return new ViewGalleryDetail2BindingImpl(component, views[0]);
            }
            throw new IllegalArgumentException("The tag for view_gallery_detail2 is invalid. Received: " + tag);
        }
        // An id not listed above returns null instead of throwing.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Each tag is the layout name with a layout/ prefix and a _0 suffix, the same strings that
        // getDataBinder checks.
        if ("layout/activity_image_picker2_0".equals(tag)) {
            return R.layout.activity_image_picker2;
        }
        if ("layout/view_image_picker_0".equals(tag)) {
            return R.layout.view_image_picker;
        }
        if ("layout/creation_picker_permission_dialog_0".equals(tag)) {
            return R.layout.creation_picker_permission_dialog;
        }
        if ("layout/preview_post_activity_0".equals(tag)) {
            return R.layout.preview_post_activity;
        }
        if ("layout/fragment_preview_post_0".equals(tag)) {
            return R.layout.fragment_preview_post;
        }
        if ("layout/view_gallery_detail2_0".equals(tag)) {
            return R.layout.view_gallery_detail2;
        }
        // For example, the tag layout/view_create_reorder_0 gives R.layout.view_create_reorder.
        // Any other unmatched tag, including null, gives 0, because equals on a string literal
        // handles null.
        return "layout/view_create_reorder_0".equals(tag) ? R.layout.view_create_reorder : 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        // No binding variable ids are mapped to names, so every id gives null.
        return null;
    }
}
