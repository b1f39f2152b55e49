/*
 * Holds typed references to the container, image and text views of the full-page empty layout.
 * bind checks for each view under a given root in that order and throws on the first one that is
 * absent. inflate adds the layout into a parent and then binds that parent, so getRoot returns the
 * parent and not a new top-level view.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.mobile.R;

public final class ViewFullPageEmptyBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout chatErrorRootview;

  @NonNull
  public final AppCompatImageView imageview;

  @NonNull
  public final TextView tvText;

  private ViewFullPageEmptyBinding(@NonNull View rootView,
      @NonNull LinearLayout chatErrorRootview, @NonNull AppCompatImageView imageview,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.chatErrorRootview = chatErrorRootview;
    this.imageview = imageview;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFullPageEmptyBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump to the shared error below. id always holds the
    // last id tried, so the message names the view that was missing. For example, a missing image
    // view reports the resource name of R.id.imageview.
    missingId: {
      id = R.id.chat_error_rootview;
      LinearLayout chatErrorRootview = ViewBindings.findChildViewById(rootView, id);
      if (chatErrorRootview == null) {
        break missingId;
      }

      id = R.id.imageview;
      AppCompatImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      return new ViewFullPageEmptyBinding(rootView, chatErrorRootview, imageview, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewFullPageEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the layout's views to the parent,
    // which is why the parent is what gets bound next.
    inflater.inflate(R.layout.view_full_page_empty, parent);
    return bind(parent);
  }
}
