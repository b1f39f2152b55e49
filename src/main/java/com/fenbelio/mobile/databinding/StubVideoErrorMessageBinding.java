/*
 * Gives typed access to an error layout made of an icon and a message text inside a FrameLayout
 * root. inflate creates the layout and passes its root to bind. bind fetches image_error_icon,
 * treats the root as layoutErrorGroup, then fetches text_error_message, and throws naming the
 * first id it cannot find.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.mobile.R;

public final class StubVideoErrorMessageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageErrorIcon;

  /**
   * Same object as the root: bind casts rather than looks up, so getRoot and this field are
   * interchangeable.
   */
  @NonNull
  public final FrameLayout layoutErrorGroup;

  @NonNull
  public final TextView textErrorMessage;

  private StubVideoErrorMessageBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imageErrorIcon, @NonNull FrameLayout layoutErrorGroup,
      @NonNull TextView textErrorMessage) {
    this.rootView = rootView;
    this.imageErrorIcon = imageErrorIcon;
    this.layoutErrorGroup = layoutErrorGroup;
    this.textErrorMessage = textErrorMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StubVideoErrorMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubVideoErrorMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root itself. Any attaching is done
    // explicitly below, which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.stub_video_error_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubVideoErrorMessageBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    missingId: {
      id = R.id.image_error_icon;
      ImageView imageErrorIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageErrorIcon == null) {
        break missingId;
      }

      // The cast sits between the two lookups. A non-FrameLayout root without the icon gets the
      // missing-view error; one with the icon fails here with ClassCastException.
      FrameLayout layoutErrorGroup = (FrameLayout) rootView;

      id = R.id.text_error_message;
      TextView textErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (textErrorMessage == null) {
        break missingId;
      }

      return new StubVideoErrorMessageBinding((FrameLayout) rootView, imageErrorIcon,
          layoutErrorGroup, textErrorMessage);
    }
    // The int id is turned into its resource name, ending in id/text_error_message for example, so
    // the failure says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
