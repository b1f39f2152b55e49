/*
 * Binds the chat error view's contents, which inflate adds directly into a caller-supplied parent
 * before binding that parent as the root. bind finds an image, an inner LinearLayout, three text
 * views and a retry button by id, stopping at the first missing one with a NullPointerException
 * that names it. Since the root is typed only as View and never cast, binding succeeds on any view
 * that contains all six ids.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.mobile.R;

public final class ViewChatErrorBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView chatErrorImageview;

  /**
   * Found by an id lookup like the other children rather than taken from rootView.
   */
  @NonNull
  public final LinearLayout chatErrorRootview;

  @NonNull
  public final TextView errorExtraDetails;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final TextView errorSubmessage;

  @NonNull
  public final AppCompatButton retryButton;

  private ViewChatErrorBinding(@NonNull View rootView,
      @NonNull AppCompatImageView chatErrorImageview, @NonNull LinearLayout chatErrorRootview,
      @NonNull TextView errorExtraDetails, @NonNull TextView errorMessage,
      @NonNull TextView errorSubmessage, @NonNull AppCompatButton retryButton) {
    this.rootView = rootView;
    this.chatErrorImageview = chatErrorImageview;
    this.chatErrorRootview = chatErrorRootview;
    this.errorExtraDetails = errorExtraDetails;
    this.errorMessage = errorMessage;
    this.errorSubmessage = errorSubmessage;
    this.retryButton = retryButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChatErrorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front with the message "parent", since the contents are inflated
    // into that container and it becomes the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the views to parent, so parent becomes the binding's root.
    inflater.inflate(R.layout.view_chat_error, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewChatErrorBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // Lookups run in this order. If chat_error_imageview is present but error_message is absent,
      // the first three succeed and the error names error_message, leaving error_submessage and
      // retry_button unchecked.
      id = R.id.chat_error_imageview;
      AppCompatImageView chatErrorImageview = ViewBindings.findChildViewById(rootView, id);
      if (chatErrorImageview == null) {
        break missingId;
      }

      id = R.id.chat_error_rootview;
      LinearLayout chatErrorRootview = ViewBindings.findChildViewById(rootView, id);
      if (chatErrorRootview == null) {
        break missingId;
      }

      id = R.id.error_extra_details;
      TextView errorExtraDetails = ViewBindings.findChildViewById(rootView, id);
      if (errorExtraDetails == null) {
        break missingId;
      }

      id = R.id.error_message;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.error_submessage;
      TextView errorSubmessage = ViewBindings.findChildViewById(rootView, id);
      if (errorSubmessage == null) {
        break missingId;
      }

      id = R.id.retry_button;
      AppCompatButton retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      return new ViewChatErrorBinding(rootView, chatErrorImageview, chatErrorRootview,
          errorExtraDetails, errorMessage, errorSubmessage, retryButton);
    }
    // Reached only through a break, with id set to the id of the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
