/*
 * Binds a bottom sheet layout: a LinearLayout root holding an inner container, an image, a title
 * and subtitle, a FrameLayout for custom content, a ComposeView list and three buttons. The
 * no-parent inflate delegates to the full one, which inflates detached and calls bind; bind
 * resolves the nine children in order and throws on the first one missing, so a built binding
 * never holds a null view.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.compose.ui.platform.ComposeView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.mobile.R;

/**
 * Binding for dialog_imgur_bottom_sheet.
 */
public final class DialogImgurBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dialogContainer;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ComposeView contentList;

  @NonNull
  public final Button btPositive;

  @NonNull
  public final Button btNegative;

  @NonNull
  public final Button btNeutral;

  private DialogImgurBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout dialogContainer, @NonNull ImageView image, @NonNull TextView title, @NonNull TextView subtitle, @NonNull FrameLayout container, @NonNull ComposeView contentList, @NonNull Button btPositive, @NonNull Button btNegative, @NonNull Button btNeutral) {
    this.rootView = rootView;
    this.dialogContainer = dialogContainer;
    this.image = image;
    this.title = title;
    this.subtitle = subtitle;
    this.container = container;
    this.contentList = contentList;
    this.btPositive = btPositive;
    this.btNegative = btNegative;
    this.btNeutral = btNeutral;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImgurBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no LayoutParams from the root's layout attributes and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImgurBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here so inflate returns the sheet's own root; attaching happens
    // next and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_imgur_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImgurBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this block skips the return and falls to the error path with id still set to
    // the lookup that failed.
    missingId: {
      id = R.id.dialog_container;
      // Lookups search only rootView's descendants, so a root that itself carries one of these ids
      // does not satisfy it.
      LinearLayout dialogContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogContainer == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.content_list;
      // The ComposeView is only located here; this binding sets no content on it.
      ComposeView contentList = ViewBindings.findChildViewById(rootView, id);
      if (contentList == null) {
        break missingId;
      }

      id = R.id.bt_positive;
      Button btPositive = ViewBindings.findChildViewById(rootView, id);
      if (btPositive == null) {
        break missingId;
      }

      id = R.id.bt_negative;
      Button btNegative = ViewBindings.findChildViewById(rootView, id);
      if (btNegative == null) {
        break missingId;
      }

      id = R.id.bt_neutral;
      Button btNeutral = ViewBindings.findChildViewById(rootView, id);
      if (btNeutral == null) {
        break missingId;
      }

      // The cast of rootView to LinearLayout runs only after every child is found, so a wrong root
      // type throws ClassCastException rather than the missing-view error.
      return new DialogImgurBottomSheetBinding((LinearLayout) rootView, dialogContainer, image, title, subtitle, container, contentList, btPositive, btNegative, btNeutral);
    }
    // Example: with dialog_container present but image absent, the first check passes, id is
    // R.id.image at the break, and the message names that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
